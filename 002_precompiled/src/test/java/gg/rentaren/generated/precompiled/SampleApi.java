/*
 * Builds the Kotlin API model that the code generation tests run on, using short factory methods
 * for types, parameters, getter-backed properties and single-constructor classes. build() links
 * the classes by ClassName: supertypes and the sealed-subclass arrays refer to the constants
 * declared here, so changing a constant changes every link to it. Each call to build() returns a
 * new PublicApi.
 */
package gg.rentaren.generated.precompiled;

import java.util.List;
import java.util.Map;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinConstructor;
import nl.ochagavia.krossover.KotlinEnum;
import nl.ochagavia.krossover.KotlinEnumEntry;
import nl.ochagavia.krossover.KotlinFunction;
import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.KotlinProperty;
import nl.ochagavia.krossover.KotlinType;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.RustConfig;

/**
 * A small API: a plain class Point with a companion function, a sealed Shape whose subclasses are
 * Circle and the sealed Polygon with Triangle, an object Registry and an enum Color.
 */
final class SampleApi {
	static final String PACKAGE = "com.example.geo";
	static final ClassName POINT = new ClassName(PACKAGE, "Point");
	static final ClassName SHAPE = new ClassName(PACKAGE, "Shape");
	/**
	 * A nested class carries each enclosing class name as an extra part before its own name, so
	 * Triangle lists both Shape and Polygon.
	 */
	static final ClassName CIRCLE = new ClassName(PACKAGE, "Shape", "Circle");
	static final ClassName POLYGON = new ClassName(PACKAGE, "Shape", "Polygon");
	static final ClassName TRIANGLE = new ClassName(PACKAGE, "Shape", "Polygon", "Triangle");
	static final ClassName REGISTRY = new ClassName(PACKAGE, "Registry");
	static final ClassName COLOR = new ClassName(PACKAGE, "Color");
	static final KotlinType INT = kotlin("Int");
	static final KotlinType DOUBLE = kotlin("Double");
	static final KotlinType BOOLEAN = kotlin("Boolean");
	static final KotlinType STRING = kotlin("String");
	static final KotlinType UNIT = KotlinType.unit();

	private SampleApi() {
	}

	static KotlinType kotlin(String name) {
		// Built-in types are classes in the kotlin package, for example kotlin.Int.
		return new KotlinType(new ClassName("kotlin", name));
	}

	static KotlinType list(KotlinType item) {
		// The item type is the single type argument; map below passes two, key then value.
		return new KotlinType(new ClassName("kotlin.collections", "List"), item);
	}

	static KotlinType map(KotlinType key, KotlinType value) {
		return new KotlinType(new ClassName("kotlin.collections", "Map"), key, value);
	}

	static KotlinFunction function(String name, KotlinType returnType, KotlinFunctionParam... params) {
		// No doc text and null as the last argument. build() sets that argument to Companion or
		// INSTANCE for origin and register.
		return new KotlinFunction(name, null, List.of(params), returnType, null);
	}

	static KotlinFunctionParam param(String name, KotlinType type) {
		return new KotlinFunctionParam(name, type);
	}

	static KotlinProperty property(String getter, KotlinType type) {
		// A property is just its getter function, which takes no parameters.
		return new KotlinProperty(function(getter, type));
	}

	static KotlinClass plain(ClassName name, List<ClassName> supertypes, List<KotlinFunctionParam> constructor, List<KotlinProperty> properties, List<KotlinFunction> functions) {
		// Exactly one constructor, not sealed, no sealed subclasses, and the last flag false;
		// build() sets that flag only for Registry.
		return new KotlinClass(name, null, supertypes, List.of(new KotlinConstructor(constructor)), properties, functions, false, new ClassName[0], false);
	}

	static PublicApi build() {
		KotlinType point = new KotlinType(POINT);
		// The doc text spans two lines, so the doc comment formatting must handle more than one
		// line.
		KotlinClass pointClass = new KotlinClass(POINT, "A point on the grid.\nBoth coordinates are whole numbers.", List.of(),
				List.of(new KotlinConstructor(List.of(param("x", INT), param("y", INT)))),
				List.of(property("getX", INT), property("isOrigin", BOOLEAN)),
				List.of(new KotlinFunction("distanceTo", "The straight-line distance.", List.of(param("otherPoint", point)), DOUBLE, null),
						function("neighbours", list(point)),
						function("type", STRING),
						new KotlinFunction("origin", null, List.of(), point, "Companion")),
				false, new ClassName[0], false);
		// Shape has no constructor, the sealed flag set and Circle and Polygon as direct children;
		// Triangle is reached only through Polygon.
		KotlinClass shape = new KotlinClass(SHAPE, "A shape.", List.of(), List.of(), List.of(property("getArea", DOUBLE)),
				List.of(function("scale", new KotlinType(SHAPE), param("factor", DOUBLE)), function("describe", STRING)),
				true, new ClassName[] {CIRCLE, POLYGON}, false);
		// Circle overrides describe but not scale, which the hierarchy test relies on.
		KotlinClass circle = plain(CIRCLE, List.of(SHAPE), List.of(param("radius", DOUBLE)), List.of(property("getRadius", DOUBLE)),
				List.of(function("describe", STRING)));
		KotlinClass polygon = new KotlinClass(POLYGON, null, List.of(SHAPE), List.of(), List.of(property("getCorners", list(point))),
				List.of(), true, new ClassName[] {TRIANGLE}, false);
		KotlinClass triangle = plain(TRIANGLE, List.of(POLYGON), List.of(param("a", point), param("b", point), param("c", point)), List.of(), List.of());
		// Registry is the only class with the last flag true, and register takes INSTANCE as its
		// last argument where colors has null.
		KotlinClass registry = new KotlinClass(REGISTRY, null, List.of(), List.of(), List.of(),
				List.of(new KotlinFunction("register", null, List.of(param("points", list(point)), param("color", new KotlinType(COLOR))), UNIT, "INSTANCE"),
						function("colors", map(STRING, new KotlinType(COLOR)))),
				false, new ClassName[0], true);
		// DARK_BLUE exercises the conversion of snake-case entry names.
		KotlinEnum color = new KotlinEnum(COLOR, "A colour.", List.of(new KotlinEnumEntry(new ClassName(PACKAGE, "Color", "RED")),
				new KotlinEnumEntry(new ClassName(PACKAGE, "Color", "DARK_BLUE"))));
		// The RustConfig pairs jni_sys with a class-to-path map that ties Shape to
		// crate::AnyShape, a map of the same form the Rust return helpers accept.
		return new PublicApi("geo", List.of(pointClass, shape, circle, polygon, triangle, registry), List.of(color),
				new RustConfig("jni_sys", Map.of(SHAPE, "crate::AnyShape")));
	}
}

/*
 * Checks the rules that the krossover code generation helpers apply when they map a Kotlin API to
 * JNI, Rust and Python. Each test feeds small types or names built through SampleApi and compares
 * the exact text that comes back. Most tests call the static helpers directly. One renders the
 * precompiled Python class template and cuts out its __init__, and one builds a ClassHierarchy
 * over the sample classes plus an extra subclass. No test changes shared state.
 */
package gg.rentaren.generated.precompiled;

import static gg.rentaren.generated.precompiled.SampleApi.BOOLEAN;
import static gg.rentaren.generated.precompiled.SampleApi.DOUBLE;
import static gg.rentaren.generated.precompiled.SampleApi.INT;
import static gg.rentaren.generated.precompiled.SampleApi.STRING;
import static gg.rentaren.generated.precompiled.SampleApi.UNIT;
import static gg.rentaren.generated.precompiled.SampleApi.kotlin;
import static gg.rentaren.generated.precompiled.SampleApi.list;
import static gg.rentaren.generated.precompiled.SampleApi.map;
import static gg.rentaren.generated.precompiled.SampleApi.param;
import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.jte.output.StringOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinConstructor;
import nl.ochagavia.krossover.KotlinProperty;
import nl.ochagavia.krossover.KotlinType;
import nl.ochagavia.krossover.codegen.ClassHierarchy;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.IndentedContent;
import nl.ochagavia.krossover.codegen.Inherited;
import nl.ochagavia.krossover.codegen.JniHelper;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.PythonHelper;
import nl.ochagavia.krossover.codegen.RustHelper;
import org.junit.jupiter.api.Test;

class CodegenRulesTest {
	/**
	 * Point as a type with no type arguments, reused below as a parameter and as a return type.
	 */
	private static final KotlinType POINT = new KotlinType(SampleApi.POINT);

	@Test
	void jniSignaturesMapPrimitivesToLettersAndTheRestToObjects() {
		// The first eight types follow the JNI primitive order Boolean, Byte, Char, Short, Int,
		// Long, Float, Double, so the expected letters read ZBCSIJFD; four object types follow.
		List<KotlinType> types = List.of(BOOLEAN, kotlin("Byte"), kotlin("Char"), kotlin("Short"), INT, kotlin("Long"), kotlin("Float"), DOUBLE,
				STRING, kotlin("Any"), list(INT), map(STRING, INT), POINT);
		// Each non-primitive becomes L, its slash-separated JVM class name and a semicolon. String
		// and Any map to java/lang classes, and List and Map map to the java/util interfaces
		// whatever their type arguments. Point keeps its own package, and the Unit return becomes
		// V.
		assertEquals("(ZBCSIJFDLjava/lang/String;Ljava/lang/Object;Ljava/util/List;Ljava/util/Map;Lcom/example/geo/Point;)V",
				JniHelper.toJniFunctionSignature(types.stream().map(type -> param("p", type)).toList(), UNIT));
		// The call name follows the return type: Unit gives VoidMethod, Char and Long get their
		// own names, and String and Point share ObjectMethod.
		assertEquals(List.of("VoidMethod", "CharMethod", "LongMethod", "ObjectMethod", "ObjectMethod"),
				List.of(UNIT, kotlin("Char"), kotlin("Long"), STRING, POINT).stream().map(JniHelper::returnTypeToJniCallName).toList());
	}

	@Test
	void namesFollowTheTargetLanguages() {
		// The run of capitals HTTP stays one word and the digit stays with Server, so
		// getHTTPServer2Url splits into get, http, server2 and url.
		assertEquals("get_http_server2_url", IdentHelper.snakeCase("getHTTPServer2Url"));
		// getName gives name, but getURL keeps URL in capitals. isEmpty, getaway (whose letter
		// after get is lowercase) and a bare get come back unchanged.
		assertEquals(List.of("name", "URL", "isEmpty", "getaway", "get"),
				List.of("getName", "getURL", "isEmpty", "getaway", "get").stream().map(IdentHelper::trimGetter).toList());
		// The variant comes from the last part of the class name in upper camel case, whether the
		// entry is written in screaming snake case or in lower camel case.
		assertEquals("DarkBlue", RustHelper.enumVariantName(new ClassName("p", "Color", "DARK_BLUE")));
		assertEquals("LightGreen", RustHelper.enumVariantName(new ClassName("p", "Color", "lightGreen")));
		// type is a Rust keyword that can be written as a raw identifier. self cannot be raw, so
		// it gets a trailing underscore instead; value needs no change.
		assertEquals(List.of("r#type", "self_", "value"), List.of("type", "self", "value").stream().map(RustHelper::sanitizeIdentifier).toList());
		// from is a Python keyword, so it gets a trailing underscore.
		assertEquals(List.of("from_", "value"), List.of("from", "value").stream().map(PythonHelper::sanitizeIdentifier).toList());
		// The enclosing classes Shape and Polygon become snake-case module segments in front of
		// Triangle.
		assertEquals("shape::polygon::Triangle", RustHelper.qualifiedClassName(SampleApi.TRIANGLE));
		// The sealed parent's variant wraps the child's value, which is built from the JNI object
		// named obj.
		assertEquals("Polygon::Triangle(shape::polygon::Triangle::from_kotlin_object(obj))",
				RustHelper.enumConstructor(SampleApi.POLYGON, SampleApi.TRIANGLE));
	}

	@Test
	void rustTypesBorrowParametersAndConvertResults() {
		// Only the outer collection is borrowed. Map becomes HashMap, the List inside becomes Vec,
		// and Long becomes i64.
		assertEquals("&std::collections::HashMap<String, Vec<i64>>", RustHelper.paramType(map(STRING, list(kotlin("Long")))));
		// Long and Float parameters are shadowed by a cast to the wider Rust type, i64 and f64.
		assertEquals("let n = n as i64;", RustHelper.castParamToObject(param("n", kotlin("Long"))));
		assertEquals("let f = f as f64;", RustHelper.castParamToObject(param("f", kotlin("Float"))));
		// A Unit return writes no arrow, and the value is returned as result unchanged.
		assertEquals("", RustHelper.returnTypeAnnotation(Map.of(), UNIT));
		assertEquals("result", RustHelper.returnStatement(Map.of(), UNIT));
		// A type found in the name map passed first is written as the mapped path instead of a
		// generated name.
		assertEquals(" -> crate::Pt", RustHelper.returnTypeAnnotation(Map.of(SampleApi.POINT, "crate::Pt"), POINT));
		// Each line of the doc text is trimmed and prefixed with ///, plus a space when the line
		// is not empty, so the blank middle line becomes a bare ///.
		assertEquals("/// One.\n///\n/// Two.", RustHelper.formatDocString("", " One.\n\n  Two. "));
	}

	@Test
	void pythonConversionsUnboxCollectionItems() {
		PublicApi api = SampleApi.build();
		// Ints inside a list arrive boxed, so each item is unboxed through
		// java.lang.Number.longValue with signature ()J and the LongMethod call.
		assertEquals("_from_kotlin_list(result, lambda item: _call_method(b\"java/lang/Number\", item, b\"longValue\", b\"()J\", \"LongMethod\", []))",
				PythonHelper.fromJni(api, list(INT), "result"));
		// A Char crosses JNI as a number: chr turns it into a Python str on the way out, and ord
		// with a cast to int turns it back on the way in.
		assertEquals("chr(result)", PythonHelper.fromJni(api, kotlin("Char"), "result"));
		assertEquals("ffi.cast(\"int\", ord(c))", PythonHelper.toJni(kotlin("Char"), "c"));
		assertEquals("ffi.cast(\"long long\", n)", PythonHelper.toJni(kotlin("Long"), "n"));
		assertEquals("Dict[str, List[Color]]", PythonHelper.typeHint(api, map(STRING, list(new KotlinType(SampleApi.COLOR)))));
		// Quotes and backslashes get a backslash so the text cannot close the triple-quoted string
		// early. The indent passed first prefixes the line, which ends in a newline.
		assertEquals("    \"\"\"Say \\\"hi\\\" \\\\ bye\"\"\"\n", PythonHelper.docString("    ", "Say \"hi\" \\ bye"));
	}

	@Test
	void pythonPicksTheConstructorByArgumentCount() {
		// Point gets a constructor with no arguments and one with two Ints, so the generated
		// __init__ needs a branch for each argument count.
		KotlinClass point = new KotlinClass(SampleApi.POINT, null, List.of(),
				List.of(new KotlinConstructor(List.of()), new KotlinConstructor(List.of(param("x", INT), param("y", INT)))),
				List.of(), List.of(), false, new ClassName[0], false);
		StringOutput out = new StringOutput();
		// The PublicApi holds only this class. The expected text is cut from def __init__ up to
		// the next @classmethod, so it depends on a classmethod following __init__.
		gg.rentaren.generated.precompiled.python.JteclassDefinitionGenerated.render(out, null, new PublicApi("geo", List.of(point), List.of(), null), point);
		// Each branch passes its JNI constructor signature, ()V or (II)V, and casts the Int
		// arguments. Any other count raises TypeError.
		assertEquals("""
				    def __init__(self, *args: Any):
				        if len(args) == 0:
				            self._jni_ref = _construct(b"com/example/geo/Point", b"()V", [])
				        elif len(args) == 2:
				            x, y, = args
				            self._jni_ref = _construct(b"com/example/geo/Point", b"(II)V", [ffi.cast("int", x), ffi.cast("int", y)])
				        else:
				            raise TypeError(f"no constructor of Point takes {len(args)} arguments")
				""", out.toString().substring(out.toString().indexOf("    def __init__"), out.toString().indexOf("\n    @classmethod")));
	}

	@Test
	void hierarchyFindsDescendantsAndNonOverriddenMembers() {
		PublicApi api = SampleApi.build();
		ClassName special = new ClassName(SampleApi.PACKAGE, "SpecialPoint");
		// SpecialPoint extends Point and kotlin.Any, which is not in the API, and redeclares getX.
		KotlinClass specialPoint = SampleApi.plain(special, List.of(new ClassName("kotlin", "Any"), SampleApi.POINT), List.of(),
				List.of(SampleApi.property("getX", INT)), List.of());
		List<KotlinClass> classes = new ArrayList<>(api.getClasses().values());
		classes.add(specialPoint);
		ClassHierarchy hierarchy = new PublicApi("geo", classes, List.of(), null).getClassHierarchy();
		// Triangle is listed although it extends Polygon rather than Shape: sealed children are
		// collected through every level.
		assertEquals(List.of(SampleApi.CIRCLE, SampleApi.POLYGON, SampleApi.TRIANGLE), hierarchy.allSealedChildren(SampleApi.SHAPE));
		KotlinClass circle = api.getClasses().get(SampleApi.CIRCLE);
		KotlinClass triangle = api.getClasses().get(SampleApi.TRIANGLE);
		// Circle declares describe itself, so scale is the only function of Shape that it
		// inherits.
		assertEquals(List.of("Shape.scale"), names(hierarchy.nonOverriddenInheritedFunctions(circle)));
		// Triangle gets getCorners from Polygon and getArea from Shape, and each is tagged with
		// the class that declares it.
		assertEquals(List.of("Polygon.getCorners", "Shape.getArea"), getterNames(hierarchy.nonOverriddenInheritedProperties(triangle)));
		assertEquals(List.of("Point.isOrigin"), getterNames(hierarchy.nonOverriddenInheritedProperties(specialPoint)));
		// origin is missing; SampleApi builds it with Companion as its last argument.
		assertEquals(List.of("Point.distanceTo", "Point.neighbours", "Point.type"), names(hierarchy.nonOverriddenInheritedFunctions(specialPoint)));
	}

	/**
	 * Formats each inherited member as the unqualified name of its declaring class, a dot and the
	 * member name, for example Shape.scale.
	 */
	private static List<String> names(List<Inherited<nl.ochagavia.krossover.KotlinFunction>> members) {
		return members.stream().map(m -> m.getSourceClass().getName().unqualifiedName() + "." + m.getValue().getName()).toList();
	}

	private static List<String> getterNames(List<Inherited<KotlinProperty>> properties) {
		// Rewraps each property as its getter function with the same source class, so that names
		// can format it.
		return names(properties.stream().map(p -> new Inherited<>(p.getSourceClass(), p.getValue().getGetter())).toList());
	}

	@Test
	void indentedContentIndentsEachLineAndDropsTheTrailingNewline() {
		StringOutput out = new StringOutput();
		// Level 2 is eight spaces, added to the line's own two. The blank line stays empty, and
		// both trailing newlines are gone from the output.
		out.writeUserContent(new IndentedContent(inner -> inner.writeContent("a\n\n  b\n\n"), 2));
		// With no level the content is indented four spaces, and its leading newline is what
		// separates it from the first block.
		out.writeUserContent(new IndentedContent(inner -> inner.writeContent("\nc")));
		assertEquals("        a\n\n          b\n    c", out.toString());
	}
}

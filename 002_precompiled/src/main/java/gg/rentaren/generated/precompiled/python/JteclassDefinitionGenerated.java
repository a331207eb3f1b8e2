/*
 * Writes Python source for one KotlinClass in a fixed order: class line, docstring and _jni_ref
 * slot, then __init__, _from_jni, methods for its own getters and functions, methods for inherited
 * ones, and last its nested classes. renderFunction writes each method, while parameters,
 * construct and args build their text through name, so signature, unpacking and JVM argument list
 * spell each parameter alike. Fixed Python text goes out through writeContent, text taken from the
 * model through writeUserContent.
 */
package gg.rentaren.generated.precompiled.python;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinClass;
import nl.ochagavia.krossover.KotlinConstructor;
import nl.ochagavia.krossover.KotlinFunction;
import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.KotlinProperty;
import nl.ochagavia.krossover.KotlinType;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.IndentedContent;
import nl.ochagavia.krossover.codegen.Inherited;
import nl.ochagavia.krossover.codegen.JniHelper;
import nl.ochagavia.krossover.codegen.PublicApi;
import nl.ochagavia.krossover.codegen.PythonHelper;

/**
 * Renders a Kotlin class as a Python class holding the JVM object in _jni_ref: its constructors,
 * its conversion from a JVM object, a method per own and inherited property getter and function,
 * then its nested classes, sealed subclasses among them, inside it.
 */
public final class JteclassDefinitionGenerated {
	public static final String JTE_NAME = "python/classDefinition.jte";
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, PublicApi publicApi, KotlinClass clazz) {
		// The slash form is what _construct and _access_static_field receive, as in
		// com/example/Outer$Inner.
		String jniName = clazz.getName().fullyQualifiedJniName();
		jteOutput.writeContent("class ");
		jteOutput.writeUserContent(clazz.getName().unqualifiedName());
		jteOutput.writeContent(":\n");
		jteOutput.writeUserContent(PythonHelper.docString("    ", clazz.getDocString()));
		jteOutput.writeContent("    _jni_ref: Any\n");
		List<KotlinConstructor> constructors = clazz.getConstructors();
		// A single constructor gets a typed __init__, while a class with no constructor gets none
		// from this block.
		if (constructors.size() == 1) {
			List<KotlinFunctionParam> params = constructors.getFirst().getParams();
			jteOutput.writeContent("\n    def __init__");
			jteOutput.writeUserContent(parameters(publicApi, true, params));
			jteOutput.writeContent(":\n        self._jni_ref = ");
			jteOutput.writeUserContent(construct(jniName, params));
			jteOutput.writeContent("\n");
		} else if (constructors.size() > 1) {
			// Python has one __init__, so it picks the constructor by the number of arguments.
			jteOutput.writeContent("\n    def __init__(self, *args: Any):\n");
			for (KotlinConstructor constructor : constructors) {
				List<KotlinFunctionParam> params = constructor.getParams();
				jteOutput.writeContent(constructor == constructors.getFirst() ? "        if" : "        elif");
				jteOutput.writeContent(" len(args) == ");
				jteOutput.writeUserContent(params.size());
				jteOutput.writeContent(":\n");
				// A constructor with no parameters skips the unpacking line, which would otherwise
				// be a bare "= args".
				if (!params.isEmpty()) {
					jteOutput.writeContent("            ");
					// Each name is followed by a comma so that even one name unpacks a tuple:
					// parameters x and y give "x, y, = args", a lone x gives "x, = args".
					jteOutput.writeUserContent(params.stream().map(p -> name(p) + ", ").collect(Collectors.joining()));
					jteOutput.writeContent("= args\n");
				}
				jteOutput.writeContent("            self._jni_ref = ");
				jteOutput.writeUserContent(construct(jniName, params));
				jteOutput.writeContent("\n");
			}
			jteOutput.writeContent("        else:\n            raise TypeError(f\"no constructor of ");
			jteOutput.writeUserContent(clazz.getName().unqualifiedName());
			jteOutput.writeContent(" takes {len(args)} arguments\")\n");
		}
		if (clazz.isObjectWithFakeConstructor()) {
			// An object's __init__ takes no arguments and fetches the instance from the static
			// INSTANCE field, typed by the class's own L...; descriptor.
			jteOutput.writeContent("\n    def __init__(self):\n        self._jni_ref = _access_static_field(b\"");
			jteOutput.writeUserContent(jniName);
			jteOutput.writeContent("\", b\"INSTANCE\", b\"L");
			jteOutput.writeUserContent(jniName);
			jteOutput.writeContent(";\")\n");
		}
		jteOutput.writeContent("\n    @classmethod\n    def _from_jni(cls, jni_ref: Any) -> Any:\n");
		if (clazz.isSealed()) {
			// A sealed class is never instantiated itself: the JVM class name picks the subclass.
			jteOutput.writeContent("        class_name = _jni_class_name(jni_ref)\n");
			// Each child is compared in the dotted form with $ for nesting, and a match converts
			// through that child's Python class.
			for (ClassName child : publicApi.getClassHierarchy().allSealedChildren(clazz.getName())) {
				jteOutput.writeContent("        if class_name == \"");
				jteOutput.writeUserContent(child.fullyQualifiedName());
				jteOutput.writeContent("\":\n            return _from_kotlin_object(");
				jteOutput.writeUserContent(PythonHelper.classPath(publicApi, child));
				jteOutput.writeContent(", jni_ref)\n");
			}
			// Written after every check, so it runs only when no listed child matched.
			jteOutput.writeContent("        raise RuntimeError(f\"entered unreachable code: {class_name} is not a subclass of ");
			jteOutput.writeUserContent(clazz.getName().unqualifiedName());
			jteOutput.writeContent("\")\n");
		} else {
			jteOutput.writeContent("        return _from_kotlin_object(cls, jni_ref)\n");
		}
		for (KotlinProperty property : clazz.getProperties()) {
			// A property becomes a method named by IdentHelper.trimGetter of its getter's name,
			// while the JVM call in renderFunction still uses the getter's own name.
			renderFunction(jteOutput, publicApi, clazz.getName(), property.getGetter(), IdentHelper.trimGetter(property.getGetter().getName()));
		}
		for (KotlinFunction function : clazz.getFunctions()) {
			renderFunction(jteOutput, publicApi, clazz.getName(), function, function.getName());
		}
		for (Inherited<KotlinProperty> property : publicApi.getClassHierarchy().nonOverriddenInheritedProperties(clazz)) {
			KotlinFunction getter = property.getValue().getGetter();
			// Inherited members pass the class they come from, so the generated call is built for
			// the declaring class rather than this one.
			renderFunction(jteOutput, publicApi, property.getSourceClass().getName(), getter, IdentHelper.trimGetter(getter.getName()));
		}
		for (Inherited<KotlinFunction> function : publicApi.getClassHierarchy().nonOverriddenInheritedFunctions(clazz)) {
			renderFunction(jteOutput, publicApi, function.getSourceClass().getName(), function.getValue(), function.getValue().getName());
		}
		// Every class in the API is scanned, and a match is one whose outer class equals this
		// name; a top-level class has a null outer class and never matches. Each match is rendered
		// by calling render again, so deeper nesting recurses.
		for (KotlinClass nested : publicApi.getClasses().values()) {
			if (clazz.getName().equals(nested.getName().outerClass())) {
				jteOutput.writeContent("\n");
				jteOutput.writeUserContent(new IndentedContent(output -> render(output, jteHtmlInterceptor, publicApi, nested)));
				jteOutput.writeContent("\n");
			}
		}
	}

	/** One method, called on the JVM class that declares the function. */
	private static void renderFunction(TemplateOutput jteOutput, PublicApi publicApi, ClassName className, KotlinFunction function, String pythonName) {
		KotlinType returnType = function.getReturnType();
		jteOutput.writeContent("\n");
		if (function.isStatic()) {
			jteOutput.writeContent("    @staticmethod\n");
		}
		jteOutput.writeContent("    def ");
		jteOutput.writeUserContent(PythonHelper.sanitizeIdentifier(IdentHelper.snakeCase(pythonName)));
		jteOutput.writeUserContent(parameters(publicApi, !function.isStatic(), function.getParams()));
		jteOutput.writeContent(" -> ");
		jteOutput.writeUserContent(PythonHelper.typeHint(publicApi, returnType));
		jteOutput.writeContent(":\n");
		jteOutput.writeUserContent(PythonHelper.docString("        ", function.getDocString()));
		String instance = "self._jni_ref";
		if (function.isStatic()) {
			// A static function is called on the instance in its static field.
			jteOutput.writeContent("        instance = _access_static_field(b\"");
			jteOutput.writeUserContent(className.fullyQualifiedJniName());
			jteOutput.writeContent("\", b\"");
			jteOutput.writeUserContent(function.staticInstanceFieldName());
			jteOutput.writeContent("\", b\"L");
			jteOutput.writeUserContent(function.staticInstanceClassName(className));
			jteOutput.writeContent(";\")\n");
			instance = "instance";
		}
		// For a Unit return neither result nor a return line is written, so the Python method
		// returns None.
		boolean returnsUnit = returnType.equals(KotlinType.unit());
		jteOutput.writeContent(returnsUnit ? "        _call_method(b\"" : "        result = _call_method(b\"");
		jteOutput.writeUserContent(function.fullyQualifiedCallerClassName(className));
		jteOutput.writeContent("\", ");
		jteOutput.writeUserContent(instance);
		jteOutput.writeContent(", b\"");
		// The JVM call uses the Kotlin function's own name, not pythonName.
		jteOutput.writeUserContent(function.getName());
		jteOutput.writeContent("\", b\"");
		jteOutput.writeUserContent(JniHelper.toJniFunctionSignature(function.getParams(), returnType));
		jteOutput.writeContent("\", \"");
		jteOutput.writeUserContent(JniHelper.returnTypeToJniCallName(returnType));
		jteOutput.writeContent("\", ");
		jteOutput.writeUserContent(args(function.getParams()));
		jteOutput.writeContent(")\n");
		if (!returnsUnit) {
			jteOutput.writeContent("        return ");
			jteOutput.writeUserContent(PythonHelper.fromJni(publicApi, returnType, "result"));
			jteOutput.writeContent("\n");
		}
	}

	/** "(self, name: hint, ...)", without self for a static function. */
	private static String parameters(PublicApi publicApi, boolean withSelf, List<KotlinFunctionParam> params) {
		// For a static function without parameters this yields "()", and for a method with one
		// parameter x it yields "(self, x: hint)", the hint coming from PythonHelper.typeHint.
		Stream<String> declared = params.stream().map(p -> name(p) + ": " + PythonHelper.typeHint(publicApi, p.getType()));
		return (withSelf ? Stream.concat(Stream.of("self"), declared) : declared).collect(Collectors.joining(", ", "(", ")"));
	}

	private static String construct(String jniName, List<KotlinFunctionParam> params) {
		// Unit stands as the return type because a constructor returns nothing, and args supplies
		// the same names the __init__ signature declares.
		return "_construct(b\"" + jniName + "\", b\"" + JniHelper.toJniFunctionSignature(params, KotlinType.unit()) + "\", " + args(params) + ")";
	}

	private static String args(List<KotlinFunctionParam> params) {
		// Each argument is the parameter's Python name passed through PythonHelper.toJni with its
		// type, in declaration order, inside square brackets.
		return params.stream().map(p -> PythonHelper.toJni(p.getType(), name(p))).collect(Collectors.joining(", ", "[", "]"));
	}

	private static String name(KotlinFunctionParam param) {
		return PythonHelper.sanitizeIdentifier(IdentHelper.snakeCase(param.getName()));
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		// The map must hold the keys publicApi and clazz, and a value of another type fails at the
		// cast.
		var publicApi = (PublicApi)params.get("publicApi");
		var clazz = (KotlinClass)params.get("clazz");
		render(jteOutput, jteHtmlInterceptor, publicApi, clazz);
	}
}

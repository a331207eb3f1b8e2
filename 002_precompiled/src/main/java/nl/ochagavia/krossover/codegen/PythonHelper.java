package nl.ochagavia.krossover.codegen;

import java.util.Set;
import java.util.stream.Collectors;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinType;

/**
 * Python names, type hints and conversions for the python templates. Classes are defined inside
 * their outer class ({@code Shape.Circle}), enums at the top of the module. Every class and enum
 * turns a JVM object into its Python value with its {@code _from_jni} class method and hands its
 * own JVM object on as {@code _jni_ref}.
 */
public final class PythonHelper {
	private static final Set<String> KEYWORDS = Set.of("False", "None", "True", "and", "as", "assert", "async", "await", "break",
			"class", "continue", "def", "del", "elif", "else", "except", "finally", "for", "from", "global", "if", "import", "in", "is",
			"lambda", "nonlocal", "not", "or", "pass", "raise", "return", "try", "while", "with", "yield");

	private PythonHelper() {
	}

	/** The identifier, with an underscore appended when it is a keyword. */
	public static String sanitizeIdentifier(String identifier) {
		return KEYWORDS.contains(identifier) ? identifier + "_" : identifier;
	}

	/** The doc as a docstring line after indent, ending in a newline; nothing for a missing doc. */
	public static String docString(String indent, String doc) {
		if (doc == null || doc.isBlank()) {
			return "";
		}
		String escaped = doc.strip().replace("\\", "\\\\").replace("\"", "\\\"");
		return indent + "\"\"\"" + escaped.lines().map(String::strip).collect(Collectors.joining("\n" + indent)) + "\"\"\"\n";
	}

	/** Where a class or enum is reached from the top of the module. */
	public static String classPath(PublicApi publicApi, ClassName className) {
		return publicApi.getEnums().containsKey(className) ? className.unqualifiedName() : String.join(".", className.simpleNames());
	}

	public static String typeHint(PublicApi publicApi, KotlinType type) {
		return switch (type.kotlinName()) {
			case "kotlin.Unit" -> "None";
			case "kotlin.Boolean" -> "bool";
			case "kotlin.Byte", "kotlin.Short", "kotlin.Int", "kotlin.Long" -> "int";
			case "kotlin.Float", "kotlin.Double" -> "float";
			case "kotlin.Char", "kotlin.String" -> "str";
			case "kotlin.Any" -> "Any";
			case "kotlin.collections.List" -> "List[" + typeHint(publicApi, type.typeArguments().get(0)) + "]";
			case "kotlin.collections.Map" ->
					"Dict[" + typeHint(publicApi, type.typeArguments().get(0)) + ", " + typeHint(publicApi, type.typeArguments().get(1)) + "]";
			default -> classPath(publicApi, type.name());
		};
	}

	/** The JNI argument for a Python value: primitives as the C types variadic calls promote them to. */
	public static String toJni(KotlinType type, String value) {
		return switch (type.kotlinName()) {
			case "kotlin.Boolean", "kotlin.Byte", "kotlin.Short", "kotlin.Int" -> "ffi.cast(\"int\", " + value + ")";
			case "kotlin.Char" -> "ffi.cast(\"int\", ord(" + value + "))";
			case "kotlin.Long" -> "ffi.cast(\"long long\", " + value + ")";
			case "kotlin.Float", "kotlin.Double" -> "ffi.cast(\"double\", " + value + ")";
			case "kotlin.String" -> "_python_str_to_java_string(" + value + ")";
			case "kotlin.collections.List" -> "_to_kotlin_list(" + value + ")";
			case "kotlin.collections.Map" -> "_to_kotlin_map(" + value + ")";
			default -> value + "._jni_ref";
		};
	}

	/** The Python value of a JNI result of the type. */
	public static String fromJni(PublicApi publicApi, KotlinType type, String result) {
		return switch (type.kotlinName()) {
			case "kotlin.Boolean" -> result + " != 0";
			case "kotlin.Char" -> "chr(" + result + ")";
			case "kotlin.Unit", "kotlin.Byte", "kotlin.Short", "kotlin.Int", "kotlin.Long", "kotlin.Float", "kotlin.Double", "kotlin.Any" -> result;
			case "kotlin.String" -> "_java_string_to_python_str(" + result + ")";
			case "kotlin.collections.List" -> "_from_kotlin_list(" + result + ", lambda item: " + fromBoxed(publicApi, type.typeArguments().get(0), "item") + ")";
			case "kotlin.collections.Map" -> "_from_kotlin_map(" + result + ", lambda key: " + fromBoxed(publicApi, type.typeArguments().get(0), "key")
					+ ", lambda value: " + fromBoxed(publicApi, type.typeArguments().get(1), "value") + ")";
			default -> classPath(publicApi, type.name()) + "._from_jni(" + result + ")";
		};
	}

	/** Like fromJni for an item of a list or map, where primitives come boxed. */
	private static String fromBoxed(PublicApi publicApi, KotlinType type, String item) {
		return switch (type.kotlinName()) {
			case "kotlin.Boolean" -> unbox("java/lang/Boolean", "booleanValue", "Z", "Boolean", item) + " != 0";
			case "kotlin.Char" -> "chr(" + unbox("java/lang/Character", "charValue", "C", "Char", item) + ")";
			case "kotlin.Byte", "kotlin.Short", "kotlin.Int", "kotlin.Long" -> unbox("java/lang/Number", "longValue", "J", "Long", item);
			case "kotlin.Float", "kotlin.Double" -> unbox("java/lang/Number", "doubleValue", "D", "Double", item);
			default -> fromJni(publicApi, type, item);
		};
	}

	private static String unbox(String boxClass, String method, String descriptor, String callType, String item) {
		return "_call_method(b\"" + boxClass + "\", " + item + ", b\"" + method + "\", b\"()" + descriptor + "\", \"" + callType + "Method\", [])";
	}
}

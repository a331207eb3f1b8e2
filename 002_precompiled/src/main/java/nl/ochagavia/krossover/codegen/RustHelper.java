package nl.ochagavia.krossover.codegen;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import nl.ochagavia.krossover.ClassName;
import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.KotlinType;

/**
 * Rust names, types and conversions for the rust templates. A nested class lives in the modules
 * of its outer classes, where enumDefinition writes a sealed class's subclasses:
 * {@code Shape.Circle} is {@code shape::Circle}.
 */
public final class RustHelper {
	private static final Set<String> KEYWORDS = Set.of("as", "async", "await", "break", "const", "continue", "crate", "dyn", "else",
			"enum", "extern", "false", "fn", "for", "if", "impl", "in", "let", "loop", "match", "mod", "move", "mut", "pub", "ref",
			"return", "self", "Self", "static", "struct", "super", "trait", "true", "type", "unsafe", "use", "where", "while",
			"abstract", "become", "box", "do", "final", "gen", "macro", "override", "priv", "try", "typeof", "unsized", "virtual", "yield");
	/** Keywords that cannot be raw identifiers. */
	private static final Set<String> PATH_KEYWORDS = Set.of("crate", "self", "Self", "super");

	private RustHelper() {
	}

	/** The doc as {@code ///} lines, each after indent; nothing for a missing doc. */
	public static String formatDocString(String indent, String doc) {
		if (doc == null || doc.isBlank()) {
			return "";
		}
		return doc.strip().lines().map(line -> (indent + "/// " + line.strip()).stripTrailing()).collect(Collectors.joining("\n"));
	}

	/** The variant of an enum entry in upper camel case: {@code DARK_RED} becomes {@code DarkRed}. */
	public static String enumVariantName(ClassName entry) {
		String name = entry.unqualifiedName();
		boolean screaming = name.equals(name.toUpperCase());
		return Arrays.stream(name.split("_")).filter(word -> !word.isEmpty())
				.map(word -> Character.toUpperCase(word.charAt(0)) + (screaming ? word.substring(1).toLowerCase() : word.substring(1)))
				.collect(Collectors.joining());
	}

	/** The path of a class from the top of the module: its outer classes' modules, then its name. */
	public static String qualifiedClassName(ClassName className) {
		StringBuilder path = new StringBuilder();
		for (ClassName outer = className.outerClass(); outer != null; outer = outer.outerClass()) {
			path.insert(0, IdentHelper.snakeCase(outer.unqualifiedName()) + "::");
		}
		return path + className.unqualifiedName();
	}

	/**
	 * The expression that turns {@code obj} into a value of the sealed class's enum when its class
	 * is the descendant: the descendant's own conversion, wrapped in the variant of each sealed
	 * class between them, such as {@code Shape::Polygon(shape::Polygon::Triangle(shape::polygon::Triangle::from_kotlin_object(obj)))}.
	 */
	public static String enumConstructor(ClassName sealedClass, ClassName descendant) {
		String expression = qualifiedClassName(descendant) + "::from_kotlin_object(obj)";
		int depth = sealedClass.simpleNames().size();
		for (ClassName variant = descendant; variant.simpleNames().size() > depth; variant = variant.outerClass()) {
			ClassName owner = variant.outerClass();
			String ownerPath = owner.simpleNames().size() == depth ? sealedClass.unqualifiedName() : qualifiedClassName(owner);
			expression = ownerPath + "::" + variant.unqualifiedName() + "(" + expression + ")";
		}
		return expression;
	}

	/** The identifier, made raw ({@code r#type}) or suffixed ({@code self_}) when it is a keyword. */
	public static String sanitizeIdentifier(String identifier) {
		if (!KEYWORDS.contains(identifier)) {
			return identifier;
		}
		return PATH_KEYWORDS.contains(identifier) ? identifier + "_" : "r#" + identifier;
	}

	/** The type a Rust function takes for a parameter: primitives by value, everything else borrowed. */
	public static String paramType(KotlinType type) {
		return switch (type.kotlinName()) {
			case "kotlin.String" -> "&str";
			case "kotlin.collections.List" -> "&[" + ownedType(type.typeArguments().get(0)) + "]";
			default -> isPrimitive(type) ? ownedType(type) : "&" + ownedType(type);
		};
	}

	/**
	 * The statement that turns a parameter into the JNI value passed under the same name: primitives
	 * widened as C variadic arguments are, objects through ToKotlinObject, whose pointer is kept
	 * alive beside it until the call is over.
	 */
	public static String castParamToObject(KotlinFunctionParam param) {
		String name = param.getName();
		return switch (param.getType().kotlinName()) {
			case "kotlin.Boolean", "kotlin.Byte", "kotlin.Char", "kotlin.Short", "kotlin.Int" -> "let " + name + " = " + name + " as c_int;";
			case "kotlin.Long" -> "let " + name + " = " + name + " as i64;";
			case "kotlin.Float", "kotlin.Double" -> "let " + name + " = " + name + " as f64;";
			default -> "let " + name + "_ptr = " + name + ".to_kotlin_object();\nlet " + name + " = " + name + "_ptr.as_kotlin_object();";
		};
	}

	/** {@code -> Type} for the return type, or nothing for Unit. */
	public static String returnTypeAnnotation(Map<ClassName, String> returnTypeMappings, KotlinType type) {
		return type.equals(KotlinType.unit()) ? "" : " -> " + returnType(returnTypeMappings, type);
	}

	/** The tail expression that turns the JNI {@code result} into the returned value. */
	public static String returnStatement(Map<ClassName, String> returnTypeMappings, KotlinType type) {
		if (type.kotlinName().equals("kotlin.Boolean")) {
			return "result != 0";
		}
		return isPrimitive(type) ? "result" : "<" + returnType(returnTypeMappings, type) + ">::from_kotlin_object(result)";
	}

	private static String returnType(Map<ClassName, String> returnTypeMappings, KotlinType type) {
		return returnTypeMappings.getOrDefault(type.name(), ownedType(type));
	}

	private static boolean isPrimitive(KotlinType type) {
		return JniHelper.typeDescriptor(type).length() == 1;
	}

	private static String ownedType(KotlinType type) {
		return switch (type.kotlinName()) {
			case "kotlin.Unit" -> "()";
			case "kotlin.Boolean" -> "bool";
			case "kotlin.Byte" -> "i8";
			case "kotlin.Char" -> "u16";
			case "kotlin.Short" -> "i16";
			case "kotlin.Int" -> "i32";
			case "kotlin.Long" -> "i64";
			case "kotlin.Float" -> "f32";
			case "kotlin.Double" -> "f64";
			case "kotlin.String" -> "String";
			case "kotlin.collections.List" -> "Vec<" + ownedType(type.typeArguments().get(0)) + ">";
			case "kotlin.collections.Map" ->
					"std::collections::HashMap<" + ownedType(type.typeArguments().get(0)) + ", " + ownedType(type.typeArguments().get(1)) + ">";
			default -> qualifiedClassName(type.name());
		};
	}
}

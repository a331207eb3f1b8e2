package nl.ochagavia.krossover.codegen;

import java.util.List;
import java.util.stream.Collectors;

import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.KotlinType;

/**
 * Maps Kotlin types to JNI: Unit and the primitives to their letters, every other type to the
 * object type of the JVM class it compiles to.
 */
public final class JniHelper {
	private JniHelper() {
	}

	/** The JNI method signature, such as {@code (ILjava/lang/String;)Z}. */
	public static String toJniFunctionSignature(List<KotlinFunctionParam> params, KotlinType returnType) {
		return params.stream().map(param -> typeDescriptor(param.getType())).collect(Collectors.joining("", "(", ")"))
				+ typeDescriptor(returnType);
	}

	/** The JNI call for a method returning the type, after {@code Call}: {@code IntMethod}, {@code ObjectMethod}, ... */
	public static String returnTypeToJniCallName(KotlinType returnType) {
		return switch (returnType.kotlinName()) {
			case "kotlin.Unit" -> "VoidMethod";
			case "kotlin.Boolean", "kotlin.Byte", "kotlin.Char", "kotlin.Short", "kotlin.Int", "kotlin.Long", "kotlin.Float", "kotlin.Double" ->
					returnType.name().unqualifiedName() + "Method";
			default -> "ObjectMethod";
		};
	}

	/** The JNI type descriptor, such as {@code I} or {@code Ljava/util/List;}. */
	static String typeDescriptor(KotlinType type) {
		return switch (type.kotlinName()) {
			case "kotlin.Unit" -> "V";
			case "kotlin.Boolean" -> "Z";
			case "kotlin.Byte" -> "B";
			case "kotlin.Char" -> "C";
			case "kotlin.Short" -> "S";
			case "kotlin.Int" -> "I";
			case "kotlin.Long" -> "J";
			case "kotlin.Float" -> "F";
			case "kotlin.Double" -> "D";
			case "kotlin.String" -> "Ljava/lang/String;";
			case "kotlin.Any" -> "Ljava/lang/Object;";
			case "kotlin.collections.List" -> "Ljava/util/List;";
			case "kotlin.collections.Map" -> "Ljava/util/Map;";
			default -> "L" + type.name().fullyQualifiedJniName() + ";";
		};
	}
}

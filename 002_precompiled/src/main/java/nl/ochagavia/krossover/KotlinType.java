package nl.ochagavia.krossover;

import java.util.List;

/**
 * A type in the public API: a Kotlin class such as {@code kotlin.Int}, {@code kotlin.String} or
 * {@code kotlin.collections.List}, or one of the library's own classes, with its type arguments.
 */
public record KotlinType(ClassName name, List<KotlinType> typeArguments) {
	public KotlinType(ClassName name, KotlinType... typeArguments) {
		this(name, List.of(typeArguments));
	}

	public static KotlinType unit() {
		return new KotlinType(new ClassName("kotlin", "Unit"));
	}

	/** The Kotlin name, such as {@code kotlin.Int}, that the JNI, Rust and Python rules go by. */
	public String kotlinName() {
		return name.fullyQualifiedName();
	}
}

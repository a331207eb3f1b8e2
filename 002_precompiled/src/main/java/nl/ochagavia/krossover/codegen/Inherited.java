package nl.ochagavia.krossover.codegen;

import nl.ochagavia.krossover.KotlinClass;

/** A member a class inherits, with the supertype that declares it. */
public class Inherited<T> {
	private final KotlinClass sourceClass;
	private final T value;

	public Inherited(KotlinClass sourceClass, T value) {
		this.sourceClass = sourceClass;
		this.value = value;
	}

	public KotlinClass getSourceClass() {
		return sourceClass;
	}

	public T getValue() {
		return value;
	}
}

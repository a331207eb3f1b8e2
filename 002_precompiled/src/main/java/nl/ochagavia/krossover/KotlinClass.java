package nl.ochagavia.krossover;

import java.util.List;

/**
 * A class of the public API. A sealed class lists its direct subclasses, which are nested in it;
 * an object has no constructor and is reached through its {@code INSTANCE} field.
 */
public class KotlinClass {
	private final ClassName name;
	private final String docString;
	private final List<ClassName> supertypes;
	private final List<KotlinConstructor> constructors;
	private final List<KotlinProperty> properties;
	private final List<KotlinFunction> functions;
	private final boolean sealed;
	private final ClassName[] sealedSubclasses;
	private final boolean objectWithFakeConstructor;

	public KotlinClass(ClassName name, String docString, List<ClassName> supertypes, List<KotlinConstructor> constructors,
			List<KotlinProperty> properties, List<KotlinFunction> functions, boolean sealed, ClassName[] sealedSubclasses,
			boolean objectWithFakeConstructor) {
		this.name = name;
		this.docString = docString;
		this.supertypes = supertypes;
		this.constructors = constructors;
		this.properties = properties;
		this.functions = functions;
		this.sealed = sealed;
		this.sealedSubclasses = sealedSubclasses;
		this.objectWithFakeConstructor = objectWithFakeConstructor;
	}

	public ClassName getName() {
		return name;
	}

	public String getDocString() {
		return docString;
	}

	/** The direct supertypes, of which those in the API pass on their members. */
	public List<ClassName> getSupertypes() {
		return supertypes;
	}

	public List<KotlinConstructor> getConstructors() {
		return constructors;
	}

	public List<KotlinProperty> getProperties() {
		return properties;
	}

	public List<KotlinFunction> getFunctions() {
		return functions;
	}

	public boolean isSealed() {
		return sealed;
	}

	public ClassName[] getSealedSubclasses() {
		return sealedSubclasses;
	}

	public boolean isObjectWithFakeConstructor() {
		return objectWithFakeConstructor;
	}
}

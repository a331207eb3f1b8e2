package nl.ochagavia.krossover;

import java.util.List;

/**
 * A function of a class. A static one (of an object, or of a class's companion) is called on the
 * instance that the JVM holds in a static field: {@code INSTANCE} of the object itself, or the
 * companion's field, named like the companion class nested in the class.
 */
public class KotlinFunction {
	private static final String OBJECT_INSTANCE_FIELD = "INSTANCE";

	private final String name;
	private final String docString;
	private final List<KotlinFunctionParam> params;
	private final KotlinType returnType;
	private final String staticInstanceFieldName;

	/** staticInstanceFieldName is null for an instance function. */
	public KotlinFunction(String name, String docString, List<KotlinFunctionParam> params, KotlinType returnType, String staticInstanceFieldName) {
		this.name = name;
		this.docString = docString;
		this.params = params;
		this.returnType = returnType;
		this.staticInstanceFieldName = staticInstanceFieldName;
	}

	public String getName() {
		return name;
	}

	public String getDocString() {
		return docString;
	}

	public List<KotlinFunctionParam> getParams() {
		return params;
	}

	public KotlinType getReturnType() {
		return returnType;
	}

	public boolean isStatic() {
		return staticInstanceFieldName != null;
	}

	public String staticInstanceFieldName() {
		return staticInstanceFieldName;
	}

	/** The JNI name of the class of the static instance, for a function declared in className. */
	public String staticInstanceClassName(ClassName className) {
		return OBJECT_INSTANCE_FIELD.equals(staticInstanceFieldName)
				? className.fullyQualifiedJniName()
				: className.fullyQualifiedJniName() + "$" + staticInstanceFieldName;
	}

	/** The JNI name of the class the method is looked up on. */
	public String fullyQualifiedCallerClassName(ClassName className) {
		return isStatic() ? staticInstanceClassName(className) : className.fullyQualifiedJniName();
	}
}

package nl.ochagavia.krossover;

import java.util.List;

/**
 * Names a JVM class by its package and its chain of simple names, outermost first: a nested class
 * {@code Outer.Inner} of package {@code com.example} is {@code new ClassName("com.example", "Outer", "Inner")}.
 */
public record ClassName(String packageName, List<String> simpleNames) {
	public ClassName(String packageName, String... simpleNames) {
		this(packageName, List.of(simpleNames));
	}

	public String unqualifiedName() {
		return simpleNames.getLast();
	}

	/** The name the JVM gives the class at run time, such as {@code com.example.Outer$Inner}. */
	public String fullyQualifiedName() {
		return (packageName.isEmpty() ? "" : packageName + ".") + String.join("$", simpleNames);
	}

	/** The slash form JNI looks classes up by, such as {@code com/example/Outer$Inner}. */
	public String fullyQualifiedJniName() {
		return fullyQualifiedName().replace('.', '/');
	}

	public boolean isNestedClass() {
		return simpleNames.size() > 1;
	}

	/** The class this one is nested in, or null for a top-level class. */
	public ClassName outerClass() {
		return isNestedClass() ? new ClassName(packageName, simpleNames.subList(0, simpleNames.size() - 1)) : null;
	}
}

/*
 * Pairs a parameter name with its Kotlin type; IdentHelper.snakeCase makes renamed copies instead
 * of changing one.
 */
package nl.ochagavia.krossover;

public class KotlinFunctionParam {
	private final String name;
	private final KotlinType type;

	public KotlinFunctionParam(String name, KotlinType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public KotlinType getType() {
		return type;
	}
}

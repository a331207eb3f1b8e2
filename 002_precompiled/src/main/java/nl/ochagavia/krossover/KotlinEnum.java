/*
 * Holds an enum class's name, its doc text and its entries. The constructor stores each argument
 * as given, and the getters return those same objects unchanged.
 */
package nl.ochagavia.krossover;

import java.util.List;

/** An enum class, its entries in declaration order. */
public class KotlinEnum {
	private final ClassName name;
	private final String docString;
	private final List<KotlinEnumEntry> entries;

	public KotlinEnum(ClassName name, String docString, List<KotlinEnumEntry> entries) {
		this.name = name;
		this.docString = docString;
		this.entries = entries;
	}

	public ClassName getName() {
		return name;
	}

	public String getDocString() {
		return docString;
	}

	public List<KotlinEnumEntry> getEntries() {
		return entries;
	}
}

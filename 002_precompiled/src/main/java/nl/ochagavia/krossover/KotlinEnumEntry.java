package nl.ochagavia.krossover;

/** An enum entry, named as a member of its enum class, such as {@code com.example.Color.RED}. */
public class KotlinEnumEntry {
	private final ClassName name;

	public KotlinEnumEntry(ClassName name) {
		this.name = name;
	}

	public ClassName getName() {
		return name;
	}
}

package nl.ochagavia.krossover;

/** A property, reached through its JVM getter. */
public class KotlinProperty {
	private final KotlinFunction getter;

	public KotlinProperty(KotlinFunction getter) {
		this.getter = getter;
	}

	public KotlinFunction getGetter() {
		return getter;
	}
}

package ch.helvethink.odoo4java.generator;

import java.util.List;

/** Generates the Java class of an Odoo model through the JavaClass or OldStyleWithPublicAccessors template. */
public final class ClassGenerator {
	private ClassGenerator() {
	}

	/**
	 * What a class template writes: the package, the import lines as one block, the Odoo model
	 * name, the Java class name and its fields in order.
	 */
	public record TemplateData(String packageName, String importsList, String modelName, String className, List<FieldTemplate> fields) {
	}
}

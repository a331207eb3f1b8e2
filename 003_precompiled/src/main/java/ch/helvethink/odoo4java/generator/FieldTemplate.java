package ch.helvethink.odoo4java.generator;

/**
 * One field of a generated class: its Java name and type, the Odoo field name it maps to, and for
 * a relation field the relation kind (such as many2one) and the related model; both are null for
 * a plain field.
 */
public class FieldTemplate {
	private final String fieldName;
	private final String fieldType;
	private final String originalName;
	private final String fieldRelation;
	private final String fieldModel;

	public FieldTemplate(String fieldName, String fieldType, String originalName, String fieldRelation, String fieldModel) {
		this.fieldName = fieldName;
		this.fieldType = fieldType;
		this.originalName = originalName;
		this.fieldRelation = fieldRelation;
		this.fieldModel = fieldModel;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public String getOriginalName() {
		return originalName;
	}

	public String getFieldRelation() {
		return fieldRelation;
	}

	public String getFieldModel() {
		return fieldModel;
	}
}

/*
 * Renders the two precompiled Java class templates for one Odoo model and checks the source they
 * write. Both get the same three fields: a many2one relation, a list field and a plain field. The
 * old style receives its annotation values already quoted. Output is normalized first, so line
 * endings and blank lines do not affect the checks.
 */
package gg.rentaren.generated.precompiled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.helvethink.odoo4java.generator.ClassGenerator;
import ch.helvethink.odoo4java.generator.FieldTemplate;
import gg.jte.output.StringOutput;
import java.util.List;
import org.junit.jupiter.api.Test;

class ClassTemplatesTest {
	/**
	 * parentId is the only relation field; the other two have a null relation and a null model.
	 */
	private static final ClassGenerator.TemplateData PARTNER = new ClassGenerator.TemplateData(
			"org.example.odoo.res", "import java.util.List;", "res.partner", "ResPartner", List.of(
					new FieldTemplate("parentId", "Integer", "parent_id", "many2one", "res.partner"),
					new FieldTemplate("childIdsAsList", "List<ResPartner>", "child_ids", null, null),
					new FieldTemplate("displayName", "String", "display_name", null, null)));

	private static String normalized(String source) {
		// Turns CRLF into LF, then collapses each run of whitespace-only lines into one newline,
		// so "a\n  \n\nb" becomes "a\nb".
		return source.replace("\r\n", "\n").replaceAll("\n\\s*\n", "\n");
	}

	@Test
	void javaClassWritesAnnotatedFieldsAndAccessors() {
		StringOutput out = new StringOutput();
		JteJavaClassGenerated.render(out, null, PARTNER);
		String source = normalized(out.toString());
		// The output begins with a newline, and the annotation and class line come straight after
		// the imports.
		assertTrue(source.startsWith("\npackage org.example.odoo.res;\nimport java.util.List;\n@OdooObject(\"res.partner\")\npublic class ResPartner implements OdooObj {\n"));
		assertTrue(source.contains("""
				        @FieldRelation("many2one")
				        @OdooModel("res.partner")
				        @JsonProperty("parent_id")
				        private Integer parentId;
				"""));
		// childIdsAsList gets no JsonProperty annotation, and child_ids appears nowhere in the
		// output. displayName, which also has no relation, keeps its JsonProperty.
		assertTrue(source.contains("\n        private List<ResPartner> childIdsAsList;\n"));
		assertFalse(source.contains("child_ids"));
		assertTrue(source.contains("        @JsonProperty(\"display_name\")\n        private String displayName;\n"));
		// Accessors are indented four spaces and fields eight.
		assertTrue(source.contains("    public List<ResPartner> getChildIdsAsList() {\n        return childIdsAsList;\n    }\n"));
		assertTrue(source.contains("    public void setDisplayName(String displayName) {\n        this.displayName = displayName;\n    }\n"));
		assertTrue(source.endsWith("\n}"));
	}

	@Test
	void oldStyleWritesPublicFieldsWithoutAccessors() {
		StringOutput out = new StringOutput();
		// The old style takes its annotation values quoted and its imports without the last ";".
		JteOldStyleWithPublicAccessorsGenerated.render(out, null, new ClassGenerator.TemplateData(
				"org.example.odoo.res", "import java.util.List", "\"res.partner\"", "ResPartner", List.of(
						new FieldTemplate("parentId", "Integer", "parent_id", "\"many2one\"", "\"res.partner\""),
						PARTNER.fields().get(1), PARTNER.fields().get(2))));
		// In this style the fields are public at four spaces, no JsonProperty is written, and only
		// an empty constructor follows.
		assertEquals("""

				package org.example.odoo.res;
				import java.util.List;
				@OdooObject("res.partner")
				public class ResPartner implements OdooObj {
				    @FieldRelation("many2one")
				    @OdooModel("res.partner")
				    public Integer parentId;
				    public List<ResPartner> childIdsAsList;
				    public String displayName;
				    public ResPartner() {
				        // Constructor
				    }
				}""", normalized(out.toString()));
	}
}

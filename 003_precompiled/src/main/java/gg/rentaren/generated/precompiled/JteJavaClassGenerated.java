/*
 * Writes the Java source of a model class from one TemplateData record: a package line, the
 * imports text, an @OdooObject class header, one private field per FieldTemplate, a no-argument
 * constructor, then a getter and a setter for each field. render walks data.fields() three times
 * in the same order, so fields, getters and setters all come out in list order. Literal template
 * text goes through writeContent and each data value through writeUserContent, and line breaks are
 * written as CRLF. renderMap is the map-based entry point that takes the record from the "data"
 * key.
 */
package gg.rentaren.generated.precompiled;

import ch.helvethink.odoo4java.generator.ClassGenerator;
import ch.helvethink.odoo4java.generator.FieldTemplate;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

import org.codehaus.plexus.util.StringUtils;

@SuppressWarnings("unchecked")
public final class JteJavaClassGenerated {
	public static final String JTE_NAME = "JavaClass.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,3,3,3,5,5,5,7,7,9,9,10,10,11,11,12,12,13,13,14,14,15,15,16,16,16,16,17,17,18,18,19,19,19,19,20,20,21,21,21,21,22,22,23,23,25,25,29,29,30,30,30,30,31,31,33,33,35,35,36,36,36,36,36,36,37,37,37,37,39,39,42,42,42,3,3,3,3};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, ClassGenerator.TemplateData data) {
		jteOutput.writeContent("\r\npackage ");
		jteOutput.writeUserContent(data.packageName());
		jteOutput.writeContent(";\r\n\r\n");
		// importsList is written verbatim, followed only by blank lines, so any semicolons have to
		// be part of the value itself.
		jteOutput.writeUserContent(data.importsList());
		jteOutput.writeContent("\r\n\r\n@OdooObject(\"");
		jteOutput.writeUserContent(data.modelName());
		jteOutput.writeContent("\")\r\npublic class ");
		jteOutput.writeUserContent(data.className());
		jteOutput.writeContent(" implements OdooObj {\r\n");
		
		    	// Generate instance fields
			for (FieldTemplate field : data.fields()) { // Start of for loop
		
		jteOutput.writeContent("\r\n    ");
		               
		                  // The branches are tested in order and a non-null relation wins, so a
		                  // relation field named, say, tagIdsAsList still gets @FieldRelation,
		                  // @OdooModel and @JsonProperty.
		                  if (field.getFieldRelation() != null) { // Start of first Class annotation
		                  
		jteOutput.writeContent("\r\n        @FieldRelation(\"");
		jteOutput.writeUserContent(field.getFieldRelation());
		jteOutput.writeContent("\")\r\n        @OdooModel(\"");
		jteOutput.writeUserContent(field.getFieldModel());
		jteOutput.writeContent("\")\r\n        @JsonProperty(\"");
		jteOutput.writeUserContent(field.getOriginalName());
		jteOutput.writeContent("\")\r\n        private ");
		jteOutput.writeUserContent(field.getFieldType());
		jteOutput.writeContent(" ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(";\r\n    ");
 // Fields ending with "AsList" or "AsObject" get no JSON mapping
		                  } else if (field.getFieldName().endsWith("AsList") || field.getFieldName().endsWith("AsObject")) {
		                  
		// This branch is reached only when the relation is null: tagIdsAsList or partnerIdAsObject
		// becomes a bare private field with no @JsonProperty. The endsWith checks are
		// case-sensitive.
		jteOutput.writeContent("\r\n        private ");
		jteOutput.writeUserContent(field.getFieldType());
		jteOutput.writeContent(" ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(";\r\n    ");
 // End of Class annotation with "AsList"
		                  } else { // Start of third Class annotation
		                  
		// Every other plain field maps its JSON key through getOriginalName, while the Java
		// identifier comes from getFieldName, so the two names may differ.
		jteOutput.writeContent("\r\n        @JsonProperty(\"");
		jteOutput.writeUserContent(field.getOriginalName());
		jteOutput.writeContent("\")\r\n        private ");
		jteOutput.writeUserContent(field.getFieldType());
		jteOutput.writeContent(" ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(";\r\n    ");
 // End of Class annotation with "JsonProperty"
		                  } 
		jteOutput.writeContent("\r\n");
 // End of if statement
		                
		} // End of for loop
		jteOutput.writeContent("\r\n\r\n    public ");
		jteOutput.writeUserContent(data.className());
		jteOutput.writeContent("() {\r\n    // Constructor\r\n    }\r\n\r\n");
 // Generate getters
		for (FieldTemplate field : data.fields()) {
		              
		jteOutput.writeContent("\r\n    public ");
		jteOutput.writeUserContent(field.getFieldType());
		jteOutput.writeContent(" get");
		// capitalise upper-cases only the first character, so field partnerId yields getPartnerId,
		// and the getter returns the field as is.
		jteOutput.writeUserContent(StringUtils.capitalise(field.getFieldName()));
		jteOutput.writeContent("() {\r\n        return ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(";\r\n    }\r\n");
 // End of getters
		}           
		jteOutput.writeContent("\r\n\r\n");
 // Setters
		for (FieldTemplate field : data.fields()) {
		              
		jteOutput.writeContent("\r\n    public void set");
		jteOutput.writeUserContent(StringUtils.capitalise(field.getFieldName()));
		jteOutput.writeContent("(");
		jteOutput.writeUserContent(field.getFieldType());
		jteOutput.writeContent(" ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(") {\r\n        this.");
		// The setter parameter has the same name as the field, so the this. prefix is what makes
		// the assignment reach the field rather than the parameter.
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(" = ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(";\r\n    }\r\n");
 // End of setters
		}                
		jteOutput.writeContent("\r\n\r\n\r\n}");
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		// A missing "data" key gives null here, and render then throws NullPointerException at
		// data.packageName(). A value of any other type fails this cast with ClassCastException.
		ClassGenerator.TemplateData data = (ClassGenerator.TemplateData)params.get("data");
		render(jteOutput, jteHtmlInterceptor, data);
	}
}

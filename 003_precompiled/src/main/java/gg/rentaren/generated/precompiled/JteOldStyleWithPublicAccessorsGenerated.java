/*
 * Writes a model class whose fields are public and have no accessors: a package line, the imports
 * text followed by a semicolon, an @OdooObject header, one public field per FieldTemplate, and a
 * no-argument constructor. Relation fields also get @FieldRelation and @OdooModel, and no field
 * gets @JsonProperty. renderMap takes the TemplateData from the "data" key and passes it to
 * render.
 */
package gg.rentaren.generated.precompiled;

import ch.helvethink.odoo4java.generator.ClassGenerator;
import ch.helvethink.odoo4java.generator.FieldTemplate;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

@SuppressWarnings("unchecked")
public final class JteOldStyleWithPublicAccessorsGenerated {
	public static final String JTE_NAME = "OldStyleWithPublicAccessors.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,3,3,3,5,5,5,7,7,9,9,10,10,11,11,12,12,13,13,14,14,15,15,16,16,16,16,17,17,19,19,23,23,23,3,3,3,3};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, ClassGenerator.TemplateData data) {
		jteOutput.writeContent("\r\npackage ");
		jteOutput.writeUserContent(data.packageName());
		jteOutput.writeContent(";\r\n\r\n");
		jteOutput.writeUserContent(data.importsList());
		// Here a semicolon is appended after importsList, and the model name is written without
		// quotes inside @OdooObject(...).
		jteOutput.writeContent(";\r\n\r\n@OdooObject(");
		jteOutput.writeUserContent(data.modelName());
		jteOutput.writeContent(")\r\npublic class ");
		jteOutput.writeUserContent(data.className());
		jteOutput.writeContent(" implements OdooObj {\r\n");
		
		    	// Generate instance fields with Public Access
			for (FieldTemplate field : data.fields()) { // Start of for loop
		
		jteOutput.writeContent("\r\n    ");
		               
		                  // Only the relation test is made. The public declaration below is
		                  // written for every field, whether or not it was annotated.
		                  if (field.getFieldRelation() != null) { // Start of first Class annotation
		                  
		jteOutput.writeContent("\r\n    @FieldRelation(");
		jteOutput.writeUserContent(field.getFieldRelation());
		jteOutput.writeContent(")\r\n    @OdooModel(");
		jteOutput.writeUserContent(field.getFieldModel());
		jteOutput.writeContent(")\r\n    ");
 // End of first Class annotation
		                  }                  
		jteOutput.writeContent("\r\n    public ");
		jteOutput.writeUserContent(field.getFieldType());
		jteOutput.writeContent(" ");
		jteOutput.writeUserContent(field.getFieldName());
		jteOutput.writeContent(";\r\n");
 // End of if statement
		                
		} // End of for loop
		jteOutput.writeContent("\r\n\r\n    public ");
		jteOutput.writeUserContent(data.className());
		jteOutput.writeContent("() {\r\n        // Constructor\r\n    }\r\n\r\n}");
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		// This is the same lookup as the other renderMap: a missing key leads to a
		// NullPointerException inside render.
		ClassGenerator.TemplateData data = (ClassGenerator.TemplateData)params.get("data");
		render(jteOutput, jteHtmlInterceptor, data);
	}
}

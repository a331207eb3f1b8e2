/*
 * Writes one Rust line per function parameter, produced by RustHelper.castParamToObject from the
 * parameter's snake-case form; the function definition renderer places these lines just before the
 * JVM call. An empty parameter list writes nothing.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;

import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.RustHelper;

public final class JtefuncCallParamObjectsGenerated {
	public static final String JTE_NAME = "rust/funcCallParamObjects.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,5,5,5,5,6,7,8,9,9,10,10,5,5,5,5};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<KotlinFunctionParam> functionParams) {
		for (KotlinFunctionParam p : functionParams) {
			jteOutput.writeUserContent(RustHelper.castParamToObject(IdentHelper.snakeCase(p)));
			jteOutput.writeContent("\n");
		}
	}

	/**
	 * The generic cast is unchecked, so a list holding other element types fails only when an
	 * element is used in render.
	 */
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var functionParams = (List<KotlinFunctionParam>)params.get("functionParams");
		render(jteOutput, jteHtmlInterceptor, functionParams);
	}
}

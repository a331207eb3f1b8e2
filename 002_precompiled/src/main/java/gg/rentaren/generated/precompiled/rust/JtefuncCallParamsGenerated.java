/*
 * Writes the snake-case name of each parameter followed by a comma and newline, forming the
 * trailing arguments of the `call_jvm_function!` call built by the function definition renderer.
 * The last argument keeps its comma too, and the order follows the list, which must match the JNI
 * signature built from the same parameters.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;

import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.codegen.IdentHelper;

public final class JtefuncCallParamsGenerated {
	public static final String JTE_NAME = "rust/funcCallParams.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,5,5,5,5,6,7,8,9,9,10,10,5,5,5,5};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<KotlinFunctionParam> functionParams) {
		for (KotlinFunctionParam p : functionParams) {
			jteOutput.writeUserContent(IdentHelper.snakeCase(p.getName()));
			jteOutput.writeContent(",\n");
		}
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var functionParams = (List<KotlinFunctionParam>)params.get("functionParams");
		render(jteOutput, jteHtmlInterceptor, functionParams);
	}
}

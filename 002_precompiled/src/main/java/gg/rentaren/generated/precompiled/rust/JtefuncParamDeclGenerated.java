/*
 * Writes the Rust parameter entries of a function, one `name: Type,` line per parameter, using the
 * snake-case parameter name and the type from RustHelper.paramType. The function definition
 * renderer calls it only for a non-empty list and indents the result; every entry, including the
 * last, ends with a comma.
 */
package gg.rentaren.generated.precompiled.rust;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;

import nl.ochagavia.krossover.KotlinFunctionParam;
import nl.ochagavia.krossover.codegen.IdentHelper;
import nl.ochagavia.krossover.codegen.RustHelper;

public final class JtefuncParamDeclGenerated {
	public static final String JTE_NAME = "rust/funcParamDecl.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,2,3,4,6,6,6,6,7,8,9,9,9,10,10,10,10,6,6,6,6};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<KotlinFunctionParam> funcParams) {
		for (KotlinFunctionParam param : funcParams) {
			jteOutput.writeUserContent(IdentHelper.snakeCase(param.getName()));
			jteOutput.writeContent(": ");
			jteOutput.writeUserContent(RustHelper.paramType(param.getType()));
			jteOutput.writeContent(",\n");
		}
	}

	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		var funcParams = (List<KotlinFunctionParam>)params.get("funcParams");
		render(jteOutput, jteHtmlInterceptor, funcParams);
	}
}

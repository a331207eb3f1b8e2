/*
 * Builds a SQL UPDATE statement from a target table, a pre-rendered SET list and an optional WHERE
 * condition. renderMap pulls those three strings from a map and passes them to render.
 */
package gg.rentaren.generated.precompiled;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

public final class JteupdateGenerated {
	public static final String JTE_NAME = "update.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,4,4,4,5,5,6,6,7,7,8,8,9,9,9,0,1,2,2,2,2};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, String rootTable, String rootWhere, String columnSets) {
		jteOutput.writeContent("\nUPDATE ");
		jteOutput.writeUserContent(rootTable);
		jteOutput.writeContent("\nSET ");
		jteOutput.writeUserContent(columnSets);
		jteOutput.writeContent("\n");
		// When rootWhere is null, no WHERE is written, so the statement applies to every row of
		// rootTable.
		if (rootWhere != null) {
			jteOutput.writeContent("\n    WHERE ");
			jteOutput.writeUserContent(rootWhere);
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
	}
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		String rootTable = (String)params.get("rootTable");
		String rootWhere = (String)params.get("rootWhere");
		String columnSets = (String)params.get("columnSets");
		render(jteOutput, jteHtmlInterceptor, rootTable, rootWhere, columnSets);
	}
}

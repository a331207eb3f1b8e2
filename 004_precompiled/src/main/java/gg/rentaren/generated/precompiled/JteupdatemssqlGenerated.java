/*
 * Builds a SQL Server UPDATE ... SET ... FROM statement that names the target by alias, puts the
 * source table in a FROM clause and adds an optional WHERE. renderMap reads the four strings from
 * a map and calls render.
 */
package gg.rentaren.generated.precompiled;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.Map;

public final class JteupdatemssqlGenerated {
	public static final String JTE_NAME = "update-mssql.jte";
	public static final int[] JTE_LINE_INFO = {0,0,0,0,0,5,5,5,6,6,7,7,8,8,9,9,10,10,11,11,11,0,1,2,3,3,3,3};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, String rootTable, String rootWhere, String columnSets, String rootTableAlias) {
		jteOutput.writeContent("\nUPDATE ");
		// The UPDATE target is rootTableAlias, not rootTable. SQL Server resolves it through the
		// FROM clause, so the alias must be one that rootTable's text introduces.
		jteOutput.writeUserContent(rootTableAlias);
		jteOutput.writeContent("\nSET ");
		jteOutput.writeUserContent(columnSets);
		jteOutput.writeContent("\nFROM ");
		jteOutput.writeUserContent(rootTable);
		jteOutput.writeContent("\n");
		// A null rootWhere omits the WHERE clause, so every row the FROM clause yields is updated.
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
		String rootTableAlias = (String)params.get("rootTableAlias");
		render(jteOutput, jteHtmlInterceptor, rootTable, rootWhere, columnSets, rootTableAlias);
	}
}

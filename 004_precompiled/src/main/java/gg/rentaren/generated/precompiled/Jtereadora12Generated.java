/*
 * Builds an Oracle SELECT statement with standard row-limiting clauses, written in order: columns,
 * table, joins, WHERE, ORDER BY, then OFFSET/FETCH. renderMap unpacks a parameter map and calls
 * render, so both paths produce the same text.
 */
package gg.rentaren.generated.precompiled;

import com.homihq.db2rest.jdbc.config.model.DbJoin;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;

public final class Jtereadora12Generated {
	public static final String JTE_NAME = "read-ora-12.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,12,12,12,14,14,15,15,16,16,17,17,18,18,19,19,20,20,21,21,22,22,23,23,24,24,25,25,26,26,27,27,28,28,29,29,30,30,31,31,32,32,33,33,34,34,34,3,4,5,6,7,8,9,9,9,9};
	/**
	 * Null optional arguments drop their clause, while columns and rootTable are always written.
	 * Joins appear in list order, each produced by DbJoin.render() on its own indented line.
	 */
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<DbJoin> joins, String rootTable, String columns, String rootWhere, String sorts, Integer limit, Long offset) {
		jteOutput.writeContent("\nSELECT\n    ");
		jteOutput.writeUserContent(columns);
		jteOutput.writeContent("\nFROM\n    ");
		jteOutput.writeUserContent(rootTable);
		jteOutput.writeContent("\n");
		if (joins != null) {
			jteOutput.writeContent("\n    ");
			for (DbJoin join : joins) {
				jteOutput.writeContent("\n        ");
				jteOutput.writeUserContent(join.render());
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
		if (rootWhere != null) {
			jteOutput.writeContent("\n    WHERE ");
			jteOutput.writeUserContent(rootWhere);
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
		if (sorts != null) {
			jteOutput.writeContent("\n    ORDER BY ");
			jteOutput.writeUserContent(sorts);
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
		// Paging text is written only when limit is set, so an offset given without a limit is
		// ignored.
		if (limit != null) {
			jteOutput.writeContent("\n    ");
			// Offset 20 with limit 10 gives OFFSET 20 ROWS FETCH NEXT 10 ROWS ONLY. With no
			// offset, the else branch writes FETCH FIRST 10 ROWS ONLY, which returns the same rows
			// as an offset of 0.
			if (offset != null) {
				jteOutput.writeContent("\n        OFFSET ");
				jteOutput.writeUserContent(offset);
				jteOutput.writeContent(" ROWS\n        FETCH NEXT ");
				jteOutput.writeUserContent(limit);
				jteOutput.writeContent(" ROWS ONLY\n    ");
			}else {
				jteOutput.writeContent("\n        FETCH FIRST ");
				jteOutput.writeUserContent(limit);
				jteOutput.writeContent(" ROWS ONLY\n    ");
			}
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
	}
	/**
	 * Missing keys come back null and drop their clause. limit must be stored as an Integer and
	 * offset as a Long, or the casts throw ClassCastException.
	 */
	public static void renderMap(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, Map<String, Object> params) {
		List<DbJoin> joins = (List<DbJoin>)params.get("joins");
		String rootTable = (String)params.get("rootTable");
		String columns = (String)params.get("columns");
		String rootWhere = (String)params.get("rootWhere");
		String sorts = (String)params.get("sorts");
		Integer limit = (Integer)params.get("limit");
		Long offset = (Long)params.get("offset");
		render(jteOutput, jteHtmlInterceptor, joins, rootTable, columns, rootWhere, sorts, limit, offset);
	}
}

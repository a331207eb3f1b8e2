/*
 * Builds a SQL Server SELECT statement, choosing one of three shapes by which paging inputs are
 * present. With sorts given, it appends ORDER BY and, when limit is set, OFFSET/FETCH. Without
 * sorts but with a limit, it uses SELECT TOP, or a ROW_NUMBER subquery when an offset is also
 * given. With neither sorts nor limit, it emits a plain SELECT. renderMap unpacks a parameter map
 * and calls render with the same values.
 */
package gg.rentaren.generated.precompiled;

import com.homihq.db2rest.jdbc.config.model.DbJoin;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;

public final class JtereadmssqlGenerated {
	public static final String JTE_NAME = "read-mssql.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,11,11,11,13,13,14,14,15,15,16,16,17,17,18,18,19,19,20,20,21,21,22,22,23,23,24,24,25,25,25,25,26,26,27,27,28,28,32,32,34,34,35,35,36,36,37,37,38,38,39,39,40,40,41,41,42,42,44,44,44,44,45,45,46,46,46,46,47,47,48,48,49,49,50,50,51,51,52,52,53,53,54,54,55,55,56,56,57,57,59,59,60,60,61,61,62,62,63,63,64,64,65,65,66,66,67,67,68,68,69,69,70,70,70,3,4,5,6,7,8,9,9,9,9};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<DbJoin> joins, String rootTable, String columns, String rootWhere, String sorts, Integer limit, Long offset) {
		jteOutput.writeContent("\n");
		// This is the only branch that uses OFFSET ... FETCH, which SQL Server accepts only after
		// an ORDER BY clause. That is why unsorted paging is handled by the branches below.
		if (sorts != null) {
			jteOutput.writeContent("\n    SELECT\n        ");
			jteOutput.writeUserContent(columns);
			jteOutput.writeContent("\n    FROM ");
			jteOutput.writeUserContent(rootTable);
			jteOutput.writeContent("\n    ");
			if (joins != null) {
				jteOutput.writeContent("\n        ");
				for (DbJoin join : joins) {
					jteOutput.writeContent("\n            ");
					jteOutput.writeUserContent(join.render());
					jteOutput.writeContent("\n        ");
				}
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n    ");
			if (rootWhere != null) {
				jteOutput.writeContent("\n        WHERE ");
				jteOutput.writeUserContent(rootWhere);
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n    ORDER BY ");
			jteOutput.writeUserContent(sorts);
			jteOutput.writeContent("\n    ");
			// With sorts but no limit, no paging is written and any offset is ignored.
			if (limit != null) {
				jteOutput.writeContent("\n        OFFSET ");
				// A missing offset becomes 0, so limit 10 with no offset gives OFFSET 0 ROWS FETCH
				// NEXT 10 ROWS ONLY.
				jteOutput.writeUserContent((offset == null) ? 0 : offset);
				jteOutput.writeContent(" ROWS FETCH NEXT ");
				jteOutput.writeUserContent(limit);
				jteOutput.writeContent(" ROWS ONLY\n    ");
			}
			jteOutput.writeContent("\n");
		}else if (limit != null) {
			jteOutput.writeContent("\n    ");
			if (offset != null) {
				// Unsorted paging with an offset numbers the rows inside a derived table and
				// filters the range outside it. ORDER BY (SELECT 1) imposes no real order, so
				// which rows land in a page follows whatever order the server produces.
				jteOutput.writeContent("\n        SELECT T.* FROM\n        (\n            SELECT\n                ");
				jteOutput.writeUserContent(columns);
				jteOutput.writeContent(",\n                ROW_NUMBER() OVER(ORDER BY (SELECT 1)) AS rowIndex\n            FROM ");
				jteOutput.writeUserContent(rootTable);
				jteOutput.writeContent("\n            ");
				if (joins != null) {
					jteOutput.writeContent("\n                ");
					for (DbJoin join : joins) {
						jteOutput.writeContent("\n                    ");
						jteOutput.writeUserContent(join.render());
						jteOutput.writeContent("\n                ");
					}
					jteOutput.writeContent("\n            ");
				}
				jteOutput.writeContent("\n            ");
				if (rootWhere != null) {
					jteOutput.writeContent("\n                WHERE ");
					jteOutput.writeUserContent(rootWhere);
					jteOutput.writeContent("\n            ");
				}
				jteOutput.writeContent("\n        ) AS T\n        WHERE rowIndex > ");
				jteOutput.writeUserContent(offset);
				jteOutput.writeContent(" AND rowIndex <= ");
				// offset + limit is computed as a long. With offset 20 and limit 10, this keeps
				// rowIndex 21 through 30, i.e. ten rows after skipping twenty.
				jteOutput.writeUserContent(offset + limit);
				jteOutput.writeContent("\n    ");
			}else {
				// A limit with neither offset nor sorts takes the first rows with TOP; for
				// example, limit 5 gives SELECT TOP 5 followed by the columns.
				jteOutput.writeContent("\n        SELECT TOP ");
				jteOutput.writeUserContent(limit);
				jteOutput.writeContent(" ");
				jteOutput.writeUserContent(columns);
				jteOutput.writeContent("\n        FROM ");
				jteOutput.writeUserContent(rootTable);
				jteOutput.writeContent("\n        ");
				if (joins != null) {
					jteOutput.writeContent("\n            ");
					for (DbJoin join : joins) {
						jteOutput.writeContent("\n                ");
						jteOutput.writeUserContent(join.render());
						jteOutput.writeContent("\n            ");
					}
					jteOutput.writeContent("\n        ");
				}
				jteOutput.writeContent("\n        ");
				if (rootWhere != null) {
					jteOutput.writeContent("\n            WHERE ");
					jteOutput.writeUserContent(rootWhere);
					jteOutput.writeContent("\n        ");
				}
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n");
		} else {
			// With neither sorts nor limit, no paging is applied and any offset passed in is
			// ignored.
			jteOutput.writeContent("\n    SELECT\n        ");
			jteOutput.writeUserContent(columns);
			jteOutput.writeContent("\n    FROM ");
			jteOutput.writeUserContent(rootTable);
			jteOutput.writeContent("\n    ");
			if (joins != null) {
				jteOutput.writeContent("\n        ");
				for (DbJoin join : joins) {
					jteOutput.writeContent("\n            ");
					jteOutput.writeUserContent(join.render());
					jteOutput.writeContent("\n        ");
				}
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n    ");
			if (rootWhere != null) {
				jteOutput.writeContent("\n        WHERE ");
				jteOutput.writeUserContent(rootWhere);
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
	}
	/**
	 * Keys absent from params come back null and select among the branches of render. limit must
	 * be stored as an Integer and offset as a Long, or the casts throw ClassCastException.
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

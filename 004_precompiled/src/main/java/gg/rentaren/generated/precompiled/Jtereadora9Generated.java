/*
 * Builds an Oracle SELECT statement that pages with ROWNUM subqueries rather than OFFSET/FETCH
 * clauses. A limit with an offset wraps the query two levels deep and filters a row range. A limit
 * alone wraps it once and keeps the first rows, and no limit yields a plain SELECT. In every
 * shape, ORDER BY sits in the innermost query, so any row numbering follows the sort. renderMap
 * unpacks a parameter map and delegates to render.
 */
package gg.rentaren.generated.precompiled;

import com.homihq.db2rest.jdbc.config.model.DbJoin;

import gg.jte.TemplateOutput;
import gg.jte.html.HtmlInterceptor;

import java.util.List;
import java.util.Map;

public final class Jtereadora9Generated {
	public static final String JTE_NAME = "read-ora-9.jte";
	public static final int[] JTE_LINE_INFO = {0,0,1,3,3,3,3,11,11,11,12,12,18,18,20,20,21,21,22,22,23,23,24,24,25,25,26,26,27,27,28,28,29,29,30,30,31,31,34,34,34,34,35,35,38,38,40,40,41,41,42,42,43,43,44,44,45,45,46,46,47,47,48,48,49,49,50,50,51,51,53,53,54,54,55,55,57,57,59,59,60,60,61,61,62,62,63,63,64,64,65,65,66,66,67,67,68,68,69,69,70,70,71,71,72,72,72,3,4,5,6,7,8,9,9,9,9};
	public static void render(TemplateOutput jteOutput, HtmlInterceptor jteHtmlInterceptor, List<DbJoin> joins, String rootTable, String columns, String rootWhere, String sorts, Integer limit, Long offset) {
		jteOutput.writeContent("\n");
		if (limit != null) {
			jteOutput.writeContent("\n    ");
			if (offset != null) {
				// ROWNUM is captured as rowIndex in the middle query, after the inner ORDER BY, so
				// the outer filter works on fixed numbers in sorted order. Oracle assigns ROWNUM
				// as rows are produced, so a direct condition like ROWNUM > 20 would return no
				// rows.
				jteOutput.writeContent("\n        SELECT T.* FROM\n        (\n            SELECT T.*, rownum as rowIndex FROM\n            (\n                SELECT\n                    ");
				jteOutput.writeUserContent(columns);
				jteOutput.writeContent("\n                FROM\n                    ");
				jteOutput.writeUserContent(rootTable);
				jteOutput.writeContent("\n                ");
				if (joins != null) {
					jteOutput.writeContent("\n                    ");
					for (DbJoin join : joins) {
						jteOutput.writeContent("\n                        ");
						jteOutput.writeUserContent(join.render());
						jteOutput.writeContent("\n                    ");
					}
					jteOutput.writeContent("\n                ");
				}
				jteOutput.writeContent("\n                ");
				if (rootWhere != null) {
					jteOutput.writeContent("\n                    WHERE ");
					jteOutput.writeUserContent(rootWhere);
					jteOutput.writeContent("\n                ");
				}
				jteOutput.writeContent("\n                ");
				if (sorts != null) {
					jteOutput.writeContent("\n                    ORDER BY ");
					jteOutput.writeUserContent(sorts);
					jteOutput.writeContent("\n                ");
				}
				// Both derived tables reuse the alias T, and each SELECT T.* refers to the table
				// directly beneath it. rowIndex is therefore visible to the outermost WHERE.
				jteOutput.writeContent("\n            ) T\n        ) T\n        WHERE rowIndex > ");
				jteOutput.writeUserContent(offset);
				jteOutput.writeContent(" AND rowIndex <= ");
				// offset + limit adds a Long and an Integer as a long. With offset 20 and limit
				// 10, this keeps rowIndex 21 to 30.
				jteOutput.writeUserContent(offset + limit);
				jteOutput.writeContent("\n    ");
			}else {
				// Without an offset, ORDER BY stays inside the subquery so the outer ROWNUM <=
				// limit filter keeps the first rows of the sorted result; for example, limit 5
				// keeps the top five.
				jteOutput.writeContent("\n        SELECT * FROM (\n            SELECT\n                ");
				jteOutput.writeUserContent(columns);
				jteOutput.writeContent("\n            FROM\n                ");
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
				jteOutput.writeContent("\n            ");
				if (sorts != null) {
					jteOutput.writeContent("\n                ORDER BY ");
					jteOutput.writeUserContent(sorts);
					jteOutput.writeContent("\n            ");
				}
				jteOutput.writeContent("\n        )\n        WHERE ROWNUM <= ");
				jteOutput.writeUserContent(limit);
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n");
		} else {
			// No limit means no paging wrapper, and an offset passed without a limit is ignored.
			jteOutput.writeContent("\n    SELECT\n        ");
			jteOutput.writeUserContent(columns);
			jteOutput.writeContent("\n    FROM\n        ");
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
			jteOutput.writeContent("\n    ");
			if (sorts != null) {
				jteOutput.writeContent("\n        ORDER BY ");
				jteOutput.writeUserContent(sorts);
				jteOutput.writeContent("\n    ");
			}
			jteOutput.writeContent("\n");
		}
		jteOutput.writeContent("\n");
	}
	/**
	 * Absent keys come back null and choose among the branches of render. limit must be stored as
	 * an Integer and offset as a Long, or the casts throw ClassCastException.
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

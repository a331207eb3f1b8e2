package com.homihq.db2rest.jdbc.config.model;

import java.util.List;

/**
 * One join of a read query: the join type (INNER, LEFT, ...), the joined table with its alias and
 * the ON conditions, which are ANDed. A condition compares columns, or a column with a parameter
 * placeholder, never with a literal value.
 */
public class DbJoin {
	private final String joinType;
	private final String tableName;
	private final String alias;
	private final List<String> onConditions;

	public DbJoin(String joinType, String tableName, String alias, List<String> onConditions) {
		this.joinType = joinType;
		this.tableName = tableName;
		this.alias = alias;
		this.onConditions = onConditions;
	}

	/** The clause as the read templates place it after FROM; the alias takes no AS, which Oracle refuses. */
	public String render() {
		return joinType + " JOIN " + tableName + " " + alias + " ON " + String.join(" AND ", onConditions);
	}
}

/*
 * Each read test renders a template with the same join, columns, WHERE and sort, then runs it
 * through page and compares the user ids of the returned rows in order. Every call to database
 * opens a fresh, filled database, so no test sees another's data. The update tests check the order
 * of the placeholders and the layout of the MSSQL statement.
 */
package gg.rentaren.generated.precompiled;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.homihq.db2rest.jdbc.config.model.DbJoin;
import gg.jte.output.StringOutput;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Runs the generated SQL on H2 in the mode of each dialect. Users 1 to 6 each have one order whose
 * total is ten times the user id; the WHERE keeps totals of at least 20, so users 2 to 6 remain.
 */
class SqlTemplatesTest {
	private static final String DEFAULT = "jdbc:h2:mem:";
	private static final String ORACLE = "jdbc:h2:mem:;MODE=Oracle";
	private static final String MSSQL = "jdbc:h2:mem:;MODE=MSSQLServer";
	/**
	 * One inner join from users u to orders o; each user has one order, so each user yields
	 * exactly one row.
	 */
	private static final List<DbJoin> JOINS = List.of(new DbJoin("INNER", "orders", "o", List.of("o.user_id = u.id")));
	private static final String COLUMNS = "u.id, o.total";
	private static final String WHERE = "o.total >= ?";
	private static final String SORTS = "u.id DESC";

	interface ReadTemplate {
		/**
		 * One shape for the four read templates, so that page can run any of them; limit and
		 * offset may be null.
		 */
		void render(StringOutput out, List<DbJoin> joins, String rootTable, String columns, String rootWhere, String sorts, Integer limit, Long offset);
	}

	/**
	 * Each generated render takes null as its second argument here.
	 */
	private static final ReadTemplate READ = (out, j, t, c, w, s, l, o) -> JtereadGenerated.render(out, null, j, t, c, w, s, l, o);
	private static final ReadTemplate ORA12 = (out, j, t, c, w, s, l, o) -> Jtereadora12Generated.render(out, null, j, t, c, w, s, l, o);
	private static final ReadTemplate ORA9 = (out, j, t, c, w, s, l, o) -> Jtereadora9Generated.render(out, null, j, t, c, w, s, l, o);
	private static final ReadTemplate MSSQL_READ = (out, j, t, c, w, s, l, o) -> JtereadmssqlGenerated.render(out, null, j, t, c, w, s, l, o);

	private static List<Integer> page(String url, ReadTemplate template, String sorts, Integer limit, Long offset) throws SQLException {
		StringOutput out = new StringOutput();
		// The root table is written with its alias u, which the join condition, the columns and
		// the sort refer to.
		template.render(out, JOINS, "users u", COLUMNS, WHERE, sorts, limit, offset);
		try (Connection connection = database(url); PreparedStatement statement = connection.prepareStatement(out.toString())) {
			// Binds the only placeholder, in WHERE, to 20. That keeps totals 20 to 60, so users 2
			// to 6 remain.
			statement.setInt(1, 20);
			List<Integer> ids = new ArrayList<>();
			try (ResultSet rows = statement.executeQuery()) {
				while (rows.next()) {
					// Only the first selected column, u.id, is collected.
					ids.add(rows.getInt(1));
				}
			}
			return ids;
		}
	}

	private static Connection database(String url) throws SQLException {
		// An unnamed H2 in-memory URL gives each connection its own empty database, so the CREATE
		// TABLE statements never find tables already there. The MODE part only changes the SQL
		// dialect that H2 accepts.
		Connection connection = DriverManager.getConnection(url);
		try (Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE users (id INT PRIMARY KEY, name VARCHAR(20))");
			statement.execute("CREATE TABLE orders (id INT PRIMARY KEY, user_id INT, total INT)");
		}
		try (PreparedStatement user = connection.prepareStatement("INSERT INTO users VALUES (?, ?)");
				PreparedStatement order = connection.prepareStatement("INSERT INTO orders VALUES (?, ?, ?)")) {
			for (int id = 1; id <= 6; id++) {
				user.setInt(1, id);
				user.setString(2, "user" + id);
				user.executeUpdate();
				order.setInt(1, id);
				order.setInt(2, id);
				// Each order id equals its user id, and its total is ten times that id.
				order.setInt(3, id * 10);
				order.executeUpdate();
			}
		}
		return connection;
	}

	@Test
	void readReturnsTheRequestedPage() throws SQLException {
		// Sorted descending, the rows are 6, 5, 4, 3, 2; offset 1 skips 6, and limit 2 keeps 5 and
		// 4.
		assertEquals(List.of(5, 4), page(DEFAULT, READ, SORTS, 2, 1L));
	}

	@Test
	void readDropsAnOffsetWithoutLimit() throws SQLException {
		StringOutput out = new StringOutput();
		// Rendered without joins, WHERE or sort, to show that an offset alone writes no OFFSET
		// clause.
		JtereadGenerated.render(out, null, null, "users u", "u.id", null, null, null, 3L);
		assertFalse(out.toString().contains("OFFSET"));
		// The offset of 3 is therefore ignored, and all five rows come back.
		assertEquals(List.of(6, 5, 4, 3, 2), page(DEFAULT, READ, SORTS, null, 3L));
	}

	@Test
	void readOra12PagesWithAndWithoutOffset() throws SQLException {
		assertEquals(List.of(5, 4), page(ORACLE, ORA12, SORTS, 2, 1L));
		// Without an offset the page starts at the first row.
		assertEquals(List.of(6, 5), page(ORACLE, ORA12, SORTS, 2, null));
	}

	@Test
	void readOra9PagesThroughRownumInEachBranch() throws SQLException {
		assertEquals(List.of(5, 4), page(ORACLE, ORA9, SORTS, 2, 1L));
		assertEquals(List.of(6, 5), page(ORACLE, ORA9, SORTS, 2, null));
		// With no limit this template ignores the offset as well.
		assertEquals(List.of(6, 5, 4, 3, 2), page(ORACLE, ORA9, SORTS, null, 1L));
	}

	@Test
	void readMssqlPagesInEachBranch() throws SQLException {
		assertEquals(List.of(5, 4), page(MSSQL, MSSQL_READ, SORTS, 2, 1L));
		assertEquals(List.of(6, 5), page(MSSQL, MSSQL_READ, SORTS, 2, null));
		// Without sorts the expected rows come in ascending id order, 2 to 6, so offset 1 with
		// limit 2 gives 3 and 4.
		assertEquals(List.of(3, 4), page(MSSQL, MSSQL_READ, null, 2, 1L));
		assertEquals(List.of(2, 3), page(MSSQL, MSSQL_READ, null, 2, null));
		// An offset with no limit is ignored here too.
		assertEquals(List.of(2, 3, 4, 5, 6), page(MSSQL, MSSQL_READ, null, null, 1L));
	}

	@Test
	void updateChangesTheRowsItsWhereSelects() throws SQLException {
		StringOutput out = new StringOutput();
		// The third argument is the WHERE condition and the fourth is the SET assignment.
		JteupdateGenerated.render(out, null, "users", "id = ?", "name = ?");
		try (Connection connection = database(DEFAULT); PreparedStatement update = connection.prepareStatement(out.toString())) {
			// The SET placeholder is bound first and the WHERE placeholder second, which matches a
			// statement that writes SET before WHERE.
			update.setString(1, "renamed");
			update.setInt(2, 3);
			// Only user 3 matches id = 3, so exactly one row changes.
			assertEquals(1, update.executeUpdate());
			PreparedStatement renamed = connection.prepareStatement("SELECT id FROM users WHERE name = ?");
			renamed.setString(1, "renamed");
			try (ResultSet rows = renamed.executeQuery()) {
				rows.next();
				assertEquals(3, rows.getInt(1));
				assertFalse(rows.next());
			}
		}
	}

	@Test
	void updateMssqlNamesTheAliasAndUpdatesFromTheTable() {
		StringOutput out = new StringOutput();
		// The alias to update is passed separately as the last argument.
		JteupdatemssqlGenerated.render(out, null, "users u", "u.id = ?", "u.name = ?", "u");
		// Runs of whitespace are collapsed, so only the words and their order are compared.
		assertEquals("UPDATE u SET u.name = ? FROM users u WHERE u.id = ?", out.toString().trim().replaceAll("\\s+", " "));
	}
}

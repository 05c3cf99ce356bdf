package com.dalnovex.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Points ImportData and MyUtilForGetMetaData at the MariaDB server on this machine (README;
 * .ci/run starts it) unless the asset.* and mattercarding.* system properties say otherwise, and
 * gives the tests plain JDBC on the two databases.
 */
public abstract class LocalMariaDbSupport {

	static {
		set("asset", "utf8&nullDatabaseMeansCurrent=true");
		set("mattercarding", "gbk");
	}

	private static void set(String db, String parameters) {
		System.setProperty(db + ".jdbcurl", System.getProperty(db + ".jdbcurl",
				"jdbc:mysql://127.0.0.1:3306/" + db + "?useUnicode=true&characterEncoding=" + parameters));
		System.setProperty(db + ".user", System.getProperty(db + ".user", "dalnovex"));
		System.setProperty(db + ".password", System.getProperty(db + ".password", "dalnovex"));
	}

	private static Connection connect(String db) {
		String url = System.getProperty(db + ".jdbcurl");
		try {
			return DriverManager.getConnection(url, System.getProperty(db + ".user"), System.getProperty(db + ".password"));
		} catch (SQLException e) {
			throw new AssertionError("no MariaDB database at " + url + ": install and start it as README says", e);
		}
	}

	/** Runs the statements on the database db. */
	static void exec(String db, String... sqls) throws SQLException {
		try (Connection c = connect(db); Statement st = c.createStatement()) {
			for (String sql : sqls) {
				st.execute(sql);
			}
		}
	}

	/** Empties every table of the database db. */
	static void clear(String db) throws SQLException {
		for (String table : rows(db, "show tables")) {
			exec(db, "delete from " + table);
		}
	}

	/** The rows of the query, each as its values joined by '|', sorted. */
	static List<String> rows(String db, String sql) throws SQLException {
		List<String> rows = new ArrayList<String>();
		try (Connection c = connect(db); ResultSet rs = c.createStatement().executeQuery(sql)) {
			while (rs.next()) {
				StringBuilder row = new StringBuilder(rs.getString(1));
				for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append('|').append(rs.getString(i));
				}
				rows.add(row.toString());
			}
		}
		Collections.sort(rows);
		return rows;
	}

	interface Main {
		void run() throws Exception;
	}

	/** What the program prints to System.out. */
	static String printed(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}

/*
 * Sets up and drives the test database objects used by the connection factory tests.
 * createTestObjects loads the settings, creates T_CF and the three procedures, and empties the
 * table; CREATE OR REPLACE lets the setup run again without errors. in, outCount, BIND_IN and
 * bindOut build the parameter maps and binders that callProcess expects. update, rows and join
 * read and write with plain JDBC over an unpooled connection that is closed after each call, so
 * the assertions check the table without going through the code under test.
 */
package com.platform.ecif.common.database;

import com.platform.ecif.common.config.ApplicationConfig;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.platform.ecif.common.database.inf.IDisposeProcessParam;
import com.platform.ecif.common.database.inf.IDisposeProcessParamWithOut;

/**
 * Test table T_CF with three procedures: T_CF_IN (in only), T_CF_INOUT (in and out) and
 * T_CF_ROWS (in, out and rows), plus plain JDBC reads and writes with bound values.
 */
public class DbTestSupport {

	public static void createTestObjects() throws DatabaseException {
		ApplicationConfig.getInstance();
		// IF NOT EXISTS keeps a table that already exists; the DELETE at the end removes rows left
		// by earlier runs.
		ConnectionFactory.excuteSql("CREATE TABLE IF NOT EXISTS T_CF (ID INT PRIMARY KEY, NAME VARCHAR(20)) ENGINE=InnoDB");
		ConnectionFactory.excuteSql("CREATE OR REPLACE PROCEDURE T_CF_IN(IN I_ID INT, IN I_NAME VARCHAR(20)) "
				+ "INSERT INTO T_CF VALUES (I_ID, I_NAME)");
		ConnectionFactory.excuteSql("CREATE OR REPLACE PROCEDURE T_CF_INOUT(IN I_ID INT, IN I_NAME VARCHAR(20), OUT O_CNT INT) "
				+ "BEGIN INSERT INTO T_CF VALUES (I_ID, I_NAME); SELECT COUNT(*) INTO O_CNT FROM T_CF; END");
		// Returns both an out count and a result set holding the rows whose ID is at least the
		// given id, ordered by ID.
		ConnectionFactory.excuteSql("CREATE OR REPLACE PROCEDURE T_CF_ROWS(IN I_ID INT, OUT O_CNT INT) "
				+ "BEGIN SELECT COUNT(*) INTO O_CNT FROM T_CF WHERE ID >= I_ID; "
				+ "SELECT ID, NAME FROM T_CF WHERE ID >= I_ID ORDER BY ID; END");
		ConnectionFactory.excuteSql("DELETE FROM T_CF");
	}

	public static Map<String, Object> in(int id, String name) {
		Map<String, Object> in = new HashMap<String, Object>();
		in.put("I_ID", id);
		// A null name leaves I_NAME out, and BIND_IN then skips parameter 2. This is needed for
		// T_CF_ROWS, whose second parameter is the out count.
		if (name != null) {
			in.put("I_NAME", name);
		}
		return in;
	}

	public static Map<String, Class<?>> outCount() {
		Map<String, Class<?>> out = new HashMap<String, Class<?>>();
		// Maps the out parameter name to its Java type; the binders here register the index
		// themselves.
		out.put("O_CNT", Integer.class);
		return out;
	}

	public static final IDisposeProcessParam BIND_IN = new IDisposeProcessParam() {
		@Override
		public void run(CallableStatement st, Map<String, Object> param) throws SQLException {
			// I_ID must be present as an Integer, because it is unboxed directly.
			st.setInt(1, (Integer) param.get("I_ID"));
			if (param.containsKey("I_NAME")) {
				st.setString(2, (String) param.get("I_NAME"));
			}
		}
	};

	/** Registers the out count as the last parameter. */
	public static IDisposeProcessParamWithOut bindOut(final int index) {
		return new IDisposeProcessParamWithOut() {
			@Override
			public void run(CallableStatement st, Map<String, Class<?>> outParamMap) throws SQLException {
				// The out map is not read; only the index decides where the INTEGER out parameter
				// is registered.
				st.registerOutParameter(index, Types.INTEGER);
			}
		};
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object... values) throws SQLException {
		PreparedStatement st = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameters are numbered from 1, so values[0] binds to the first ?.
			st.setObject(i + 1, values[i]);
		}
		return st;
	}

	public static int update(String sql, Object... values) throws Exception {
		Connection conn = ConnectionFactory.getConnection(ConnectionFactory.NO_CONN_POOL);
		try {
			return prepare(conn, sql, values).executeUpdate();
		} finally {
			conn.close();
		}
	}

	/** Each row's columns joined by '|'. */
	public static List<String> rows(String sql, Object... values) throws Exception {
		Connection conn = ConnectionFactory.getConnection(ConnectionFactory.NO_CONN_POOL);
		try {
			return join(prepare(conn, sql, values).executeQuery());
		} finally {
			conn.close();
		}
	}

	public static List<String> join(ResultSet rs) throws SQLException {
		List<String> rows = new ArrayList<String>();
		// The column count is read once. Each value is read as a string, so a NULL column shows as
		// "null" in the joined row, while a normal row looks like "2|b".
		int cols = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i <= cols; i++) {
				sb.append(i > 1 ? "|" : "").append(rs.getString(i));
			}
			rows.add(sb.toString());
		}
		return rows;
	}
}

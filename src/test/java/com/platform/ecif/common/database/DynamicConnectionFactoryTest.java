/*
 * Runs the same procedure and query checks through DynamicConnectionFactory, passing a
 * DynamicConnInfo on every call instead of using the global pool. The connection details are
 * copied from the loaded settings, so both infos reach the same database as ConnectionFactory;
 * only the type and key differ. T_CF is emptied only by the class setup, and the test uses ids 21
 * and 22 and filters on them.
 */
package com.platform.ecif.common.database;

import static com.platform.ecif.common.database.DbTestSupport.BIND_IN;
import static com.platform.ecif.common.database.DbTestSupport.bindOut;
import static com.platform.ecif.common.database.DbTestSupport.in;
import static com.platform.ecif.common.database.DbTestSupport.outCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.database.inf.IDisposeProcessResult;
import com.platform.ecif.common.database.inf.IDisposeQuerySQLResult;
import com.platform.ecif.common.err.SystemError;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class DynamicConnectionFactoryTest {

	@BeforeClass
	public static void init() throws Exception {
		DbTestSupport.createTestObjects();
	}

	private static DynamicConnInfo info(String type, String driverClass) {
		DynamicConnInfo info = new DynamicConnInfo();
		info.setType(type);
		// The key is built from the type, so the pooled and direct infos never share a key.
		info.setKey("ECIF-" + type);
		info.setDriverClass(driverClass);
		info.setUrl(SystemParam.getDatabaseJdbcUrl());
		info.setUser(SystemParam.getDatabaseUser());
		info.setPassword(SystemParam.getDatabasePassword());
		return info;
	}

	@Test
	public void connectionsByKeyProceduresAndQuery() throws Exception {
		DynamicConnInfo pooled = info(DynamicConnectionFactory.CONN_TYPE_C3P0, SystemParam.getDatabaseDriverClass());
		DynamicConnInfo direct = info(DynamicConnectionFactory.NO_CONN_POOL, SystemParam.getDatabaseDriverClass());
		Connection conn = DynamicConnectionFactory.getConnection(direct);
		assertTrue(conn.isValid(5));
		conn.close();
		assertTrue(DynamicConnectionFactory.test(pooled));

		DynamicConnectionFactory.callProcess(pooled, "T_CF_IN", 2, in(21, "a"), BIND_IN);
		DynamicConnectionFactory.callProcess(pooled, "T_CF_INOUT", in(22, "b"), outCount(), BIND_IN, bindOut(3));
		final List<String> got = new ArrayList<String>();
		// With 21 and 22 inserted, ID >= 21 counts 2 and returns both rows in ID order.
		DynamicConnectionFactory.callProcess(pooled, "T_CF_ROWS", in(21, null), outCount(), BIND_IN, bindOut(2), new IDisposeProcessResult() {
			@Override
			public void run(CallableStatement st, ResultSet rs) throws SQLException {
				got.add("count=" + st.getInt(2));
				got.addAll(DbTestSupport.join(rs));
			}
		});
		assertEquals(Arrays.asList("count=2", "21|a", "22|b"), got);

		got.clear();
		// The query uses the direct info and still sees the rows written through the pooled one.
		DynamicConnectionFactory.callQuerySql(direct, "SELECT NAME FROM T_CF WHERE ID > 20 ORDER BY ID", new IDisposeQuerySQLResult() {
			@Override
			public void run(Statement st, ResultSet rs) throws SQLException {
				got.addAll(DbTestSupport.join(rs));
			}
		});
		assertEquals(Arrays.asList("a", "b"), got);
	}

	@Test
	public void unknownDriverClassRaises10202() throws Exception {
		try {
			// A driver class that cannot be loaded raises ERROR_DATABASE_DRIVER_CLASS_NOT_FOUND
			// when the connection is requested.
			DynamicConnectionFactory.getConnection(info(DynamicConnectionFactory.NO_CONN_POOL, "no.such.Driver"));
			fail();
		} catch (DatabaseException e) {
			assertEquals(SystemError.ERROR_DATABASE_DRIVER_CLASS_NOT_FOUND, e.getErrorCode());
		}
	}
}

/*
 * Exercises ConnectionFactory against the T_CF table and its three procedures. It covers pooled
 * and unpooled connections, procedure calls with in parameters, out parameters and result sets,
 * batch and single SQL, and the error codes raised on failure. The test objects are created once
 * per class and T_CF is emptied before each test, so every test starts with zero rows.
 */
package com.platform.ecif.common.database;

import static com.platform.ecif.common.database.DbTestSupport.BIND_IN;
import static com.platform.ecif.common.database.DbTestSupport.bindOut;
import static com.platform.ecif.common.database.DbTestSupport.in;
import static com.platform.ecif.common.database.DbTestSupport.outCount;
import static com.platform.ecif.common.database.DbTestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ConnectionFactoryTest {

	@BeforeClass
	public static void init() throws Exception {
		DbTestSupport.createTestObjects();
	}

	@Before
	public void empty() throws Exception {
		ConnectionFactory.excuteSql("DELETE FROM T_CF");
	}

	@Test
	public void pooledAndUnpooledConnectionsAndTest() throws Exception {
		// Both supported type strings must give a live connection; isValid waits up to 5 seconds.
		for (String type : new String[] { ConnectionFactory.CONN_TYPE_C3P0, ConnectionFactory.NO_CONN_POOL }) {
			Connection conn = ConnectionFactory.getConnection(type);
			assertTrue(type, conn.isValid(5));
			conn.close();
		}
		assertTrue(ConnectionFactory.test());
		try {
			// Any other type string is rejected with ERROR_DATABASE_NOT_SUPPORT_DB.
			ConnectionFactory.getConnection("ORACLE");
			fail();
		} catch (DatabaseException e) {
			assertEquals(SystemError.ERROR_DATABASE_NOT_SUPPORT_DB, e.getErrorCode());
		}
	}

	@Test
	public void proceduresInOnlyInOutAndRows() throws Exception {
		// T_CF_IN has only in parameters, so this overload takes no out map; the 2 matches its two
		// parameters.
		ConnectionFactory.callProcess("T_CF_IN", 2, in(1, "a"), BIND_IN);
		// T_CF_INOUT's out count comes third, after its two in parameters, so bindOut(3) registers
		// index 3.
		ConnectionFactory.callProcess("T_CF_INOUT", in(2, "b"), outCount(), BIND_IN, bindOut(3));
		assertEquals(Arrays.asList("1|a", "2|b"), rows("SELECT ID, NAME FROM T_CF ORDER BY ID"));

		final List<String> got = new ArrayList<String>();
		// in(2, null) binds only I_ID=2. With rows 1 and 2 present, the procedure reports count 1
		// and returns the single row 2|b; the handler reads the count from the statement and the
		// row from the result set.
		ConnectionFactory.callProcess("T_CF_ROWS", in(2, null), outCount(), BIND_IN, bindOut(2), new IDisposeProcessResult() {
			@Override
			public void run(CallableStatement st, ResultSet rs) throws SQLException {
				got.add("count=" + st.getInt(2));
				got.addAll(DbTestSupport.join(rs));
			}
		});
		assertEquals(Arrays.asList("count=1", "2|b"), got);
	}

	@Test
	public void batchQueryAndUpdate() throws Exception {
		// callBatchSql returns one string per statement, holding the number of rows that statement
		// changed.
		assertEquals(Arrays.asList("1", "1"), ConnectionFactory.callBatchSql(Arrays.asList(
				"INSERT INTO T_CF VALUES (1, 'a')", "INSERT INTO T_CF VALUES (2, 'b')")));
		final List<String> got = new ArrayList<String>();
		ConnectionFactory.callQuerySql("SELECT ID, NAME FROM T_CF ORDER BY ID", new IDisposeQuerySQLResult() {
			@Override
			public void run(Statement st, ResultSet rs) throws SQLException {
				got.addAll(DbTestSupport.join(rs));
			}
		});
		assertEquals(Arrays.asList("1|a", "2|b"), got);
		// excuteSql returns the update count, here 2 for both rows.
		assertEquals(2, ConnectionFactory.excuteSql("UPDATE T_CF SET NAME = 'c'"));
		assertEquals(2, ConnectionFactory.singleSql("SELECT ID FROM T_CF"));

		// With a chunk size of 2, the three inserts run as chunks of 2 and 1; all of them are
		// stored, giving 5 rows.
		ConnectionFactory.callBatchSql(Arrays.asList("INSERT INTO T_CF VALUES (3, 'd')",
				"INSERT INTO T_CF VALUES (4, 'e')", "INSERT INTO T_CF VALUES (5, 'f')"), 2);
		assertEquals(5, rows("SELECT ID FROM T_CF").size());
	}

	@Test
	public void failingChunkedBatchRollsEverythingBack() throws Exception {
		try {
			// The third insert repeats key 10. Although the first chunk of two would succeed
			// alone, the whole batch is rolled back and T_CF stays empty.
			ConnectionFactory.callBatchSql(Arrays.asList("INSERT INTO T_CF VALUES (10, 'a')",
					"INSERT INTO T_CF VALUES (11, 'b')", "INSERT INTO T_CF VALUES (10, 'dup')"), 2);
			fail();
		} catch (DatabaseException e) {
			assertEquals(SystemError.ERROR_DATABASE_PROCESS_ERROR, e.getErrorCode());
		}
		assertEquals(0, rows("SELECT ID FROM T_CF").size());
	}

	@Test
	public void sqlErrorsRaise10204() {
		try {
			// A failing query and a failing update are both wrapped in DatabaseException with
			// ERROR_DATABASE_PROCESS_ERROR.
			ConnectionFactory.singleSql("SELECT * FROM NO_SUCH_TABLE");
			fail();
		} catch (DatabaseException e) {
			assertEquals(SystemError.ERROR_DATABASE_PROCESS_ERROR, e.getErrorCode());
		}
		try {
			ConnectionFactory.excuteSql("UPDATE NO_SUCH_TABLE SET X = 1");
			fail();
		} catch (DatabaseException e) {
			assertEquals(SystemError.ERROR_DATABASE_PROCESS_ERROR, e.getErrorCode());
		}
	}
}

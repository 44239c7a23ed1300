/*
 * Checks that message bodies and step records reach the C_J_W_MSG_LOG and C_J_W_STEP_LOG tables
 * when log.db is true. It also checks that the database log writer works again after stop and
 * restart, and that nothing is written when log.db is false. The writes happen on background
 * threads, so each test tags its rows with a random 12-character cif id and polls for them. Class
 * setup loads the settings and sets log.db to true; the last test sets it to false and restores it
 * in finally.
 */
package com.platform.ecif.common.log.db;

import static org.junit.Assert.assertEquals;

import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.database.DbTestSupport;
import com.platform.ecif.common.inner.msg.InnerMessageKey;
import com.platform.ecif.common.inner.msg.InnerMsgLogUtil;
import com.platform.ecif.common.log.ALog;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.util.CommonUtil;
import com.platform.ecif.common.util.LogUtil;
import com.platform.ecif.common.util.MessageUtil;
import com.platform.ecif.common.util.MessageUtilTest;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseLogTest {
	private static final String MESSAGE = MessageUtilTest.MESSAGE;
	/**
	 * The stored body is expected to be the text from <body> up to, but not including, </service>.
	 */
	private static final String BODY = MESSAGE.substring(MESSAGE.indexOf("<body>"), MESSAGE.indexOf("</service>"));

	@BeforeClass
	public static void init() {
		ApplicationConfig.getInstance();
		ApplicationContext.getInstance().param.put("log.db", "true");
	}

	/**
	 * Queries at once, then every 100 ms until at least count rows exist or 10 seconds pass. It
	 * returns whatever was found, so the assertion shows any rows that are missing.
	 */
	private static List<String> waitForRows(int count, String sql, String cifId) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		List<String> rows = DbTestSupport.rows(sql, cifId);
		while (rows.size() < count && System.currentTimeMillis() < end) {
			Thread.sleep(100);
			rows = DbTestSupport.rows(sql, cifId);
		}
		return rows;
	}

	@Test
	public void messageBodiesLandWithTypeOrReturnCode() throws Exception {
		String id = CommonUtil.getRandomString(12);
		// The plain message written with "0" is stored with type 0, while the error message
		// written with "1" is stored with its return code 10204. MSG_SIZE holds the length of each
		// whole message.
		String error = MessageUtil.processErrorMessage(MESSAGE, 10204, "数据库错误");
		ALog log = ALog.getMessageBodyLog(DatabaseLogTest.class);
		LogUtil.writeBodyLog(log, id, CommonUtil.now(), MESSAGE, "0");
		LogUtil.writeBodyLog(log, id, CommonUtil.now(), error, "1");
		assertEquals(Arrays.asList("0|" + BODY + "|" + MESSAGE.length(), "10204|" + BODY + "|" + error.length()),
				waitForRows(2, "SELECT MSG_TYPE, MSG_BODY, MSG_SIZE FROM C_J_W_MSG_LOG WHERE CIF_ID = ? ORDER BY MSG_TYPE", id));
	}

	@Test
	public void stepRecordsLandWithStepNumberAndMessageFields() throws Exception {
		String id = CommonUtil.getRandomString(12);
		LogUtil.writeRecordLog(ALog.getMessageRecordLog(DatabaseLogTest.class), new FLog(DatabaseLogTest.class), 0,
				id, CommonUtil.now(), "return", MESSAGE);
		// The step fields are taken from the message itself; the "return" step is stored as step 4
		// at INFO level with error code 0.
		assertEquals(Collections.singletonList("INFO|0|SEQ00001||301000|01|11002000001|4"), waitForRows(1,
				"SELECT LOG_LEVEL, ERROR_CODE, TRANSACTION_SN, TRANSACTION_ID, REQUESTER_ID, SERVICE_SCENE, SERVICE_CODE, STEP "
						+ "FROM C_J_W_STEP_LOG WHERE CIF_ID = ?", id));

		String given = CommonUtil.getRandomString(12);
		// With explicit field arguments, "execute" is stored as step 2 at DEBUG level, and the
		// transaction fields come from the arguments.
		LogUtil.writeRecordLog(ALog.getMessageRecordLog(DatabaseLogTest.class), 0, given, CommonUtil.now(), "execute",
				"SN-R2", "TID-R2", "REQ-R2", "SVC-R2", "09");
		assertEquals(Collections.singletonList("DEBUG|SN-R2|TID-R2|REQ-R2|09|SVC-R2|2"), waitForRows(1,
				"SELECT LOG_LEVEL, TRANSACTION_SN, TRANSACTION_ID, REQUESTER_ID, SERVICE_SCENE, SERVICE_CODE, STEP "
						+ "FROM C_J_W_STEP_LOG WHERE CIF_ID = ?", given));

		Map<String, String> header = new HashMap<String, String>();
		header.put(InnerMessageKey.OUTTER_ID, "OUT0001");
		String inner = CommonUtil.getRandomString(12);
		// InnerMsgLogUtil stores the given level ERROR, 12001 as the error code and the header's
		// OUTTER_ID as the transaction sn; the "parse" step is stored as step 1.
		InnerMsgLogUtil.writeRecordLog(ALog.getMessageRecordLog(DatabaseLogTest.class), 12001, inner, CommonUtil.now(),
				"parse", "ERROR", header);
		assertEquals(Collections.singletonList("ERROR|12001|OUT0001|1"), waitForRows(1,
				"SELECT LOG_LEVEL, ERROR_CODE, TRANSACTION_SN, STEP FROM C_J_W_STEP_LOG WHERE CIF_ID = ?", inner));
	}

	@Test
	public void restartAfterStopWritesAgain() throws Exception {
		DLog.stop();
		// Waits up to 10 seconds for every DbLogThread to finish, so that no old writer is still
		// running when restart begins.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof DbLogThread) {
				t.join(10000);
			}
		}
		DbLogFactory.getInstance().restart();
		String id = CommonUtil.getRandomString(12);
		LogUtil.writeRecordLog(ALog.getMessageRecordLog(DatabaseLogTest.class), 0, id, CommonUtil.now(), "execute",
				"SN-R3", "TID-R3", "REQ-R3", "SVC-R3", "09");
		assertEquals(Collections.singletonList("TID-R3"),
				waitForRows(1, "SELECT TRANSACTION_ID FROM C_J_W_STEP_LOG WHERE CIF_ID = ?", id));
	}

	@Test
	public void nothingIsWrittenUnlessLogDbIsTrue() throws Exception {
		ApplicationContext.getInstance().param.put("log.db", "false");
		try {
			String id = CommonUtil.getRandomString(12);
			LogUtil.writeRecordLog(ALog.getMessageRecordLog(DatabaseLogTest.class), new FLog(DatabaseLogTest.class), 0,
					id, CommonUtil.now(), "revice", MESSAGE);
			// The 1.5-second pause gives a background writer time to store a row, if it were going
			// to, before the test checks that there are zero rows.
			Thread.sleep(1500);
			assertEquals(0, DbTestSupport.rows("SELECT STEP FROM C_J_W_STEP_LOG WHERE CIF_ID = ?", id).size());
		} finally {
			// Restored in finally so that later tests still log to the database.
			ApplicationContext.getInstance().param.put("log.db", "true");
		}
	}
}

/*
 * Checks that reset also reads the ECIF_PARAM table: a row inserted directly shows up in
 * ApplicationContext.param after reset. The row is deleted before the insert, so a leftover from a
 * failed run cannot block it, and deleted again in finally.
 */
package com.platform.ecif.common.config;

import static org.junit.Assert.assertEquals;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.database.DbTestSupport;

import org.junit.Test;

public class DatabaseConfigTest {

	@Test
	public void parameterTableRowsLoadOnReset() throws Exception {
		ApplicationConfig.getInstance();
		DbTestSupport.update("DELETE FROM ECIF_PARAM WHERE PARAM_KEY = ?", "test.db.param");
		DbTestSupport.update("INSERT INTO ECIF_PARAM VALUES (?, ?)", "test.db.param", "from-table");
		try {
			ApplicationConfig.getInstance().reset();
			assertEquals("from-table", ApplicationContext.getInstance().param.getString("test.db.param"));
		} finally {
			DbTestSupport.update("DELETE FROM ECIF_PARAM WHERE PARAM_KEY = ?", "test.db.param");
		}
	}
}

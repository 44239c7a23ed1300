/*
 * Checks that the configuration files fill ApplicationContext.param, that reset drops in-memory
 * changes and reloads from the files, and that the typed parameter getters fall back to defaults
 * when keys are absent. Both tests change the one shared param map directly with put and remove.
 */
package com.platform.ecif.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.context.Context;
import com.platform.ecif.common.context.ParamKey;
import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.log.LogParam;

import org.junit.Test;

public class ApplicationConfigTest {

	@Test
	public void filesLoadIntoParamAndResetReloadsThem() {
		Context<Object> param = ApplicationContext.getInstance().param;
		ApplicationConfig.getInstance();
		assertEquals("flog.log", LogParam.getLogName());
		assertEquals(1024L * 1024, LogParam.getLogFileSize());
		assertEquals("tcp://localhost:61616", SystemParam.getMqDefaultServerUrl());
		assertEquals("sys-header|SERVICE_CODE", param.getString("MESSAGE.TYPE.ESB.SERVICE.CODE"));
		// A value put at run time can be read at once through the ParamKey constant; the out key
		// reads back "out-program".
		param.put("program.dataservice.in", "in-program");
		param.put("program.dataservice.out", "out-program");
		assertEquals("out-program", param.getString(ParamKey.program_dataservice_out));

		param.put("log.name", "changed.log");
		param.put("only.in.memory", "x");
		// After reset, the changed log.name is back to the file's flog.log and the key that
		// existed only in memory is gone, so reset rebuilds the map rather than merging into it.
		ApplicationConfig.getInstance().reset();
		assertEquals("flog.log", LogParam.getLogName());
		assertNull(param.getString("only.in.memory"));
	}

	@Test
	public void absentKeysGiveTheirDefaults() {
		ApplicationConfig.getInstance();
		Context<Object> param = ApplicationContext.getInstance().param;
		param.remove("file.count");
		param.remove("log.level");
		assertEquals(LogParam.default_file_count, LogParam.getLogFileCount());
		assertEquals(LogParam.default_log_level, LogParam.getLogLevel());
		// The limit is first 1000, then the default key's 7, and finally the per-type key's 3,
		// which takes priority over the default.
		assertEquals(1000, SystemParam.getFcTypeCounterLimit("A"));
		param.put("fc.type.counter.limit.default", "7");
		assertEquals(7, SystemParam.getFcTypeCounterLimit("A"));
		// An Integer works as well as the string "7" because Context reads every value through
		// toString.
		param.put("fc.type.counter.limit.A", 3);
		assertEquals(3, SystemParam.getFcTypeCounterLimit("A"));
		assertEquals(30L * 60 * 1000, SystemParam.getWaitTimeOut());
	}
}

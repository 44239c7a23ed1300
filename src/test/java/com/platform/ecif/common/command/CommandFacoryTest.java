/*
 * Tests that CommandFacory builds the command class configured for a service code, and that
 * unknown codes raise the right error code. Class setup loads the settings and then, in the shared
 * config, maps 01A001 to the nested EchoCommand and 01A002 to a class name that does not exist.
 * The success test also prints the result through the file log and waits until its text appears in
 * the log file.
 */
package com.platform.ecif.common.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.platform.ecif.common.TestFiles;
import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.database.ProcessResult;
import com.platform.ecif.common.err.SystemError;
import com.platform.ecif.common.exception.CommonException;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.messagequeue.message.ResponseMessage;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class CommandFacoryTest {

	public static class EchoCommand extends Command {
		public EchoCommand(String innerId, Map<String, String> header, Map<String, String> paramIn, List<String> paramOut) {
			super(innerId, header, paramIn, paramOut);
		}

		@Override
		public String getCommandName() {
			return "echo";
		}

		@Override
		protected ProcessResult execute() {
			ProcessResult result = new ProcessResult();
			for (String name : paramOut) {
				// Adding the transaction code as a prefix shows that execute received it: running
				// 01A001 with CUST_NO=100000001 gives "01A001:100000001".
				result.getOutValues().put(name, tranCode + ":" + getInParamValue(name));
			}
			return result;
		}
	}

	@BeforeClass
	public static void init() {
		ApplicationConfig.getInstance();
		ApplicationContext.getInstance().config.put("01A001", EchoCommand.class.getName());
		ApplicationContext.getInstance().config.put("01A002", "com.platform.ecif.common.command.NoSuchCommand");
	}

	@Test
	public void configuredCommandIsBuiltAndExecuted() throws Exception {
		Map<String, String> paramIn = new HashMap<String, String>();
		paramIn.put("CUST_NO", "100000001");
		Command command = CommandFacory.getCommand("inner-1", "01A001", new HashMap<String, String>(), paramIn,
				Arrays.asList("CUST_NO"));
		ProcessResult result = command.execute("01A001", "0");
		assertEquals(SystemError.PROCESS_SUCCESS_CODE, result.getRetCode());
		assertEquals("01A001:100000001", result.getOutValues().get("CUST_NO"));

		new ResponseMessage(Collections.singletonList(result)).print(new FLog(CommandFacoryTest.class));
		// The log is written in the background, so the test waits for the result's toString to
		// appear in the configured log file instead of reading the file at once.
		TestFiles.waitFor(new File(LogParam.getLogPath(), "log/" + LogParam.getLogName()), result.toString());
	}

	@Test
	public void unconfiguredOrMissingClassRaisesItsCode() {
		// 01A999 has no mapping at all and gives NOT_CONFIG_SERVICE_CODE; 01A002 is mapped, but
		// its class cannot be loaded, giving CLASS_NOT_FOUND.
		assertErrorCode("01A999", SystemError.NOT_CONFIG_SERVICE_CODE);
		assertErrorCode("01A002", SystemError.CLASS_NOT_FOUND);
	}

	private void assertErrorCode(String serviceCode, int code) {
		try {
			// Null header and parameters are enough because both failures are expected during the
			// lookup, before the command is built.
			CommandFacory.getCommand("inner-2", serviceCode, null, null, null);
			fail(serviceCode);
		} catch (CommonException e) {
			assertEquals(code, e.getErrorCode());
		}
	}
}

/*
 * Runnable walkthrough of the library from a caller's side. It loads settings, writes one file log
 * line and one step record, runs a caller-defined command through the factory, sends two
 * flow-control messages and round-trips a Redis key, printing each outcome. Steps handled by
 * background writers or consumers are polled up to 50 times at 100 ms, about five seconds, instead
 * of being read at once. Settings are loaded first because the later steps read the shared
 * ApplicationContext, and the log writers are stopped before System.exit.
 */
package com.platform.ecif.common.example;

import com.platform.ecif.common.command.Command;
import com.platform.ecif.common.command.CommandFacory;
import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.database.ConnectionFactory;
import com.platform.ecif.common.database.ProcessResult;
import com.platform.ecif.common.database.inf.IDisposeQuerySQLResult;
import com.platform.ecif.common.log.ALog;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.messagequeue.queue.consumer.TopicFcConsumer;
import com.platform.ecif.common.messagequeue.queue.producer.TopicFCProducer;
import com.platform.ecif.common.redistest.RedisClientRemote;
import com.platform.ecif.common.util.CommonUtil;
import com.platform.ecif.common.util.LogUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 示例：调用方如何使用本库（配置、文件日志、数据库日志、交易命令、流控计数、Redis）
 */
public class Example {

	/** 调用方自己的交易命令：把输入参数原样作为输出 */
	public static class EchoCommand extends Command {
		public EchoCommand(String innerId, Map<String, String> header, Map<String, String> paramIn, List<String> paramOut) {
			super(innerId, header, paramIn, paramOut);
		}

		public String getCommandName() {
			return "echo";
		}

		/**
		 * Copies each requested output name's input value into the result; with paramOut [CUST_NO]
		 * and CUST_NO=100000001 the outputs are {CUST_NO=100000001}.
		 */
		protected ProcessResult execute() {
			ProcessResult result = new ProcessResult();
			for (String name : paramOut) {
				result.getOutValues().put(name, getInParamValue(name));
			}
			return result;
		}
	}

	/**
	 * Counts the rows in the step log table; the handler writes into a one-element array because a
	 * local int cannot be assigned from inside the anonymous class.
	 */
	private static int stepRows() throws Exception {
		final int[] count = new int[1];
		ConnectionFactory.callQuerySql("SELECT COUNT(*) FROM C_J_W_STEP_LOG", new IDisposeQuerySQLResult() {
			public void run(Statement st, ResultSet rs) throws SQLException {
				// COUNT(*) without GROUP BY returns exactly one row, so the result of next() is
				// not checked.
				rs.next();
				count[0] = rs.getInt(1);
			}
		});
		return count[0];
	}

	public static void main(String[] args) throws Exception {
		// Called to load the settings into ApplicationContext.param, which the next line reads.
		ApplicationConfig.getInstance();
		System.out.println("settings loaded: " + ApplicationContext.getInstance().param.size() + " params, log.db="
				+ ApplicationContext.getInstance().param.getString(LogParam.log_db));

		new FLog(Example.class).info("example started");
		System.out.println("file log line written to " + LogParam.getLogPath() + "/log/" + LogParam.getLogName());

		int before = stepRows();
		// The random 8-character suffix keeps this run's step record and Redis key apart from
		// earlier runs.
		String cifId = "EX" + CommonUtil.getRandomString(8);
		LogUtil.writeRecordLog(ALog.getMessageRecordLog(Example.class), 0, cifId, CommonUtil.now(), "revice",
				"SEQ00001", "", "301000", "11002000001", "01");
		// The step record is written in the background, so the row count is polled until it
		// changes or 50 × 100 ms have passed.
		for (int i = 0; i < 50 && stepRows() == before; i++) {
			Thread.sleep(100);
		}
		System.out.println("step record " + cifId + ": C_J_W_STEP_LOG rows " + before + " -> " + stepRows());

		// Maps service code 01A001 to the caller's class name in the shared config, where
		// CommandFacory.getCommand looks it up.
		ApplicationContext.getInstance().config.put("01A001", EchoCommand.class.getName());
		Map<String, String> paramIn = new HashMap<String, String>();
		paramIn.put("CUST_NO", "100000001");
		Command command = CommandFacory.getCommand(cifId, "01A001", new HashMap<String, String>(), paramIn,
				Arrays.asList("CUST_NO"));
		System.out.println("command 01A001: " + command.execute("01A001", "0"));

		// The consumer is created before the two sends. Its counter for type TYPE and code 01A001
		// is then polled until it reaches 2 or the five-second limit passes.
		TopicFcConsumer consumer = TopicFcConsumer.getInstance();
		TopicFCProducer.getInstance().sendMessage("TYPE", "01A001", "OP_ADD", cifId + "-1");
		TopicFCProducer.getInstance().sendMessage("TYPE", "01A001", "OP_ADD", cifId + "-2");
		for (int i = 0; i < 50 && consumer.getCounter("TYPE", "01A001") < 2; i++) {
			Thread.sleep(100);
		}
		System.out.println("flow-control counter TYPE-01A001: " + consumer.getCounter("TYPE", "01A001"));

		// Sets, reads back and deletes a key under this run's cif id, so nothing is left in Redis
		// afterwards.
		System.out.println("redis set: " + RedisClientRemote.setStr("example:" + cifId, "100000001"));
		System.out.println("redis get: " + RedisClientRemote.getStr("example:" + cifId));
		RedisClientRemote.delStr("example:" + cifId);

		// ALog.stop shuts down the log writers before System.exit ends the process.
		ALog.stop();
		System.exit(0);
	}
}

/*
 * Formats log lines for one class and hands them to the shared file logging pipeline. Each
 * constructor first reloads the static path, level, name, size and count settings from LogParam
 * and rebuilds the inherited level list, so a new instance also changes the settings seen by older
 * ones. A message that passes the level check is prefixed with a timestamp, level and class name,
 * separated by tabs, and is pushed through LogFactory onto the shared queue that a background
 * writer drains into files.
 */
package com.platform.ecif.common.log.file;

import com.platform.ecif.common.log.BaseLog;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.util.CommonUtil;

import java.util.Map;

public class FLog extends BaseLog {

	private static int file_count = 5; // 日志文件保存数目
	private static long file_size = 1024;// 文件大小
	private static String log_path = System.getProperty("user.dir"); // 路径
	private static String log_level = LogParam.default_log_level;
	private static String log_name = "flog.log"; // 日志名称
	private Class<?> clz;
	private String className;
	/**
	 * The one-argument constructor copies the configured default name here at construction time,
	 * so a later settings change does not move this instance to another file.
	 */
	private String logName;

	/**
	 * 构造函数 </br>
	 * 
	 * @param clz
	 *            类
	 */
	public FLog(Class<?> clz) {
		initParam();
		this.clz = clz;
		this.className = clz.getName();
		this.logName = log_name;
	}

	/**
	 * @param clz
	 * @param logName
	 */
	public FLog(Class<?> clz, String logName) {
		initParam();
		this.clz = clz;
		this.className = clz.getName();
		this.logName = logName;
	}

	private void initParam() {
		file_count = LogParam.getLogFileCount();
		file_size = LogParam.getLogFileSize();
		log_path = LogParam.getLogPath();
		log_level = LogParam.getLogLevel();
		log_name = LogParam.getLogName();
		this.levelList = CommonUtil.splitToListTrim(log_level, ",");
	}

	/**
	 * 输出日志的方法，具体实现多种方式
	 * 
	 * @param log
	 *            日志内容
	 * @param level
	 *            日志级别
	 */
	public void log(String log, String level) {
		if (!hasLevel(level)) {
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(CommonUtil.now()).append("\t").append(level).append("\t")
				.append("[").append(this.className).append("]").append("\t")
				.append(log);
		// The header is empty and withDate is false because the timestamp is already in the text.
		// The entry joins a bounded shared queue, so this call blocks while that queue is full.
		LogFactory.getInstance().pushLog(sb.toString(), logName, "", log_path,
				false);
	}

	/**
	 * 输出出Map信息的方法
	 * 
	 * @param log
	 *            日志Map信息
	 * @param level
	 *            日志级别
	 */
	public void log(Map<String, String> log, String level) {

		StringBuffer sb = new StringBuffer();
		sb.append("{");
		for (Map.Entry<String, String> entry : log.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key).append("=").append(value).append(",");
		}
		// Only the trailing separator is removed: a=1 and b=2 give "{a=1,b=2}", and an empty map
		// gives "{}".
		int lastComma = sb.lastIndexOf(",");
		if (lastComma >= 0) {
			sb.deleteCharAt(lastComma);
		}
		sb.append("}");
		log(sb.toString(), level);
	}

	public static void stop() {
		LogFactory.getInstance().stop();
	}	
}

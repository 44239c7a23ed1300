/*
 * Singleton that turns log text into queue entries and owns the background writer thread. Creating
 * the instance calls restart(). That starts a LogThread only when none exists or the old one has
 * terminated, and it clears the writer's stop flag first so the new loop does not exit at once.
 * pushLog builds an entity whose file lies in a "log" directory under the given path and puts it
 * on LogQueue; stop() asks LogWriter to end its loop.
 */
package com.platform.ecif.common.log.file;

import com.platform.ecif.common.util.CommonUtil;

import java.io.File;

public class LogFactory {

	private LogThread logThread = null;

	private LogFactory() {
		restart();
	}

	private static LogFactory instance = new LogFactory();

	public static LogFactory getInstance() {
		return instance;
	}

	private boolean flag_printed_log_name = false;

	/**
	 * 生成一个Job
	 * 
	 * @param log
	 *            日志内容
	 * @return ILogEntity 日志实体
	 */
	public synchronized ILogEntity getLogEntity(String log, String path,
			String fileName, String header) {
		LogEntity entity = new LogEntity();
		String p = getPath(path);
		entity.setFileName(p + fileName);
		// CRLF is added so each entry ends its own line in the file.
		entity.setLog(log + "\r\n");
		entity.setHeader(header);
		return entity;
	}

	public synchronized ILogEntity createNullJob() {
		LogEntity entity = new LogEntity();
		entity.setFileName("");
		return entity;
	}

	public String getPath(String p) {
		String path = p;
		if (CommonUtil.isEmpty(path)) {
			path = System.getProperty("user.dir");
		}
		String logPath = "/log";
		File log = new File(path + logPath);
		if (!log.exists()) {
			log.mkdir();
		}

		if (!flag_printed_log_name) {
			flag_printed_log_name = true;
		}
		// For path "/app" this returns "/app/log/", creating that directory if it is missing; the
		// caller then appends the file name.
		return path + logPath + "/";
	}

	public synchronized void pushLog(String log, String fileName, String header,
			String path, boolean withDate) {
		ILogEntity entity = null;
		if (withDate) {
			entity = LogFactory
					.getInstance().getLogEntity(
							CommonUtil.now() + "\t" + log, path, fileName,
							header);
		} else {
			entity = LogFactory.getInstance().getLogEntity(log, path, fileName,
					header);
		}

		try {
			LogQueue.getInstance().put(entity);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void stop(){
		LogWriter.getInstance().stop();
	}
	
	public void restart(){		
		if (logThread == null
				|| ((logThread != null) && (logThread.getState() == Thread.State.TERMINATED ))){
			LogWriter.getInstance().reset();
			logThread = new LogThread();
			logThread.start();
		}
	}
	
	protected void finalize() throws Throwable {
		stop();
	}
}

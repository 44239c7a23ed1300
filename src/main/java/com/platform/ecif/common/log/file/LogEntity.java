/*
 * One pending log write: the file it goes to, the text to append, and a header that is written
 * only when that file is newly created.
 */
package com.platform.ecif.common.log.file;

/**
 * 日志实体：目标文件、日志内容、新建文件时写入的标题
 */
public class LogEntity implements ILogEntity {
	private String fileName;
	private String log;
	private String header;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
}

/*
 * One queued write: the target file, the text to append and a header for new files.
 */
package com.platform.ecif.common.log.file;

public interface ILogEntity {
	public String getFileName();

	public String getLog();
	
	public String getHeader();
	
}

/*
 * Thread body that runs the LogWriter loop until it is stopped.
 */
package com.platform.ecif.common.log.file;

public class LogThread extends Thread{
	public void run() {		
		LogWriter.getInstance().exectue();	}
}

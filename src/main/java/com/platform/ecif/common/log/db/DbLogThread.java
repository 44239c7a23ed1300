/*
 * Thread body that just runs the database log writer loop once.
 */
package com.platform.ecif.common.log.db;

public class DbLogThread extends Thread {

    @Override
    public void run() {
        DbLogWriter.getInstance().exectue();
    }
}

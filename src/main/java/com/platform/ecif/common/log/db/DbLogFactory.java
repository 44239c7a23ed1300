/*
 * Singleton that starts the background database writer thread when the class loads, queues entries
 * for it, and can stop or restart it.
 */
package com.platform.ecif.common.log.db;

import java.util.HashMap;
import java.util.Map;

public class DbLogFactory {
    private DbLogThread logThread = null;
    private DbLogFactory() {
        restart();
    }
    private static DbLogFactory instance = new DbLogFactory();
    public static DbLogFactory getInstance() {
        return instance;
    }

    public synchronized Map<String, String> createNullJob() {
        //null 要这么写，不然执行的时候 无法当做null
        Map<String, String> entity = new HashMap<>();
        return entity;
    }
    /**
     * Blocks while 1000 entries are queued, holding this lock, so other pushers wait; an interrupt
     * drops the entry.
     */
    public synchronized void pushLog(Map<String, String> log) {
        try {
            DbLogQueue.getInstance().put(log);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        DbLogWriter.getInstance().stop();
    }

    public void restart() {
        if(logThread == null) {
            logThread = new DbLogThread();
            logThread.start();
        } else if(logThread != null && logThread.getState() == Thread.State.TERMINATED) {
            // The writer's stop flag must be cleared before starting, or the new loop would exit
            // at once; a thread still alive is left running.
            DbLogWriter.getInstance().reset();
            logThread = new DbLogThread();
            logThread.start();
        }
    }
    @Override
    protected void finalize() throws Throwable {
       stop();
    }
}

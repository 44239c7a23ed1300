package com.platform.ecif.common.log.db;

import java.io.IOException;
import java.util.Map;

/**
 * 数据库日志写入类
 */
public class DbLogWriter {
    private static DbLogWriter instance = new DbLogWriter();
    private DbLogWriter() {};
    public static DbLogWriter getInstance() {
        return instance;
    }


    private boolean flag_stop = false;

    public boolean isStop() {
        return flag_stop;
    }

    /**
     * The empty-map marker is queued first so a writer blocked in take wakes up. Then the flag
     * that ends the loop is set.
     */
    public void stop() {
        Map<String, String> nullJob = DbLogFactory.getInstance().createNullJob();
        try {
            DbLogQueue.getInstance().put(nullJob);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        flag_stop = true;

    }

    /**
     * Clears the stop flag before a new writer thread starts.
     */
    void reset() {
        flag_stop = false;
    }

    /**
     * Hands each entry to the pool. The loop exits on the empty-map marker, an interrupt, or an
     * I/O error; the pool then shuts down once the entries already handed to it are written.
     */
    public void exectue() {
        while(!flag_stop) {
            try {
                Map<String, String>  entity = DbLogQueue.getInstance().take();
                //null 无法执行，所以用空map 如果取出来的空map直接结束
                if (entity.isEmpty()) {
                    break;
                }
                writeLog(entity);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            } catch (IOException e) {
                System.out.println("日志写入错误");
                e.printStackTrace();
                break;
            }
        }
        ExecutePool.getInstance().shutdown();
    }

    private void writeLog(Map<String, String>  entity) throws IOException {
        LogProcessThread log = new LogProcessThread(entity);
        ExecutePool.getInstance().execute(log);

    }

}

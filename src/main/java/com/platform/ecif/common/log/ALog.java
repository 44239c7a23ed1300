/*
 * Fans one log call out to a file logger and, when a procedure name was given, to a database
 * logger; nothing is written unless the level is in the shared level list. The two factory methods
 * pair a message log file with the matching stored procedure name, and stop shuts down both
 * backends.
 */
package com.platform.ecif.common.log;

import com.platform.ecif.common.log.db.DLog;
import com.platform.ecif.common.log.db.DatabaseProcess;
import com.platform.ecif.common.log.file.FLog;

import java.util.Map;

/**
 * 日志输出类 封装了数据库日志和文件日志的输出。
 *
 * @typename ALog
 */
public class ALog extends BaseLog {

    private FLog flog;
    private DLog dlog;

    /**
     * 常用日志：消息.xml
     */
    public static final String log_name_message_body = "message_body.log";
    /**
     * 常用日志：消息.log
     */
    public static final String log_name_message_record = "message_record.log";

    public ALog(Class<?> clz) {
        flog = new FLog(clz);
        dlog = null;
    }

    /**
     * Creating a DLog also resets the level list shared by every logger.
     */
    public ALog(Class<?> clz, String psName) {
        flog = new FLog(clz);
        dlog = new DLog(psName);
    }
    public ALog(Class<?> clz, String logName, String psName) {
        flog = new FLog(clz, logName);
        dlog = new DLog(psName);
    }

    /**
     * 获取日志：日志表xml
     * @param clz
     * @return
     */
    public static ALog getMessageBodyLog(Class<?> clz) {
        return new ALog(clz, log_name_message_body, DatabaseProcess.ps_name_log_body);
    }

    /**
     *  获取日志：消息表
     * @param clz
     * @return
     */
    public static ALog getMessageRecordLog(Class<?> clz) {
        return new ALog(clz, log_name_message_record, DatabaseProcess.ps_name_log_record);
    }

    @Override
    public void log(String log, String level) {
        if (hasLevel(level)) {
            flog.log(log, level);
            if (dlog != null) {
                dlog.log(log, level);
            }
        }
    }

    @Override
    public void log(Map<String, String> log, String level) {
        if (hasLevel(level)) {
            // The file logger gets the map first, because DLog then adds time, procedure and level
            // keys to this same map and queues the map itself, so later changes by the caller
            // reach the database write.
            flog.log(log, level);
            if (dlog != null) {
                dlog.log(log, level);
            }
        }
    }

    /**
     * 停止线程
     */
    public static void stop() {
        FLog.stop();
        DLog.stop();
    }
}

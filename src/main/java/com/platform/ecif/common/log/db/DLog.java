/*
 * Database logger that stamps each map entry with time, procedure name and level, then queues it
 * for the background writer instead of calling the database itself.
 */
package com.platform.ecif.common.log.db;

import com.platform.ecif.common.log.BaseLog;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.util.CommonUtil;

import java.util.Map;

/**
 * 数据库日志，继承BaseLog
 */
public class DLog extends BaseLog {
    private String psName;

    public DLog(String psName) {
        initParam();
        this.psName = psName;
    }

    /**
     * Overwrites the static level list for every logger with the split default "INFO,DEBUG,ERROR",
     * not the configured level.
     */
    private void initParam() {
        String log_level = LogParam.default_log_level;
        levelList = CommonUtil.splitToListTrim(log_level, ",");
    }

    @Override
    public void log(String log, String level) {
        if (hasLevel(level)) {
            String now = CommonUtil.now();
        }
    }

    @Override
    public void log(Map<String, String> log, String level) {
        if (hasLevel(level)) {
            // Null or empty maps are skipped; an empty map is the writer's stop marker, so queuing
            // one would end the writer.
            if(log != null && log.size() > 0) {
                String now = CommonUtil.now();
                log.put(DbLogKey.db_log_key_now, now);
                log.put(DbLogKey.db_log_key_ps_name, psName);
                log.put(DbLogKey.db_log_key_log_level, level);
                DbLogFactory.getInstance().pushLog(log);
            }
        }
    }
    public static void stop() {
        DbLogFactory.getInstance().stop();
    }
}

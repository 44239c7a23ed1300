/*
 * Pool task that writes one queued entry to the database, choosing the procedure by its log.type.
 */
package com.platform.ecif.common.log.db;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.log.LogParam;

import java.util.HashMap;
import java.util.Map;

public class LogProcessThread implements Runnable {
    private Map<String, String> entity;
    public LogProcessThread(Map<String, String>  entity) {
        this.entity = entity;
    }

    @Override
    public void run() {
        // Read per task, so when log.db is not "true" dequeued entries are discarded.
        if("true".equals(ApplicationContext.getInstance().param.get(LogParam.log_db))
            ) {
            String logType = entity.get(LogParam.log_type);
            Map<String, Object> param = new HashMap<>();
            // Copied into an Object-valued map because DatabaseProcess takes that type.
            param.putAll(entity);
            if (LogParam.log_in.equals(logType) || LogParam.log_out.equals(logType)) {
                DatabaseProcess.callLogBodyProcess(param);
            } else {
                DatabaseProcess.callLogProcess(param);
            }
        }
    }
}

/*
 * Collects the map keys shared by all log entries and the settings for file and database logging,
 * read from the application context with the public static defaults below as fallbacks. The
 * log.type values "0" and "1" mark message-body entries, which LogProcessThread routes to the
 * message procedure.
 */
package com.platform.ecif.common.log;

import com.platform.ecif.common.context.ApplicationContext;

public class LogParam {

    //声明在这里的key都不能重复,否则不能实现唯一识别
    public final static String log_key_cif_id = "cif.id";
    public final static String log_key_msg_body = "msg.body";
    public final static String log_key_time = "time";
    public final static String log_key_error_code = "error.code";
    public final static String log_key_transaction_sn = "transaction.sn";
    public final static String log_key_transaction_id = "transaction.id";
    public final static String log_key_requester_id = "requester.id";
    public final static String log_key_setp = "step";

    public final static String log_key_service_code = "service.code";
    public final static String log_key_service_scene = "service.scene";


    /**
     * LogProcessThread writes to the database only when the setting under this key is the string
     * "true".
     */
    public final static String log_db = "log.db";
    public final static String log_type = "log.type";
    /**
     * Any other or missing log.type sends the entry to the step procedure instead.
     */
    public final static String log_in = "0";
    public final static String log_out = "1";



    /**
     * 是否记录文件日志：消息
     * @return
     */
    public static boolean flagLogMsgFile() {
        // Only the value 1 turns this on; 0, the default, or any other number means off.
        int flag = ApplicationContext.getInstance().param.getInt("flag.log.msg.file", 0);
        return flag == 1;
    }
    /**
     * 是否记录数据库日志： 消息表
     * @return
     */
    public static boolean flagLogMsgDb() {
        int flag = ApplicationContext.getInstance().param.getInt("flag.log.msg.db", 0);
        return flag == 1;
    }


    /**
     * 文件日志默认文件数
     */
    public static int default_file_count = 5;
    /**
     * 文件日志默认文件尺寸
     */
    public static long default_file_size = 1024;
    /**
     * 文件日志默认输出路径
     */
    public static String default_log_path = System.getProperty("user.dir");
    /**
     * 文件日志默认输出级别
     */
    public static String default_log_level = "INFO,DEBUG,ERROR";
    /**
     * 文件日志默认输出名称
     */
    public static String default_log_name = "flog.log";
    /**
     * 获取内核配置：文件数量
     * @return
     */
    public static int getLogFileCount() {
        // Read on every call with no caching, so a changed setting or default applies to the next
        // lookup.
        return  ApplicationContext.getInstance().param.getInt("file.count", default_file_count);
    }

    /**
     * 获取内核配置：文件尺寸
     * @return
     */
    public static long getLogFileSize() {
        // The setting is multiplied by 1024, so the default 1024 gives 1048576.
        return ApplicationContext.getInstance().param.getLong("file.size", default_file_size) * 1024;
    }

    /**
     * 获取内核配置：文件日志输出路径
     * @return
     */
    public static String getLogPath() {
        return ApplicationContext.getInstance().param.getString("log.path", default_log_path);
    }

    /**
     * 获取内核配置： 日志输出级别（INFO,DEBUG,ERROR）
     * @return
     */
    public static String getLogLevel() {
        // DLog does not call this; it splits default_log_level directly.
        return ApplicationContext.getInstance().param.getString("log.level", default_log_level);
    }

    /**
     * 获取内核配置：日志输出名称（flog.log）
     * @return
     */
    public static String getLogName() {
        return ApplicationContext.getInstance().param.getString("log.name", default_log_name);
    }
}

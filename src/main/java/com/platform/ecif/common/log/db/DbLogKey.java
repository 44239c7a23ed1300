/*
 * Keys DLog adds to each database log entry before queuing it.
 */
package com.platform.ecif.common.log.db;

public class DbLogKey {
    public final static String db_log_key_now = "now";
    public final static String db_log_key_ps_name = "ps.name";
    public final static String db_log_key_log_level = "log.level";
}

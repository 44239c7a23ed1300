/*
 * Turns one processing step into a database step-log entry: it builds a map of id, time, error
 * code, level and step, adds two header values, and hands it to the given ALog at that level. With
 * no log.type set, LogProcessThread sends it to the step procedure.
 */
package com.platform.ecif.common.inner.msg;

import com.platform.ecif.common.log.ALog;
import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.log.db.DbLogKey;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志步骤记录logUtil
 */
public class InnerMsgLogUtil {

	public static void writeRecordLog(ALog blog, int errorCode, String innerId, 
			String time, String logStep, String logLevel, Map<String, String> header) {
		Map<String, String> log = new HashMap<>();
		log.put(LogParam.log_key_cif_id, innerId);
		log.put(LogParam.log_key_time, time);
		log.put(LogParam.log_key_error_code, String.valueOf(errorCode));
		log.put(DbLogKey.db_log_key_log_level, logLevel);
		log.put(LogParam.log_key_setp, logStep);
		// 自己的参数
		log.put(LogParam.log_key_transaction_sn, header.get(InnerMessageKey.OUTTER_ID));
		// header must not be null; a missing OUTTER_ID or REQUEST_ID is stored as a null value.
		log.put(LogParam.log_key_requester_id, header.get(InnerMessageKey.REQUEST_ID));
		blog.log(log, logLevel);
	}

}

/*
 * Turns request details into string maps and hands them to ALog or BaseLog. The writeRecordLog
 * overloads either parse their fields from the raw message through MessageUtil or take them as
 * arguments. All of them pick the level the same way: a nonzero errorCode logs at error. A zero
 * code logs at info on the steps "revice" and "return" and at debug on any other step.
 * writeErrorLog always logs at error under step "revice".
 */
package com.platform.ecif.common.util;

import com.platform.ecif.common.log.ALog;
import com.platform.ecif.common.log.BaseLog;
import com.platform.ecif.common.log.file.FLog;

import java.util.HashMap;
import java.util.Map;

public class LogUtil {
	public static void writeBodyLog(ALog blog, String cifId, String time, String body, String type){
		// Always logs at info, with the arguments stored unchecked under fixed keys.
		Map<String,String> log = new HashMap<String,String>();
		log.put("cif.id", cifId);
		log.put("time", time);
		log.put("msg.body", body);
		log.put("log.type", type);
		blog.info(log);
	}
	
	public static void writeRecordLog(ALog blog, FLog fLog, int errorCode,
			String _cifId, String time, String logKeyStep, String xml) {
		// serviceScene starts as "" while the others start as null; the puts below turn a null
		// result into "" for all four.
		String tsn = null, requesterId=null, serviceCode=null, serviceScene="";
		// lookup failures leave the field empty
		try{
			tsn = MessageUtil.getTransactionSn(xml);
		}catch(Exception e){
		}
		try{
			requesterId = MessageUtil.getRequesterId(xml);
		}catch(Exception e){
		}
		try{
			serviceCode = MessageUtil.getServiceCode(xml);
		}catch(Exception e){
		}
		
		try{
			serviceScene = MessageUtil.getServiceScene(xml);
		}catch(Exception e){
		}
		Map<String,String> log = new HashMap<String,String>();
		log.put("cif.id", _cifId);
		log.put("time", time);
		log.put("error.code", String.valueOf(errorCode));
		log.put("transaction.sn", tsn==null?"":tsn);
		log.put("requester.id", requesterId==null?"":requesterId);
		log.put("service.code", serviceCode==null?"":serviceCode);
		log.put("service.scene", serviceScene==null?"":serviceScene);
		log.put("step", logKeyStep);
		if(errorCode==0){
			// When errorCode is 0, logKeyStep must be non-null, because equals is called on it.
			if(logKeyStep.equals("revice")||logKeyStep.equals("return")){
				
				blog.info(log);
			}else{
				blog.debug(log);
			}
		}else{
			blog.error(log);
		}
	}

	public static void writeRecordLog(ALog blog,int errorCode,
			String _cifId, String time, String logKeyStep, String tsn,
			String tId, String logRequesterId,String serviceCode,String serviceScene) {
		// Values are stored as passed, except that a null serviceScene becomes "".
		Map<String,String> log = new HashMap<String,String>();
		log.put("cif.id", _cifId);
		log.put("time", time);
		log.put("error.code", String.valueOf(errorCode));
		log.put("transaction.sn", tsn);
		log.put("transaction.id", tId);
		log.put("requester.id", logRequesterId);
		log.put("step", logKeyStep);
		log.put("service.code", serviceCode);
		log.put("service.scene", serviceScene==null?"":serviceScene);
		if(errorCode==0){
			if(logKeyStep.equals("revice")||logKeyStep.equals("return")){
				blog.info(log);
				
			}else{
				blog.debug(log);
			}
		}else{
			blog.error(log);
		}
	}
	
	public static void writeRecordLog(ALog blog,int errorCode,
			String _cifId, String time, String logKeyStep, String tsn,
			String tId, String logRequesterId) {
		// Same level rule as the overload above, but the map gets no service code or scene
		// entries.
		Map<String,String> log = new HashMap<String,String>();
		log.put("cif.id", _cifId);
		log.put("time", time);
		log.put("error.code", String.valueOf(errorCode));
		log.put("transaction.sn", tsn);
		log.put("transaction.id", tId);
		log.put("requester.id", logRequesterId);
		log.put("step", logKeyStep);
		if(errorCode==0){
			if(logKeyStep.equals("revice")||logKeyStep.equals("return")){
				blog.info(log);
				
			}else{
				blog.debug(log);
			}
		}else{
			blog.error(log);
		}
	}
	
		
	public static void writeErrorLog(BaseLog blog, FLog fLog, String cifId, int errorCode, String time, String desc, String logKeyStep, String message){
		String tsn = null, requesterId=null, serviceCode=null;
		// Unlike the first writeRecordLog, each failed lookup is written to fLog, and its field
		// stays null in the map.
		try{
			tsn = MessageUtil.getTransactionSn(message);
		}catch(Exception e){
			fLog.error(e);
		}
		try{
			requesterId = MessageUtil.getRequesterId(message);
		}catch(Exception e){
			fLog.error(e);
		}
		try{
			serviceCode = MessageUtil.getServiceCode(message);
		}catch(Exception e){
			fLog.error(e);
		}
		Map<String,String> _log = new HashMap<String,String>();
		_log.put("cif.id", cifId);
		_log.put("time", time);
		_log.put("error.code", String.valueOf(errorCode));
		_log.put("transaction.sn", tsn);
		_log.put("requester.id", requesterId);
		_log.put("service.code", serviceCode);
		// The step is fixed to "revice" whatever logKeyStep holds, and desc is stored under the
		// key "error message".
		_log.put("step", "revice");
		_log.put("error message", desc);
		blog.error(_log);
	}
}

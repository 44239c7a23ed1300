/*
 * Defines the base for transaction commands. A command is built with an internal id, a header map,
 * an input map and an output list. It is then run through execute(tranCode, bFlag), which stores
 * the transaction code and flag before calling the subclass's execute(). Subclasses supply the
 * name and the actual work. They may also set step, stepTxt and subTranNo so that buildTraceLog
 * and logDebug can report progress.
 */
package com.platform.ecif.common.command;

import com.platform.ecif.common.database.ProcessResult;
import com.platform.ecif.common.exception.CommonException;
import com.platform.ecif.common.log.file.FLog;

import java.util.List;
import java.util.Map;

public abstract class Command {
	protected FLog log=new FLog(this.getClass());
	
	protected String innerId;//内部交易流水号
	protected String tranCode;//EOMS交易码
	protected String bFlag;//业务监控标识
	protected Map<String, String> header;//头信息
	protected Map<String, String> paramIn;//输入参数
	protected List<String> paramOut;//输出参数
	
	
	/**
	 * 当前交易执行步骤
	 */
	protected String step;
	/**
	 * Nothing in this class assigns step, stepTxt or subTranNo, so all three stay null until a
	 * subclass sets them.
	 */
	protected String stepTxt;
	
	/**
	 * 当前子交易编码
	 */
	protected String subTranNo;


	public String getCurrentStep() {
		return step;
	}
	public String getCurrentSubTranNo() {
		return subTranNo;
	}

	public String getCurrentStepTxt() {
		return stepTxt;
	}
	
	public abstract String getCommandName();
	
	public String getInnerId() {
		return innerId;
	}
	public String getTranCode() {
		return tranCode;
	}
	public Map<String, String> getHeader() {
		return header;
	}
	public Map<String, String> getInParams() {
		return paramIn;
	}
	/**
	 * Throws NullPointerException if the command was built with a null header map; getInParamValue
	 * behaves the same way for paramIn.
	 */
	public String getHeaderValue(String key){
		return header.get(key);
	}
	public String getInParamValue(String key){
		return paramIn.get(key);
	}
	public List<String> getOutParams() {
		return paramOut;
	}
	
	public Command(String innerId,
				   Map<String, String> header, 
				   Map<String, String> paramIn,
				   List<String> paramOut) {
		super();
		// The maps and list are stored as given, so changes the caller makes to them later show
		// through the getters.
		this.innerId = innerId;
		this.header = header;
		this.paramIn = paramIn;
		this.paramOut = paramOut;
	}
	public ProcessResult execute(String tranCode, String bFlag) throws CommonException {
		// Both fields are set before the abstract execute() runs, so the subclass can read
		// tranCode and bFlag during the call.
		this.tranCode=tranCode;
		this.bFlag=bFlag;
		return execute();
	}
	protected abstract ProcessResult execute() throws CommonException ;
	/**
	 * 业务步骤执行跟踪日志
	 */
	protected void logDebug(){
		StringBuffer sb=buildTraceLog();	
		log.debug(sb.toString());
	}
	/**
	 * 组装日志信息
	 */
	protected StringBuffer buildTraceLog(){
		// Parts are joined with "::" and a null part prints as "null": name Q, sub code 01, step 2
		// and no step text give "Q::01::2::null".
		StringBuffer sb=new StringBuffer();
		sb.append(getCommandName()).append("::").
		   append(getCurrentSubTranNo()).append("::").
		   append(getCurrentStep()).append("::").
		   append(getCurrentStepTxt());
		return sb;
	}
	
}

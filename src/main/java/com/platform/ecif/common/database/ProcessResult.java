/*
 * Carries the outcome of one transaction command: a return code and message that start as the
 * success values, plus output values stored by output parameter name. A command creates one, fills
 * getOutValues() and returns it. The map keeps insertion order, so toString lists the outputs in
 * the order they were put.
 */
package com.platform.ecif.common.database;

import com.platform.ecif.common.err.SystemError;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 交易执行结果：返回码、返回信息，以及按输出参数名存放的输出值
 */
public class ProcessResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String retCode = SystemError.PROCESS_SUCCESS_CODE;
	private String retMsg = SystemError.PROCESS_SUCCESS_MSG;
	private Map<String, Object> outValues = new LinkedHashMap<String, Object>();

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public Map<String, Object> getOutValues() {
		return outValues;
	}

	@Override
	public String toString() {
		return "ProcessResult[retCode=" + retCode + ", retMsg=" + retMsg + ", outValues=" + outValues + "]";
	}
}

package com.platform.ecif.common.database.inf;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Map;

/**
 * Registers OUT parameters from the name-to-type map. It runs after input binding and before
 * execute.
 */
public interface IDisposeProcessParamWithOut {
	
	/**
	 * 处理存储过程输出参数
	 * @param st			存储过程
	 * @param outParamMap	输出参数定义列表
	 * @throws SQLException
	 */
	public void run(CallableStatement st, Map<String, Class<?>> outParamMap) throws SQLException;
}

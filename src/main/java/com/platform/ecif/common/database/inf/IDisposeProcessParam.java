package com.platform.ecif.common.database.inf;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Map;

/**
 * Binds input values before execute. Indexes must stay within the placeholder count the caller
 * built.
 */
public interface IDisposeProcessParam {
	
	/**
	 * 处理存储过程输入参数值
	 * @param st	存储过程
	 * @param param	输入参数列表
	 * @throws SQLException
	 */
	public void run(CallableStatement st, Map<String, Object> param) throws SQLException;
}

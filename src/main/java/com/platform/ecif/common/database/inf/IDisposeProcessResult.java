package com.platform.ecif.common.database.inf;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs after execute. rs may be null, and it is closed as soon as run returns.
 */
public interface IDisposeProcessResult {
	
	/**
	 * 处理存储过程结果集
	 * @param st	存储过程
	 * @param rs	结果集
	 * @throws SQLException
	 */
	public void run(CallableStatement st, ResultSet rs) throws SQLException;
}

package com.platform.ecif.common.database.inf;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Reads the query result. The statement and result set are closed right after run returns.
 */
public interface IDisposeQuerySQLResult {
	
	/***
	 * 处理查询结果集
	 * @param st		操作Statement
	 * @param rs		结果集 
	 * @throws SQLException
	 */
	public void run(Statement st, ResultSet rs) throws SQLException;
}

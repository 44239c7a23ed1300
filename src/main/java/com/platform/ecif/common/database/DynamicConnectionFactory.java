package com.platform.ecif.common.database;

import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.database.inf.IDisposeProcessParam;
import com.platform.ecif.common.database.inf.IDisposeProcessParamWithOut;
import com.platform.ecif.common.database.inf.IDisposeProcessResult;
import com.platform.ecif.common.database.inf.IDisposeQuerySQLResult;
import com.platform.ecif.common.err.SystemError;
import com.platform.ecif.common.log.file.FLog;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

/**
 * @ClassName:		DynamicConnectionFactory
 * @Description:	动态连接生成工厂：返回JDBC所需要连接对象
 */
public class DynamicConnectionFactory {

	/********************format for Connection Pool Type***************************/
	/**
	 * 数据连接池类型 c3p0
	 */
	public static final String CONN_TYPE_C3P0 = "C3P0";

	/**
	 * 无连接池 
	 */
	public static final String NO_CONN_POOL = "";
	/********************end format for Connection Pool Type***************************/
	
	private static FLog log = new FLog(DynamicConnectionFactory.class);
	
	/**
	 * 获取JDBC连接
	 * @param dbConnInfo
	 * @return
	 * @throws DatabaseException
	 * @throws SQLException
	 */
	public static Connection getConnection(DynamicConnInfo dbConnInfo) throws DatabaseException, SQLException {
		// Only "C3P0" borrows from a pooled data source, found by dbConnInfo.getKey(). The pool is
		// built on first use of that key, so later calls with the same key reuse it even if their
		// URL or credentials differ.
		if(CONN_TYPE_C3P0.equals(dbConnInfo.getType())){
			return DynamicDataSourceFactory.getInstance().getDynamicDataSourcePool(dbConnInfo.getKey(), dbConnInfo.getDriverClass(), dbConnInfo.getUrl(), dbConnInfo.getUser(), dbConnInfo.getPassword()).getConnection();
		}else if(NO_CONN_POOL.equals(dbConnInfo.getType())){
	        try {
				// Loading the driver class lets it register with DriverManager before
				// getConnection is called.
				Class.forName(dbConnInfo.getDriverClass());
			} catch (ClassNotFoundException e) {
				throw new DatabaseException(SystemError.ERROR_DATABASE_DRIVER_CLASS_NOT_FOUND, e);	
			}
			return DriverManager.getConnection(dbConnInfo.getUrl(), dbConnInfo.getUser(), dbConnInfo.getPassword());
		}else{
			throw new DatabaseException(SystemError.ERROR_DATABASE_NOT_SUPPORT_DB, "not support this type[" + dbConnInfo.getType() + "] database connection!");
		}
	}
	
	/**
	 * 关闭数据库连接
	 * @param conn		数据库连接
	 * @param st		数据库操作Statement
	 * @param rs		数据库查询结果集ResultSet
	 */
	public static void close(Connection conn, Statement st, ResultSet rs){
		// Closes in reverse order of opening: result set, statement, then connection. Any argument
		// may be null. A SQLException is only logged, never rethrown to the caller, and the next
		// close still runs.
		try{
			if(rs != null){
				rs.close();
			}
		}catch (SQLException e) {
			log.error(e);
		}
		try{
			if(st != null){
				st.close();
			}
		}catch (SQLException e) {
			log.error(e);
		}
		try{
			if(conn != null){
				conn.close();
			}
		}catch (SQLException e) {
			log.error(e);
		}
	}
	
	/**
	 * 测试数据库连接
	 * @param dbConnInfo
	 * @return
	 */
	public static boolean test(DynamicConnInfo dbConnInfo){
		// Returns true only when a connection opens and the configured test SQL runs without
		// error. Failures are logged and reported as false. The connection is closed either way.
		Connection conn = null;
		Statement st = null;
		try{
			conn = getConnection(dbConnInfo);
			st = conn.createStatement();
			st.executeQuery(SystemParam.getDatabaseTestSql());
		}catch(SQLException e){
			log.error(e);
			return false;
		} catch (DatabaseException e) {
			log.error(e);
			return false;
		}finally{
			close(conn, st, null);
		}
		return true;
	}
	
	/**
	 * 执行无out参数
	 * @param dbConnInfo
	 * @param processName
	 * @param paramNum
	 * @param param
	 * @param inParam
	 * @throws DatabaseException
	 */
	public static void callProcess(DynamicConnInfo dbConnInfo,
			String processName, int paramNum, Map<String, Object> param,
			IDisposeProcessParam inParam) throws DatabaseException {
		// The caller fixes the placeholder count in paramNum, and inParam must bind within it. A
		// DatabaseException is logged and rethrown. A SQLException is wrapped as
		// ERROR_DATABASE_PROCESS_ERROR. Connection and statement are always closed.
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getConnection(dbConnInfo);
			String command = buildPsCommand(processName, paramNum);
			st = conn.prepareCall(command);
			if (inParam != null)
				inParam.run(st, param);
			st.execute();
		} catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(
					SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		} finally {
			close(conn, st, null);
		}
	}

	/**
	 * 执行无参数返回值
	 * @param dbConnInfo
	 * @param processName
	 * @param inParam
	 * @param outParam
	 * @param diParam
	 * @param doParam
	 * @throws DatabaseException
	 */
	public static void callProcess(DynamicConnInfo dbConnInfo,
			String processName, Map<String, Object> inParam,
			Map<String, Class<?>> outParam, IDisposeProcessParam diParam,
			IDisposeProcessParamWithOut doParam) throws DatabaseException {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getConnection(dbConnInfo);
			// Placeholder count is the input size plus the output size. For example, 2 inputs and
			// 1 output give "{call name(?,?,?)}". Both callbacks must bind indexes within that
			// count.
			int paramNum = 0;
			if (inParam != null)
				paramNum += inParam.size();
			if (outParam != null)
				paramNum += outParam.size();
			String command = buildPsCommand(processName, paramNum);
			st = conn.prepareCall(command);
			if (diParam != null)
				diParam.run(st, inParam);
			if (doParam != null)
				doParam.run(st, outParam);

			st.execute();

		} catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(
					SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		} finally {
			close(conn, st, null);
		}
	}
	
	/**
	 * 执行
	 * @param dbConnInfo
	 * @param processName
	 * @param inParam
	 * @param outParam
	 * @param diParam
	 * @param doParam
	 * @param dResult
	 * @throws DatabaseException
	 */
	public static void callProcess(DynamicConnInfo dbConnInfo,
			String processName, Map<String, Object> inParam,
			Map<String, Class<?>> outParam, IDisposeProcessParam diParam,
			IDisposeProcessParamWithOut doParam, IDisposeProcessResult dResult)
			throws DatabaseException {
		Connection conn = null;
		CallableStatement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection(dbConnInfo);
			int paramNum = 0;
			if (inParam != null)
				paramNum += inParam.size();
			if (outParam != null)
				paramNum += outParam.size();
			String command = buildPsCommand(processName, paramNum);
			st = conn.prepareCall(command);
			if (diParam != null)
				diParam.run(st, inParam);
			if (doParam != null)
				doParam.run(st, outParam);

			// When execute reports no result set, the last parameter is read as a cursor;
			// otherwise the statement's result set is taken. A failed read is only logged, and rs
			// stays null.
			boolean hasResultSet = st.execute();
			if (!hasResultSet) {
				try {
					rs = (ResultSet) st.getObject(paramNum);
				} catch (Exception ex) {
					log.error("非查询 ==没有游标返回");
				}
			} else {
				rs = st.getResultSet();
			}
			// dResult runs before the finally block closes rs, so it must consume the result set
			// inside run.
			if (dResult != null)
				dResult.run(st, rs);

		} catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(
					SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		} finally {
			close(conn, st, rs);
		}
	}

	/**
	 * 构建存储过程命令
	 * @param processName
	 * @param paramNum
	 * @return
	 */
	private static String buildPsCommand(String processName, int paramNum) {
		// Builds JDBC call escape syntax with processName inserted as given. paramNum 0 or less
		// gives "{call name()}", and 3 gives "{call name(?,?,?)}".
		StringBuffer sb = new StringBuffer();
		sb.append("{call ").append(processName).append("(");
		for (int i = 0; i < paramNum; ++i) {
			if (i == paramNum - 1)
				sb.append("?");
			else
				sb.append("?,");
		}
		sb.append(")}");
		return sb.toString();
	}

	/**
	 * 执行查询SQL
	 * @param dbConnInfo
	 * @param sql
	 * @param dResult
	 * @throws DatabaseException
	 */
	public static void callQuerySql(DynamicConnInfo dbConnInfo, String sql,
			IDisposeQuerySQLResult dResult) throws DatabaseException {
		// The SQL runs as given on a plain Statement. dResult must read rs inside run, because rs,
		// the statement and the connection are closed afterwards.
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection(dbConnInfo);
			st = conn.createStatement();
			rs = st.executeQuery(sql);
			if (dResult != null)
				dResult.run(st, rs);
		} catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(
					SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		} finally {
			close(conn, st, rs);
		}
	}
}

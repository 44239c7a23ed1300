/*
 * Static gateway for JDBC work. getConnection hands out a connection from the C3P0 pool by
 * default, or opens a direct DriverManager connection when asked. Each helper below acquires a
 * connection, runs a query, update, stored-procedure call or batch, and releases everything
 * through close in a finally block. The stored-procedure helpers build a "{call name(?,...)}"
 * string with one placeholder per parameter, and leave binding and result reading to callbacks the
 * caller supplies. A SQLException is logged and wrapped in a DatabaseException with
 * ERROR_DATABASE_PROCESS_ERROR, while a DatabaseException is logged and rethrown.
 */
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 数据库连接工厂
 */
public class ConnectionFactory {

	/**
	 * 默认采用C3P0缓存池实现
	 */
	public static final String CONN_TYPE_C3P0 = "C3P0";
	/**
	 * 不采用缓存池
	 */
	public static final String NO_CONN_POOL = "";

	/**
	 * 日志对象
	 */
	private static FLog log = new FLog(ConnectionFactory.class);

	/**
	 * 默认缓存池获取数据库连接
	 * 
	 * @return
	 * @throws DatabaseException
	 * @throws SQLException
	 */
	public static Connection getConnection() throws DatabaseException,
			SQLException {
		// Uses the pooled path; every helper in this class connects through this overload.
		return getConnection(CONN_TYPE_C3P0);
	}

	/**
	 * 获取数据库连接
	 * 
	 * @param type
	 * @return
	 * @throws SQLException
	 * @throws DatabaseException
	 */
	public static Connection getConnection(String type) throws SQLException,
			DatabaseException {
		// The constant is on the left of equals, so a null type matches neither branch and ends in
		// the unsupported-type DatabaseException instead of a NullPointerException.
		if (CONN_TYPE_C3P0.equals(type)) {
			return DatabasePoolC3p0.getInstance().getConnection();
		}
		else if (NO_CONN_POOL.equals(type)) {
			// Direct path: loads the configured driver class, then opens a new, unpooled
			// connection from the JDBC URL, user and password on each call.
			try {
				Class
						.forName(SystemParam.getDatabaseDriverClass());
			}
			catch (ClassNotFoundException e) {
				throw new DatabaseException(SystemError.ERROR_DATABASE_DRIVER_CLASS_NOT_FOUND, e);
			}
			return DriverManager
					.getConnection(
							SystemParam.getDatabaseJdbcUrl(),
							SystemParam.getDatabaseUser(),
							SystemParam.getDatabasePassword());
		}
		else {
			throw new DatabaseException(SystemError.ERROR_DATABASE_NOT_SUPPORT_DB, "not support this type"+"["+type+"] database connection!");
		}
	}

	/**
	 * 关闭连接
	 * 
	 * @param conn
	 * @param st
	 * @param rs
	 */
	public static void close(Connection conn, Statement st, ResultSet rs) {
		// Each resource is closed in its own try block, in the order result set, statement,
		// connection. A failure closing one is logged and does not stop the others, and null
		// arguments are skipped. Closing a pooled connection returns it to the pool.
		try
		{
			if (rs != null) {
				rs.close();
			}
		}
		catch (SQLException e)
		{
			log.error(e);
		}
		try
		{
			if (st != null) {
				st.close();
			}
		}
		catch (SQLException e)
		{
			log.error(e);
		}
		try
		{
			if (conn != null) {
				conn.close();
			}
		}
		catch (SQLException e)
		{
			log.error(e);
		}
	}

	/**
	 * 测试SQL
	 * 
	 * @return
	 */
	public static boolean test() {
		// Returns true only if the configured test query executes. Any SQL or connection error is
		// logged and reported as false instead of being thrown.
		Connection conn = null;
		Statement st = null;
		try {
			conn = getConnection();
			st = conn.createStatement();
			st.executeQuery(SystemParam.getDatabaseTestSql());
			return true;
		}
		catch (SQLException e) {
			log.error(e);
			return false;
		} catch (DatabaseException e) {
			log.error(e);
			return false;
		}
		finally {
			close(conn, st, null);
		}

	}

	/**
	 * 执行存储过程,可以实现真正的输入参数，不需要实现输出参数
	 * 
	 * @param processName
	 * @param paramNum
	 * @param param
	 * @param inParam
	 * @throws DatabaseException
	 */
	public static void callProcess(String processName, int paramNum,
			Map<String, Object> param, IDisposeProcessParam inParam) throws DatabaseException {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getConnection();
			// paramNum sets the placeholder count, so it has to match the procedure's parameter
			// count. The binder then fills those placeholders from the map.
			String command = buildPsCommand(processName, paramNum);
			st = conn.prepareCall(command);
			st.setQueryTimeout(SystemParam.getQueryTimeout());
			if (inParam != null) {// 参数绑定
				inParam.run(st, param);
			}
			st.execute();
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;

		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}

		finally {
			close(conn, st, null);
		}
	}
	
	/**
	 * 执行存储过程,可以实现真正的输入参数、输出参数，但是不会有结果集返回
	 * 
	 */
	public static void callProcess(String processName, Map<String, Object> inParam,Map<String, Class<?>> outParam,
			IDisposeProcessParam diParam, IDisposeProcessParamWithOut doParam) throws DatabaseException {
		Connection conn = null;
		CallableStatement st = null;
		try {
			conn = getConnection();
			// The placeholder count is the sum of both map sizes, with a null map counting as
			// zero. For example, 2 inputs and 1 output give "{call p(?,?,?)}", and the two binders
			// must use indexes within that range.
			int paramNum = 0;
			if(inParam != null){
				paramNum+=inParam.size();
			}
			if(outParam != null){
				paramNum+=outParam.size();
			}
			
			String command = buildPsCommand(processName, paramNum);
			st = conn.prepareCall(command);
			st.setQueryTimeout(SystemParam.getQueryTimeout());
			if (diParam != null) {// 输入参数绑定
				diParam.run(st, inParam);
			}
			// Output registration runs after input binding; each callback chooses which
			// placeholder indexes it owns.
			if(doParam != null){// 输出参数绑定
				doParam.run(st,outParam);
			}
			st.execute();
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;

		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}
		finally {
			close(conn, st, null);
		}
	}
	
	/**
	 * 执行存储过程
	 * 
	 * @param processName
	 * @param inParam
	 * @param outParam
	 * @param diParam
	 * @param doParam
	 * @param dResult
	 * @throws DatabaseException
	 */
	public static void callProcess(String processName, Map<String, Object> inParam,Map<String, Class<?>> outParam,
			IDisposeProcessParam diParam, IDisposeProcessParamWithOut doParam, IDisposeProcessResult dResult) throws DatabaseException {
		Connection conn = null;
		CallableStatement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			int paramNum = 0;
			if(inParam != null){
				paramNum+=inParam.size();
			}
			if(outParam != null){
				paramNum+=outParam.size();
			}
			
			String command = buildPsCommand(processName, paramNum);
			st = conn.prepareCall(command);
			st.setQueryTimeout(SystemParam.getQueryTimeout());
			if (diParam != null) {// 输入参数绑定
				diParam.run(st, inParam);
			}
			if(doParam != null){// 输出参数绑定
				doParam.run(st,outParam);
			}
			// Replaces the configured query timeout set above with 1000 seconds for this call.
			st.setQueryTimeout(1000);
			boolean hasResultSet = st.execute();
			// If execute reports no result set, the last parameter (index paramNum) is read as a
			// cursor. If that read fails, for example when there are no parameters, the failure is
			// logged only at debug level and rs stays null.
			if (!hasResultSet) {
				try {
					rs = (ResultSet) st.getObject(paramNum);
				} catch (Exception ex) {
					log.debug("非查询 ==没有游标返回");  
				}
			} else {
				// Otherwise the first result set is taken directly from the statement.
				try {
					rs = st.getResultSet();
				} catch (Exception ex) {
					log.debug("非查询==没有结果返回");
				}
				
			}
			// The callback receives the statement, so it can read output parameters, and rs, which
			// may be null. Both are closed in finally, so results must be consumed inside the
			// callback.
			if(dResult != null){// 输出结果集绑定
				dResult.run(st,rs);
			}
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;

		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}
		finally {
			close(conn, st, rs);
		}
	}

	/**
	 * 构建存储过程调用命令
	 * 
	 * @param processName
	 * @return
	 */
	private static String buildPsCommand(String processName, int paramNum) {
		// Example: name P with 3 parameters builds "{call P(?,?,?)}", and with 0 parameters it
		// builds "{call P()}". The last placeholder is written without a trailing comma.
		StringBuffer sb = new StringBuffer();
		sb.append("{call ").append(processName).append("(");

		for (int i = 0; i < paramNum; i++) {
			if (i == paramNum - 1) {
				sb.append("?");
			}
			else {
				sb.append("?,");
			}
		}
		sb.append(")}");
		return sb.toString();
	}
	
	/**
	 * Hands the statement and result set to the callback; both are closed as soon as the callback
	 * returns, so rows must be read inside it.
	 */
	public static void callQuerySql(String sql, IDisposeQuerySQLResult dResult) throws DatabaseException {
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.createStatement();
			rs = st.executeQuery(sql);
			if(dResult != null){
				dResult.run(st,rs);
			}
			
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}

		finally {
			close(conn, st, rs);
		}
	}

 /**
  * 执行批处理SQL
  * @param sqlscript
  * @return
  * @throws DatabaseException
  */
	public static List<String> callBatchSql(List<String> sqlscript) throws DatabaseException {
		// All statements go to the database in a single executeBatch. The returned list holds each
		// update count as a string, in statement order. Commit behaviour follows the connection's
		// auto-commit setting.
		List<String> result = new ArrayList<String>();
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			st = conn.createStatement();
			for(int i=0;i<sqlscript.size();i++){
				st.addBatch(sqlscript.get(i));
			}
			int[] resultcode = st.executeBatch();
			for(int i=0;i<resultcode.length;i++){
				result.add(String.valueOf(resultcode[i]));
			}
			return result;
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}

		finally {
			close(conn, st, rs);
		}
	}
	

 /**
  * 分批执行批处理SQL，全部成功后统一提交
  * @param sqlscript
  * @param batchSize
  * @throws DatabaseException
  */
	public static void callBatchSql(List<String> sqlscript, int batchSize) throws DatabaseException {
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			// Auto-commit is turned off so that all batches form one transaction, committed only
			// after the last batch succeeds. Any SQLException rolls everything back.
			conn.setAutoCommit(false);
			st = conn.createStatement();
   			int size = sqlscript.size();
			for(int i=0;i<size;i++){
				st.addBatch(sqlscript.get(i));
				// A flush happens whenever the index is a multiple of batchSize, including index
				// 0. Trace with batchSize 100 and 250 statements: index 0 is sent alone, indexes 1
				// to 100 go at i=100, 101 to 200 at i=200, and 201 to 249 in the final
				// executeBatch below. A batchSize of 0 throws ArithmeticException, which neither
				// catch handles.
				if(i%batchSize==0) {
					st.executeBatch();
					st.clearBatch();
				}
			}
			st.executeBatch();
			st.clearBatch();
			conn.commit();
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;
		} catch (SQLException e) {
			if (conn != null) {
				try {
					conn.rollback();
				} catch (SQLException e1) {
					log.error(e1);
				}
			}
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}finally {
			// Auto-commit is switched back on before close, so the pooled connection returns to
			// the pool in auto-commit mode.
			if (conn != null) {
				try {
					conn.setAutoCommit(true);
				} catch (SQLException e) {
					log.error(e);
				}
			}
			close(conn, st, rs);
		}
	}
	
	/**
	 * 执行单条查询SQL
	 * 
	 * @param sql
	 * @return
	 * @throws DatabaseException
	 */
	public static int singleSql(String sql) throws DatabaseException {
		// Returns the number of rows the query yields by walking the whole result set; a query
		// returning 5 rows gives 5.
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		int count = 0;
		try {
			conn = getConnection();
			st = conn.createStatement();
			rs = st.executeQuery(sql);
			while (rs.next()) {
				count++;
			}
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;

		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}

		finally {
			close(conn, st, rs);
		}
		return count;
	}

	/**
	 * 执行更新SQL
	 * @param sql
	 * @return
	 * @throws DatabaseException
	 */
	public static int excuteSql(String sql) throws DatabaseException {
		// Returns the count from executeUpdate, such as the number of rows changed.
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		int flag = 0;
		try {
			conn = getConnection();
			st = conn.createStatement();
			flag = st.executeUpdate(sql);
		}
		catch (DatabaseException e) {
			log.error(e);
			throw e;

		} catch (SQLException e) {
			log.error(e);
			throw new DatabaseException(SystemError.ERROR_DATABASE_PROCESS_ERROR, e);
		}

		finally {
			close(conn, st, rs);
		}
		return flag;
	}

}

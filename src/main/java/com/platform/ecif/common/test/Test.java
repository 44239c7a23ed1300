/*
 * Hand-run checks of the shared database and logging helpers, of which main runs only testLog. The
 * static block obtains ApplicationConfig before creating the FLog. testPs and testRunSql go
 * through ConnectionFactory. testLog drives a java.util.Timer whose task both uses and replaces
 * the static writer field.
 */
package com.platform.ecif.common.test;

import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.database.ConnectionFactory;
import com.platform.ecif.common.database.DatabaseException;
import com.platform.ecif.common.database.inf.IDisposeProcessParam;
import com.platform.ecif.common.database.inf.IDisposeProcessParamWithOut;
import com.platform.ecif.common.database.inf.IDisposeProcessResult;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.log.file.LogWriter;
import com.platform.ecif.common.util.CommonUtil;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class Test {
	private static FLog log;
	
	/**
	 * Shared with the timer task: each run writes through it, then stores whatever
	 * LogWriter.disposeWriter returns for the next run.
	 */
	private static FileWriter writer;
	static{
		ApplicationConfig.getInstance();
		log = new FLog(Test.class);
	}
	
	private static String fileName = "d:/temp/test.log";
	
	public static void main(String[] args) {
		testLog();
	}
	
	/**
	 * Calls the ECIF.T_JC_CALL procedure with three callbacks. The first binds the three inputs to
	 * positions 1 to 3, the second registers positions 4 and 5 as VARCHAR outputs, and the third
	 * prints those outputs and any result set.
	 */
	public static void testPs() throws DatabaseException{
		Map<String,Object> inParam = new HashMap<String,Object>();
		inParam.put("I_TRAN_SERIAL", "11111");
		inParam.put("I_PARA", "ECIF_CUST_NO:100000001");
		inParam.put("I_EXT_TRAN_CODE", "01A012");
		
		Map<String,Class<?>> outParam = new HashMap<String,Class<?>>();
		
		outParam.put("O_RET_CODE", String.class);
		outParam.put("O_RET_MSG", String.class);
		
		ConnectionFactory.callProcess("ECIF.T_JC_CALL", inParam, outParam, new IDisposeProcessParam() {
			@Override
			public void run(CallableStatement st, Map<String, Object> param) throws SQLException {
				st.setString(1, (String)param.get("I_TRAN_SERIAL"));
				st.setString(2, (String)param.get("I_PARA"));
				st.setString(3, (String)param.get("I_EXT_TRAN_CODE"));
			}
			
		}, new IDisposeProcessParamWithOut() {
			@Override
			public void run(CallableStatement st, Map<String, Class<?>> outParam) throws SQLException {
				st.registerOutParameter(4, java.sql.Types.VARCHAR);
				st.registerOutParameter(5, java.sql.Types.VARCHAR);
			}
		}, new IDisposeProcessResult() {
			@Override
			public void run(CallableStatement st, ResultSet rs) throws SQLException {
				System.out.println(st.getString(4));
				System.out.println(st.getString(5));
				if(rs != null){
					ResultSetMetaData rsmd = rs.getMetaData();
					int cols = rsmd.getColumnCount();
					// Each row prints on one line, columns 1 up to the metadata count, separated
					// by tabs.
					while(rs.next()){
						for (int i = 1; i <= cols; i++) {
							System.out.print(rs.getString(i)+"\t");
						}
						System.out.println();
					}
				}else{
					System.out.println("没有结果集");
				}
			}
		});
		
	}
	
	/**
	 * Prints and logs the rows of select 1; the finally block hands connection, statement and
	 * result set to ConnectionFactory.close even when the query fails.
	 */
	public static void testRunSql() throws DatabaseException, SQLException{
		Connection conn = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			conn = ConnectionFactory.getConnection();
			st = conn.createStatement();
			rs = st.executeQuery("select 1");
			while(rs.next()){
				System.out.println(rs.getString(1));
				log.info(rs.getString(1));
			}
		} finally {
			ConnectionFactory.close(conn, st, rs);
		}
	}
	
	/**
	 * Sets file.size to 1 and file.count to 3 in the context parameters and opens fileName in
	 * append mode. It then writes a timestamped 500-character random line every second, the first
	 * after one second.
	 */
	public static void testLog(){
		try {
			ApplicationContext.getInstance().param.put("file.size", 1);
			ApplicationContext.getInstance().param.put("file.count", 3);
			writer = new FileWriter(fileName,true);
			// A Timer built this way runs on a non-daemon thread, so the JVM keeps running after
			// main returns.
			Timer t = new Timer();
			t.schedule(new TimerTask() {
				@Override
				public void run() {
					try{
						writer.write(CommonUtil.now()+"\t"+CommonUtil.getRandomString(500)+"\n");
						// Flushed before disposeWriter receives the writer, so the buffered line
						// has reached the file by then.
						writer.flush();
						
						writer = LogWriter.getInstance().disposeWriter(fileName, writer);
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
			}, 1000,1000);
			
		} catch (IOException e) {
			// Only opening the FileWriter can throw here; the timer is then never scheduled.
			e.printStackTrace();
		}
	}
}

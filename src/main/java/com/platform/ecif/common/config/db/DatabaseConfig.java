/*
 * Copies every row of the ECIF_PARAM table into the application context's param store, using the
 * first column as key and the second as value. The rows are read inside a query callback handed to
 * ConnectionFactory.
 */
package com.platform.ecif.common.config.db;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.database.ConnectionFactory;
import com.platform.ecif.common.database.DatabaseException;
import com.platform.ecif.common.database.inf.IDisposeQuerySQLResult;
import com.platform.ecif.common.log.file.FLog;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 类名称：DatabaseConfig
 * 类描述：系统相关参数配置
 */
public class DatabaseConfig{
	private static String PARAM_SQL = "SELECT * FROM ECIF_PARAM";
    private static DatabaseConfig instance = new DatabaseConfig();;

    public static DatabaseConfig getInstance(){
        return instance;
    }

    private static FLog fLog = new FLog(DatabaseConfig.class);
    
    private DatabaseConfig(){}
    
    /**
     * 参数表每行：第一列为键，第二列为值，放入应用上下文
     */
    public void initApplicationContext() {
    	try {
			ConnectionFactory.callQuerySql(PARAM_SQL, new IDisposeQuerySQLResult() {
				@Override
				public void run(Statement st, ResultSet rs) throws SQLException {
					while (rs.next()) {
						// Columns are read by position, so any table columns after the second are
						// ignored.
						ApplicationContext.getInstance().param.put(rs.getString(1), rs.getString(2));
					}
				}
			});
		} catch (DatabaseException e) {
			// A database failure is only logged; the caller carries on, and param keeps whatever
			// was put into it before.
			fLog.error(e);
		}
    }
}

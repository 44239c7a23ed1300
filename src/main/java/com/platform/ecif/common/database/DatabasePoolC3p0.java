/*
 * Holds one C3P0 ComboPooledDataSource, created eagerly when the class loads. It is configured
 * from SystemParam and the c3p0.* keys of the application parameters. ConnectionFactory borrows
 * connections from it through getInstance().getConnection(). Because the instance is built at
 * class load, the parameters are read at the moment this class is first used.
 */
package com.platform.ecif.common.database;

import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mchange.v2.c3p0.DataSources;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.util.CommonUtil;

import java.beans.PropertyVetoException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * @Description: 数据库连接池
 */
public class DatabasePoolC3p0 {
	/** * C3P0连接池 */
	private ComboPooledDataSource dataSource;
	/**
	 * Field instance.
	 */
	private static DatabasePoolC3p0 instance = new DatabasePoolC3p0();

	/**
	 * get instance.
	 * 
	 * @return DatabasePoolC3p0 实例
	 */
	public static DatabasePoolC3p0 getInstance() {
		return instance;
	}

	/**
	 * 初始化连接池
	 */
	private DatabasePoolC3p0() {
		dataSource = new ComboPooledDataSource();
		try {
			// A rejected driver class is only printed as a stack trace; construction continues
			// with the remaining settings.
			dataSource.setDriverClass(SystemParam.getDatabaseDriverClass());
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		dataSource.setJdbcUrl(SystemParam.getDatabaseJdbcUrl());
		dataSource.setUser(SystemParam.getDatabaseUser());
		dataSource.setPassword(SystemParam.getDatabasePassword());
		dataSource.setAcquireIncrement(ApplicationContext.getInstance().param.getInt("c3p0.acquireIncrement"));
		dataSource.setInitialPoolSize(ApplicationContext.getInstance().param.getInt("c3p0.initialPoolSize"));
		dataSource.setMinPoolSize(ApplicationContext.getInstance().param.getInt("c3p0.minPoolSize"));
		dataSource.setMaxPoolSize(ApplicationContext.getInstance().param.getInt("c3p0.maxPoolSize"));
		// A zero or absent setting leaves C3P0's own helper-thread count in place.
		int numHelperThreads = ApplicationContext.getInstance().param.getInt("c3p0.numHelperThreads", 0);
		if (numHelperThreads > 0) {
			dataSource.setNumHelperThreads(numHelperThreads);
		}
		
		String testSql = SystemParam.getDatabaseTestSql();
		// The test query is installed only when one is configured.
		if (!CommonUtil.isEmpty(testSql)) {
			dataSource.setPreferredTestQuery(testSql);
		}


	}

	/**
	 * 获取连接 Connection.
	 * 
	 * @return Connection 连接
	 */
	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	/**
	 * 销毁连接池 destroyConnectionPool.
	 */
	@Override
	protected void finalize() throws Throwable {
		// Shuts down the pool's connections when this object is finalized.
		DataSources.destroy(dataSource);
		super.finalize();
	}

}

/*
 * Builds one c3p0 ComboPooledDataSource from a driver class, JDBC URL and credentials, taking pool
 * sizes, helper thread count and test query from application parameters. DynamicDataSourceFactory
 * keeps one instance per key, DynamicConnectionFactory borrows connections through getConnection,
 * and finalize tears the pool down.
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
 * @ClassName:		DynamicDataSourcePool
 * @Description:	数据库连接池
 */
public class DynamicDataSourcePool {

	private ComboPooledDataSource dataSource = null;

	public DynamicDataSourcePool(String driverClass, String url, String user, String password) {
		dataSource = new ComboPooledDataSource();
		try {
			dataSource.setDriverClass(driverClass);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		dataSource.setJdbcUrl(url);
		dataSource.setUser(user);
		dataSource.setPassword(password);
		dataSource.setAcquireIncrement(ApplicationContext.getInstance().param.getInt("c3p0.acquireIncrement"));
		dataSource.setInitialPoolSize(ApplicationContext.getInstance().param.getInt("c3p0.initialPoolSize"));
		dataSource.setMinPoolSize(ApplicationContext.getInstance().param.getInt("c3p0.minPoolSize"));
		dataSource.setMaxPoolSize(ApplicationContext.getInstance().param.getInt("c3p0.maxPoolSize"));
		// Read with a default of 0, so a missing or non-positive setting leaves c3p0's own helper
		// thread count in place.
		int numHelperThreads = ApplicationContext.getInstance().param.getInt("c3p0.numHelperThreads",0);
		if(numHelperThreads > 0){
			dataSource.setNumHelperThreads(numHelperThreads);
		}
		// The same SQL that DynamicConnectionFactory.test runs becomes the pool's preferred test
		// query, but only when it is non-empty.
		String testSql = SystemParam.getDatabaseTestSql();
		if(!CommonUtil.isEmpty(testSql))
			dataSource.setPreferredTestQuery(testSql);
	}

	public Connection getConnection() throws SQLException {
		return dataSource.getConnection();
	}

	@Override
	protected void finalize() throws Throwable {
		// Destroys the pooled data source when this object is garbage collected, releasing its
		// connections.
		DataSources.destroy(dataSource);
		super.finalize();
	}
}

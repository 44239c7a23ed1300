package com.platform.ecif.common.database;

import com.platform.ecif.common.context.Context;

/**
 * @ClassName:		DynamicDataSourceFactory
 * @Description:	数据库连接
 */
public class DynamicDataSourceFactory extends Context<DynamicDataSourcePool> {

	//单例
	private static DynamicDataSourceFactory instance = new DynamicDataSourceFactory();
	
	/**
	 * 获取单例
	 * @return	DynamicDataSourceFactory(单例)
	 */
	public static DynamicDataSourceFactory getInstance() {
		return instance;
	}

	/**
	 * 获取数据库连接池(单例)
	 * @param key			数据库key值(唯一)
	 * @param driverClass	数据库驱动
	 * @param url			url
	 * @param user			userName
	 * @param password		password
	 * @return
	 */
	public synchronized DynamicDataSourcePool getDynamicDataSourcePool(String key,String driverClass, String url, String user, String password) {
		//如果池已经存在返回数据库连接池; 否则新建一个数据库连接池.
		if (containsKey(key))
			return get(key);
		// Pools are cached by key for the life of the singleton. The settings passed with a key's
		// first request build its pool, and settings on later requests are ignored.
		put(key, new DynamicDataSourcePool(driverClass, url, user, password));
		return get(key);
	}
}

/*
 * Holds what is needed to open a database connection chosen at run time: the pool type, the key
 * the pool is kept under, the driver class, the JDBC url and the credentials. It is a plain bean;
 * the tests build one per pool type and pass it to each DynamicConnectionFactory call instead of
 * using the global settings.
 */
package com.platform.ecif.common.database;

/**
 * 动态数据库连接信息：连接池类型、池的key、驱动类、url、用户名、密码
 */
public class DynamicConnInfo {
	private String type;
	private String key;
	private String driverClass;
	private String url;
	private String user;
	private String password;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public void setDriverClass(String driverClass) {
		this.driverClass = driverClass;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

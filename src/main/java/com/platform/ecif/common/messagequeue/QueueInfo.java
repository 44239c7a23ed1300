/*
 * Connection details for a message queue server: its address plus the user name and password used
 * to log in, kept in a plain bean with getters and setters.
 */
package com.platform.ecif.common.messagequeue;

/**
 * 队列连接信息：服务器地址、用户名、密码
 */
public class QueueInfo {
	private String server;
	private String userName;
	private String password;

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

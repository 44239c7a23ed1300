/*
 * One module to watch: a service name paired with the id of its consumer, kept in a plain bean.
 */
package com.platform.ecif.common.messagequeue.message;

/**
 * 模块监控项：服务名称、消费者ID
 */
public class MonitorServerMessage {

	private String serverName;
	private String serverId;

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}

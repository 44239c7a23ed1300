/*
 * Resolves the server, user and password for a queue name and opens a started JMS connection with
 * them. The settings are read from application parameters under keys made by appending a suffix to
 * the queue name, and the system-wide defaults are used when no server is configured for that
 * queue. The configured server name then selects the connection factory, and only the ActiveMQ
 * name is accepted.
 */
package com.platform.ecif.common.messagequeue;

import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.util.CommonUtil;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * 
 * 消息队列连接工厂
 * 
 */
public class ConnectionFactory {
	public static String mq_server_apache = "ActiveMQ";

	/** 默认服务器地址 */
	public static String mq_server_default_url = "tcp://localhost:61616";
	
	private static FLog log = new FLog(ConnectionFactory.class);

	public static javax.jms.ConnectionFactory getFactory(String serverName, String serverURL) throws MessageQueueException {
		// The name is compared exactly and case-sensitively; any other value is logged and thrown
		// as MessageQueueException.
		if(mq_server_apache.equals(serverName)){
			return new ActiveMQConnectionFactory(serverURL);
		}else{
			MessageQueueException e = new MessageQueueException("not found message server[name=" + serverName + "]");
			log.error(e);
			throw e;
		}
	}

	/**
	 * 通过队列名获取队列信息
	 * 
	 * @param queueName
	 * @return
	 * @throws MessageQueueException 
	 */
	public static QueueInfo getQueueInfoByName(String queueName) throws MessageQueueException {
		// 服务器地址
		String keyServer = queueName + QueueParam.QUEUE_INFO_SUFFIX_SERVER;
		// 用户名
		String keyUser = queueName + QueueParam.QUEUE_INFO_SUFFIX_USER;
		// 密码
		String keyPassword = queueName + QueueParam.QUEUE_INFO_SUFFIX_PASSWORD;

		// For queue "QUEUE.MSG" the keys are "QUEUE.MSG.SERVER", "QUEUE.MSG.USER" and
		// "QUEUE.MSG.PASSWORD".
		String valueServer = ApplicationContext.getInstance().param.getString(keyServer, null);
		// 服务器为空或为空字符串时，则使用默认的配置
		String valueUser = ApplicationContext.getInstance().param.getString(keyUser, null);
		String valuePassword = ApplicationContext.getInstance().param
				.getString(keyPassword, null);

		// The defaults replace all three values together, even when a user or password was set for
		// this queue. The default server and user are trimmed, but the password is used as stored.
		if (CommonUtil.isEmpty(valueServer)) {
			valueServer = SystemParam.getMqDefaultServerUrl().trim();
			valueUser = SystemParam.getMqDefaultServerUser().trim();
			valuePassword = SystemParam.getMqDefaultServerPassword();
		}
		
		// Reached when neither the queue setting nor the default supplies a server.
		if (CommonUtil.isEmpty(valueServer)) {
			MessageQueueException e = new MessageQueueException("not found the server config[queue_name="
						+ queueName + "]");
			log.error(e);
			throw e;
		}

		QueueInfo info = new QueueInfo();
		info.setServer(valueServer);
		info.setUserName(valueUser);
		info.setPassword(valuePassword);
		return info;
	}

	/**
	 * 获取连接
	 * 
	 * @param queueName
	 * @return
	 * @throws JMSException
	 * @throws MessageQueueException
	 */
	public static Connection getConnection(String queueName) throws JMSException, MessageQueueException {

		QueueInfo info = getQueueInfoByName(queueName);
		
		javax.jms.ConnectionFactory factory = getFactory(SystemParam.getMqDefaultServerName(), info.getServer());
		Connection connection = factory.createConnection(info.getUserName(), info.getPassword());
		// A connection that cannot start is closed before the error is rethrown, so it is not left
		// open.
		try {
			connection.start();
			return connection;
		} catch (JMSException e) {
			connection.close();
			log.error(e);
			throw e;
		}
	}
}

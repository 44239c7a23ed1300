package com.platform.ecif.common.messagequeue;

import com.platform.ecif.common.log.file.FLog;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;

/**
 * 
 * 
 * 消息队列消费者基类
 *
 */
public abstract class BaseQueueConsumer implements MessageListener{
	
	protected FLog log;
	
	// =================自行配置参数==================
	
	/**
	 * 连接
	 */
	protected Connection conn;
	
	/**
	 * 隔离操作系列列，保证该session下消息的顺序
	 */
	protected Session session;
	
	/**
	 * 消费者
	 */
	protected MessageConsumer consumer;
	
	protected String queueName;
	
	// =================自行配置参数==================
	
	/**
	 * 启动监听，任何继承该类的子类，都要在构造时主动调用该方法
	 */
	protected BaseQueueConsumer(String queueName, String type){
		// Failures are logged and then thrown, so no consumer is built that never receives. conn
		// may still be null when a half-built one is finalized, which is why close() checks it.
		this.queueName = queueName;
		log = new FLog(this.getClass());
		try {
			this.conn = ConnectionFactory.getConnection(queueName);
			// The session is non-transacted. With AUTO_ACKNOWLEDGE, a message is acknowledged when
			// onMessage returns normally.
			this.session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			
			Destination destination = null;
			// type must equal "QUEUE" or "TOPIC" exactly (case-sensitive); otherwise destination
			// stays null and createConsumer fails.
			if(QueueParam.QUEUE_TYPE_QUEUE.equals(type)){
				destination = session.createQueue(queueName);
			}else if(QueueParam.QUEUE_TYPE_TOPIC.equals(type)){
				destination = session.createTopic(queueName);
			}
			
			this.consumer = session.createConsumer(destination);
			// getListener() runs during construction, so a subclass override runs before the
			// subclass's own fields are initialised.
			this.consumer.setMessageListener(getListener());
		} catch (JMSException e) {
			log.error(e);
			throw new IllegalStateException("queue[" + queueName + "] not connected", e);
		} catch (MessageQueueException e) {
			log.error(e);
			throw new IllegalStateException("queue[" + queueName + "] not connected", e);
		}
	}
	
	public void close() throws JMSException{
		// Closing the connection also closes its session and consumer.
		if(this.conn != null){
			this.conn.close();
		}
	}
	
	protected MessageListener getListener(){
		return this;
	}
	
	/**
	 * 释放接口资源
	 */
	protected void finalize() throws Throwable {
		close();
	}
}

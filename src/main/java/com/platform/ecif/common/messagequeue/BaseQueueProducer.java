/*
 * Base for JMS senders. The constructor opens a started connection for the queue name, then a
 * non-transacted, auto-acknowledge session and a producer with no fixed destination, so subclasses
 * choose the destination on each send. Messages are non-persistent and expire after five minutes.
 * Any JMS or configuration failure is logged and rethrown as IllegalStateException.
 */
package com.platform.ecif.common.messagequeue;

import com.platform.ecif.common.log.file.FLog;

import javax.jms.Connection;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;

/**
 * 
 * 消息队列生产者基类
 * 
 */
public abstract class BaseQueueProducer {
	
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
     * 发送者
     */
    protected MessageProducer producer;
	
    protected String queueName;
    
    // =================自行配置参数==================

    /**
     * 启动队列生产者
     */
    protected BaseQueueProducer(String queueName) {
    	// Failures are logged and then thrown, so no producer is built without its session.
    	this.queueName = queueName;
    	log = new FLog(this.getClass());
		try {
			this.conn = ConnectionFactory.getConnection(queueName);
			this.session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
			this.producer = session.createProducer(null);
			this.producer.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
			// 消息存活时间（毫秒）
			this.producer.setTimeToLive(300000L);
		} catch (JMSException e) {
			log.error(e);
			throw new IllegalStateException("queue[" + queueName + "] not connected", e);
		} catch (MessageQueueException e) {
			log.error(e);
			throw new IllegalStateException("queue[" + queueName + "] not connected", e);
		}
    }
    
    /**
     * 关闭队列
     * 
     * @throws JMSException
     */
    public void close() throws JMSException  {
    	// conn stays null when getConnection failed, so close() and finalize() on a half-built
    	// object do nothing.
    	if(conn != null){
    		this.conn.close();
    	}
    }

    protected void finalize() throws Throwable {
    	close();
    }
}

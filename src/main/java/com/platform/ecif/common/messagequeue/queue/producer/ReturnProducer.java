/*
 * Sends reply messages on one of three return channels, each a separate instance created in the
 * static block with its own destination name. getInstance picks the instance from a return channel
 * type. sendMessage then sends a map of customer id, service code and body to that instance's
 * destination, as a topic for the HTTP channel and as a queue otherwise.
 */
package com.platform.ecif.common.messagequeue.queue.producer;

import com.platform.ecif.common.messagequeue.BaseQueueProducer;
import com.platform.ecif.common.messagequeue.QueueParam;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

public class ReturnProducer extends BaseQueueProducer {

	private static ReturnProducer socketasyn;
	
	private static ReturnProducer http ;
	
	private static ReturnProducer socketsyn;

	static {
		socketasyn = new ReturnProducer("QUEUE.SOCKET.AYSN.RETURN");
		http = new ReturnProducer("TOPIC.HTTP.RETURN");
		socketsyn = new ReturnProducer("QUEUE.SOCKET.SYN.RETURN");
	}
	
	/**
	 * 根据返回通道类型即时获取对应的实例
	 */
	public static ReturnProducer getInstance(int returnqueueType) {
		// A type that matches none of the three constants falls back to the synchronous socket
		// channel.
		switch (returnqueueType) {
		case QueueParam.RETURN_QUEUE_SOCKET_SYN:
			return socketsyn;
		case QueueParam.RETURN_QUEUE_SOCKET:
			return socketasyn;
		case QueueParam.RETURN_QUEUE_HTTP:
			return http;
		default:
			return socketsyn;
		}
	}

	private ReturnProducer(String queueName) {
		super(queueName);
	}

	public void sendMessage(String id, String serviceCode, String body) {
		// Any exception is logged and swallowed, so callers cannot tell whether the reply was
		// sent.
		try {
			Destination destination = null;
			// Only the instance named TOPIC.HTTP.RETURN publishes to a topic, so every current
			// subscriber receives the reply. The two socket instances use queues, where one
			// consumer takes each message.
			if("TOPIC.HTTP.RETURN".equals(queueName)){
				// 发送http时使用TOPIC模型
				destination = session.createTopic(queueName);
			} else {
				destination = session.createQueue(queueName);
			}
			Message message = createMessage(id, serviceCode, body, session);
			producer.send(destination, message);
		} catch (Exception e) {
			log.error(e);
		}
	}

	private Message createMessage(String id, String serviceCode, String body,
			Session session) throws JMSException {
		// Replies always carry the three entries cif.id, service.code and msg.body, whichever
		// channel is used.
		MapMessage message = session.createMapMessage();
		message.setString("cif.id", id);
		message.setString("service.code", serviceCode);
		message.setString("msg.body", body);
		return message;
	}

}

/*
 * Sends map messages to the QUEUE.RETURN.BUILD queue through one shared instance. Each message
 * carries a customer id, a return channel type, and raw request and response bytes. sendMessage
 * builds the destination and message on the inherited session and hands them to the inherited
 * producer.
 */
package com.platform.ecif.common.messagequeue.queue.producer;

import com.platform.ecif.common.messagequeue.BaseQueueProducer;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

public class QueueBuildProducer extends BaseQueueProducer {

	private static QueueBuildProducer instance;

	public static QueueBuildProducer getInstance() {
		return instance;
	}

	private QueueBuildProducer(String queueName) {
		super(queueName);
	}

	static {
		instance = new QueueBuildProducer("QUEUE.RETURN.BUILD");
	}

	/**
	 * Any exception, JMS or runtime, is logged and swallowed, so callers get no signal that the
	 * send failed.
	 */
	public void sendMessage(String cifId, byte[] requestMsg,byte[] responseMsg, int returnQueueType) {
		try {
			Destination destination = session.createQueue(queueName);
			Message message = createMessage(cifId, requestMsg,responseMsg, returnQueueType, session);
			producer.send(destination, message);
		} catch (Exception e) {
			log.error(e);
		}
	}

	private Message createMessage(String cifId, byte[] requestMsg,byte[] responseMsg, int returnQueueType,
			Session session) throws JMSException {
		// The entry names cif.id, return_queue_type, message.req and message.resp are what a
		// reader of this queue must use to get the values back.
		MapMessage message = session.createMapMessage();
		message.setString("cif.id", cifId);
		message.setInt("return_queue_type", returnQueueType);
		message.setBytes("message.req", requestMsg);
		message.setBytes("message.resp", responseMsg);
		return message;
	}

}

/*
 * Sends map messages to the QUEUE.MSG queue through one shared instance, each holding a customer
 * id, a string body and a return channel type.
 */
package com.platform.ecif.common.messagequeue.queue.producer;

import com.platform.ecif.common.messagequeue.BaseQueueProducer;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

/**
 * MSG队列
 */
public class QueueMsgProducer extends BaseQueueProducer {


	private static QueueMsgProducer instance;

	public static QueueMsgProducer getInstance() {
		return instance;
	}

	private QueueMsgProducer(String queueName) {
		super(queueName);
	}

	static {
		instance = new QueueMsgProducer("QUEUE.MSG");
	}
	
	/**
	 * Failures of any kind are logged and not rethrown, so the caller cannot tell whether the
	 * message was sent.
	 */
	public void sendMessage(String id, String body, int returntQueuetype) {
	
		try {
			Destination destination = session.createQueue(queueName);
			Message message = createMessage(id, body, returntQueuetype, session);
			producer.send(destination, message);
		} catch (Exception e) {
			log.error(e);
		}
	
	}
	
	private Message createMessage(String id, String body, int returnQueuetype,
			Session session) throws JMSException {
		// A reader of this queue gets the values back under the entry names cif.id, msg.body and
		// return_queue_type.
		MapMessage message = session.createMapMessage();
		message.setString("cif.id", id);
		message.setString("msg.body", body);
		message.setInt("return_queue_type", returnQueuetype);
		return message;
	}

}

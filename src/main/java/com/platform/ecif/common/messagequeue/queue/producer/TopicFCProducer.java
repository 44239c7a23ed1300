/*
 * Publishes add or remove notices for a customer id under a type and child type on the
 * TOPIC.FC.TYPE topic, stamped with the current time. These are the map entries TopicFcConsumer
 * reads to keep its per-pair counters.
 */
package com.platform.ecif.common.messagequeue.queue.producer;

import com.platform.ecif.common.messagequeue.BaseQueueProducer;
import com.platform.ecif.common.util.CommonUtil;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

/**
 * 负载均衡分发器引流服务方Counter
 */
public class TopicFCProducer extends BaseQueueProducer {

	private static TopicFCProducer instance;

	public static TopicFCProducer getInstance() {
		return instance;
	}

	private TopicFCProducer() {
		super("TOPIC.FC.TYPE");
	}

	static {
		instance = new TopicFCProducer();
	}

	/**
	 * Only JMSException is caught and logged; a runtime exception from building or sending the
	 * message reaches the caller.
	 */
	public void sendMessage(String type, String childType, String operate, String ecifId) {
		try {
			Destination destination = session.createTopic(queueName);
			Message message = createMessage(type, childType, operate, ecifId, session);
			producer.send(destination, message);
		} catch (JMSException e) {
			log.error(e);
		}
	}
	
	private Message createMessage(String type, String childType, String operate, String ecifId, Session session)
			throws JMSException {
		// Operate must be OP_ADD for the id to be counted, since the consumer treats any other
		// value as a removal. The time is sent as a string, which the consumer parses back into a
		// date for its timeout purge.
		MapMessage message = session.createMapMessage();
		message.setString("type", type);
		message.setString("child.type", childType);
		message.setString("operate", operate);
		message.setString("cif.id", ecifId);
		message.setString("time", CommonUtil.now());
		return message;
	}

}

/*
 * Publishes add or remove notices for a customer id, with a message size, on the TOPIC.FC.TOTAL
 * topic, stamped with the current time. TopicFcTotalConsumer turns them into its per-id counter
 * and size total.
 */
package com.platform.ecif.common.messagequeue.queue.producer;

import com.platform.ecif.common.messagequeue.BaseQueueProducer;
import com.platform.ecif.common.util.CommonUtil;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * 负载均衡分发器引流服务方Counter
 */
public class TopicFCTotalProducer extends BaseQueueProducer {

	private static TopicFCTotalProducer instance;

	public static TopicFCTotalProducer getInstance() {
		return instance;
	}

	private TopicFCTotalProducer(String queueName) {
		super(queueName);
	}

	static {
		instance = new TopicFCTotalProducer("TOPIC.FC.TOTAL");
	}

	/**
	 * Only JMSException is caught and logged; a runtime exception from building or sending the
	 * message reaches the caller.
	 */
	public void sendMessage(String operate,String ecifId, long size) {
		try {
			Destination destination = session.createTopic(queueName);
			Message message = createMessage(operate, ecifId, size, session);
			producer.send(destination, message);
		} catch (JMSException e) {
			log.error(e);
		}
	}
	
	private Message createMessage(String operate,String ecifId,long size, Session session)
			throws JMSException {
		// All data travels as properties on an empty text message, matching the getStringProperty
		// and getLongProperty calls on the consuming side. The msg.size value is what
		// getFlowAmount sums.
		TextMessage message = session.createTextMessage();
		message.setStringProperty("operate", operate);
		message.setStringProperty("cif.id", ecifId);
		message.setLongProperty("msg.size", size);
		message.setStringProperty("time", CommonUtil.now());
		return message;
	}

}

package com.platform.ecif.common.messagequeue.queue.producer;

import com.platform.ecif.common.messagequeue.BaseQueueProducer;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

public class QueueDispatchProducer extends BaseQueueProducer {

	private static QueueDispatchProducer instance;

	public static QueueDispatchProducer getInstance() {
		return instance;
	}

	private QueueDispatchProducer(String queueName) {
		super(queueName);
	}

	static {
		instance = new QueueDispatchProducer("QUEUE.DISPATCH");
	}

	/**
	 * This assigns the dispatch name to the shared queueName field on every call, so the field
	 * keeps the last destination that was used. The queue itself is created from dispatch, so a
	 * concurrent call cannot redirect this message.
	 */
	public void sendMessage(String cifId, byte[] serializeBean , int returnQueueType, String dispatch) {
		try {
			queueName = dispatch;
			Destination destination = session.createQueue(dispatch);
			
			Message message = createMessage(cifId, serializeBean, returnQueueType, session);
			
			producer.send(destination, message);
		} catch (Exception e) {
			log.error(e);
		}
	}

	/**
	 * The payload goes in the body and the routing values go in properties. JMS allows properties
	 * to be set in any order before send.
	 */
	private Message createMessage(String cifId, byte[] serializeBean, int returnQueueType,
			Session session) throws JMSException {
		BytesMessage message = session.createBytesMessage();
		message.setStringProperty("cif.id", cifId);
		message.writeBytes(serializeBean);
		message.setIntProperty("return_queue_type", returnQueueType);

		return message;
	}

}

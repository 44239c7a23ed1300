/*
 * Checks what each producer singleton puts on the broker: init opens a plain JMS connection and
 * one session to the embedded broker, and each test opens a consumer on the destination a producer
 * targets, sends once and reads the message back within ten seconds to compare its fields. A
 * receive that times out returns null, which fails the test at the first getter. The session is
 * shared by all tests and closes with the connection after the class.
 */
package com.platform.ecif.common.messagequeue.queue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.messagequeue.QueueParam;
import com.platform.ecif.common.messagequeue.TestBroker;
import com.platform.ecif.common.messagequeue.queue.producer.QueueBuildProducer;
import com.platform.ecif.common.messagequeue.queue.producer.QueueDispatchProducer;
import com.platform.ecif.common.messagequeue.queue.producer.QueueMsgProducer;
import com.platform.ecif.common.messagequeue.queue.producer.ReturnProducer;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProducersTest {
	private static Connection conn;
	private static Session session;

	@BeforeClass
	public static void init() throws Exception {
		ApplicationConfig.getInstance();
		TestBroker.start();
		// Connects to the same URL that TestBroker listens on.
		conn = new ActiveMQConnectionFactory(SystemParam.getMqDefaultServerUrl()).createConnection();
		conn.start();
		session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
	}

	@AfterClass
	public static void close() throws Exception {
		conn.close();
	}

	private static MessageConsumer onQueue(String name) throws Exception {
		return session.createConsumer(session.createQueue(name));
	}

	@Test
	public void msgAndBuildQueues() throws Exception {
		MessageConsumer msgQueue = onQueue(QueueParam.QUEUE_NAME_QUEUE_MSG);
		// The message queue carries the id, body and return type as map entries under cif.id,
		// msg.body and return_queue_type.
		QueueMsgProducer.getInstance().sendMessage("m1", "<service/>", QueueParam.RETURN_QUEUE_HTTP);
		MapMessage msg = (MapMessage) msgQueue.receive(10000);
		assertEquals("m1", msg.getString("cif.id"));
		assertEquals("<service/>", msg.getString("msg.body"));
		assertEquals(QueueParam.RETURN_QUEUE_HTTP, msg.getInt("return_queue_type"));

		MessageConsumer buildQueue = onQueue(QueueParam.QUEUE_NAME_QUEUE_RETURN_BUILD);
		// The build producer adds the request and response bytes under message.req and
		// message.resp.
		QueueBuildProducer.getInstance().sendMessage("b1", new byte[] { 1 }, new byte[] { 2, 3 }, QueueParam.RETURN_QUEUE_SOCKET);
		MapMessage build = (MapMessage) buildQueue.receive(10000);
		assertEquals("b1", build.getString("cif.id"));
		assertEquals(QueueParam.RETURN_QUEUE_SOCKET, build.getInt("return_queue_type"));
		assertArrayEquals(new byte[] { 1 }, build.getBytes("message.req"));
		assertArrayEquals(new byte[] { 2, 3 }, build.getBytes("message.resp"));
	}

	@Test
	public void dispatchGoesToTheNamedQueue() throws Exception {
		MessageConsumer dispatch = onQueue(QueueParam.QUEUE_NAME_QUEUE_DISPATCH_REDIS);
		// The dispatch producer takes the target queue name as its last argument and sends a
		// BytesMessage: id and return type travel as properties, the body is the raw bytes.
		QueueDispatchProducer.getInstance().sendMessage("d1", new byte[] { 4, 5, 6 }, QueueParam.RETURN_QUEUE_SOCKET_SYN,
				QueueParam.QUEUE_NAME_QUEUE_DISPATCH_REDIS);
		BytesMessage msg = (BytesMessage) dispatch.receive(10000);
		assertEquals("d1", msg.getStringProperty("cif.id"));
		assertEquals(QueueParam.RETURN_QUEUE_SOCKET_SYN, msg.getIntProperty("return_queue_type"));
		byte[] body = new byte[3];
		// readBytes returns how many bytes it read into the buffer, which must be all 3.
		assertEquals(3, msg.readBytes(body));
		assertArrayEquals(new byte[] { 4, 5, 6 }, body);
	}

	@Test
	public void eachReturnChannel() throws Exception {
		// The array index matches the ReturnProducer type: 0 is the sync socket queue, 1 the async
		// socket queue, 2 the HTTP topic. The topic consumer must exist before the send, since a
		// topic only delivers to subscribers present at that moment.
		MessageConsumer[] channels = { onQueue(QueueParam.QUEUE_NAME_QUEUE_SOCKET_SYN_RETURN),
				onQueue(QueueParam.QUEUE_NAME_QUEUE_SOCKET_ASYN_RETURN),
				session.createConsumer(session.createTopic(QueueParam.TOPIC_NAME_QUEUE_HTTP_RETURN)) };
		for (int type = 0; type < channels.length; type++) {
			ReturnProducer.getInstance(type).sendMessage("r" + type, "01A001", "<body/>");
			MapMessage msg = (MapMessage) channels[type].receive(10000);
			assertEquals("r" + type, msg.getString("cif.id"));
			assertEquals("01A001", msg.getString("service.code"));
			assertEquals("<body/>", msg.getString("msg.body"));
		}
	}
}

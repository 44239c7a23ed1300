/*
 * Checks how ConnectionFactory resolves a queue's server, user and password from
 * ApplicationContext params, using the embedded TestBroker as the one live server. Before each
 * test, ApplicationConfig reset reloads the configuration, so the keys an earlier test overrode
 * are back to their configured values. Queues with their own keys use them; all others fall back
 * to the mq.default settings, and bad defaults or an unreachable broker must raise.
 */
package com.platform.ecif.common.messagequeue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.context.Context;
import com.platform.ecif.common.messagequeue.queue.consumer.TopicFcConsumer;
import com.platform.ecif.common.messagequeue.queue.producer.QueueMsgProducer;

import javax.jms.Connection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class QueueConnectionFactoryTest {
	/**
	 * The context's shared params, read by ConnectionFactory, so the puts in each test change what
	 * it resolves.
	 */
	private static Context<Object> param = ApplicationContext.getInstance().param;

	@BeforeClass
	public static void init() throws Exception {
		TestBroker.start();
	}

	@Before
	public void reload() {
		ApplicationConfig.getInstance().reset();
	}

	@Test
	public void queueOwnServerWinsOverDefaults() throws Exception {
		// The live broker URL is saved before the default is pointed at port 1, where nothing
		// listens.
		String broker = param.getString("mq.default.server.url");
		param.put("mq.default.server.url", "tcp://localhost:1");
		// Keys named after the queue plus .SERVER, .USER and .PASSWORD take precedence over the
		// defaults for that queue only.
		param.put("QUEUE.OWN.SERVER", broker);
		param.put("QUEUE.OWN.USER", "own-user");
		param.put("QUEUE.OWN.PASSWORD", "own-password");
		QueueInfo own = ConnectionFactory.getQueueInfoByName("QUEUE.OWN");
		assertEquals(broker, own.getServer());
		assertEquals("own-user", own.getUserName());
		assertEquals("own-password", own.getPassword());
		// The connection succeeds only because the queue's own server is the live broker; the
		// default would fail.
		Connection conn = ConnectionFactory.getConnection("QUEUE.OWN");
		conn.close();

		// A queue with no keys of its own falls back to the defaults, and the user name is then
		// empty.
		QueueInfo other = ConnectionFactory.getQueueInfoByName("QUEUE.OTHER");
		assertEquals("tcp://localhost:1", other.getServer());
		assertEquals("", other.getUserName());
	}

	@Test
	public void emptyDefaultServerOrUnknownServerNameRaises() throws Exception {
		param.put("mq.default.server.url", "");
		assertRaises("QUEUE.MSG");
		// Reset between the two cases, so the second one changes only the server name.
		ApplicationConfig.getInstance().reset();
		param.put("mq.default.server.name", "RabbitMQ");
		assertRaises("QUEUE.MSG");
	}

	@Test
	public void producerAndConsumerRaiseWhenTheBrokerIsUnreachable() throws Exception {
		// A class whose static initialisation fails stays unusable for the rest of the JVM, so
		// this test relies on these producer and consumer classes not having been loaded before it
		// runs; their connect failure arrives wrapped in ExceptionInInitializerError.
		param.put("mq.default.server.url", "tcp://localhost:1");
		try {
			QueueMsgProducer.getInstance();
			fail();
		} catch (ExceptionInInitializerError e) {
			assertTrue(e.getCause() instanceof IllegalStateException);
		}
		try {
			TopicFcConsumer.getInstance();
			fail();
		} catch (ExceptionInInitializerError e) {
			assertTrue(e.getCause() instanceof IllegalStateException);
		}
	}

	/**
	 * Passes only when getConnection throws MessageQueueException; the close releases a connection
	 * that was opened unexpectedly.
	 */
	private static void assertRaises(String queueName) throws Exception {
		try {
			ConnectionFactory.getConnection(queueName).close();
			fail();
		} catch (MessageQueueException e) {
		}
	}
}

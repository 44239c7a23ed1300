/*
 * Checks that TopicMonitorModuleConsumer keeps track of consumers on the broker: the test opens
 * its own ActiveMQ consumer on QUEUE.MSG, waits until the monitor's server map lists that
 * consumer's id under PARSE_DESTINATION, then closes it and waits for the entry to go. Both waits
 * poll through TestBroker.waitFor for up to ten seconds, because the monitor's map is updated
 * asynchronously.
 */
package com.platform.ecif.common.messagequeue.queue;

import static com.platform.ecif.common.messagequeue.TestBroker.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.messagequeue.TestBroker;
import com.platform.ecif.common.messagequeue.message.MonitorServerMessage;
import com.platform.ecif.common.messagequeue.queue.consumer.TopicMonitorModuleConsumer;

import java.util.Map;
import java.util.concurrent.Callable;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQMessageConsumer;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModuleMonitorTest {

	@BeforeClass
	public static void init() throws Exception {
		ApplicationConfig.getInstance();
		TestBroker.start();
	}

	@Test
	public void consumerIsListedUnderItsDestinationUntilClosed() throws Exception {
		// The monitor is running before the test consumer exists, so the consumer's creation is
		// something it can observe.
		final TopicMonitorModuleConsumer monitor = TopicMonitorModuleConsumer.getInstance();
		Connection conn = new ActiveMQConnectionFactory(SystemParam.getMqDefaultServerUrl()).createConnection();
		conn.start();
		Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
		// The cast to ActiveMQMessageConsumer exposes the consumer id, which is the key the
		// monitor stores.
		ActiveMQMessageConsumer consumer = (ActiveMQMessageConsumer) session.createConsumer(
				session.createQueue("QUEUE.MSG"));
		final String id = consumer.getConsumerId().toString();
		Callable<Boolean> listed = new Callable<Boolean>() {
			public Boolean call() {
				// The map is keyed by destination and then by consumer id; the inner map is null
				// until some consumer is recorded there.
				Map<String, MonitorServerMessage> consumers = monitor.getServerMap().get(TopicMonitorModuleConsumer.PARSE_DESTINATION);
				return consumers != null && consumers.containsKey(id);
			}
		};
		assertEquals(true, waitFor(true, listed));
		MonitorServerMessage server = monitor.getServerMap().get(TopicMonitorModuleConsumer.PARSE_DESTINATION).get(id);
		assertEquals(id, server.getServerId());
		assertFalse(server.getServerName().isEmpty());

		consumer.close();
		// Closing the consumer must remove its entry, so the wait now looks for false.
		assertEquals(false, waitFor(false, listed));
		conn.close();
	}
}

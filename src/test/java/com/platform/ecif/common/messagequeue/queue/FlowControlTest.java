/*
 * Drives the type and total flow-control messages through the embedded broker: producers send add
 * and remove messages, singleton consumers keep counters from them, and the tests read those
 * counters. Delivery is asynchronous, so reads that follow a send go through TestBroker.waitFor,
 * which polls for up to ten seconds. init sets fc.global.counter.timeout to 1 before any consumer
 * is created, so after the 1100 ms sleeps clearLongTimeItem drops every remaining entry.
 * reflushSuccMap removes an entry by id at once, with no message involved.
 */
package com.platform.ecif.common.messagequeue.queue;

import static com.platform.ecif.common.messagequeue.TestBroker.waitFor;
import static org.junit.Assert.assertEquals;

import com.platform.ecif.common.config.ApplicationConfig;
import com.platform.ecif.common.context.ApplicationContext;
import com.platform.ecif.common.messagequeue.QueueParam;
import com.platform.ecif.common.messagequeue.TestBroker;
import com.platform.ecif.common.messagequeue.queue.consumer.TopicFcConsumer;
import com.platform.ecif.common.messagequeue.queue.consumer.TopicFcTotalConsumer;
import com.platform.ecif.common.messagequeue.queue.producer.TopicFCProducer;
import com.platform.ecif.common.messagequeue.queue.producer.TopicFCTotalProducer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class FlowControlTest {
	private static final String ADD = QueueParam.FC_OPERATE_ADD;
	private static final String REMOVE = QueueParam.FC_OPERATE_REMOVE;

	@BeforeClass
	public static void init() throws Exception {
		ApplicationConfig.getInstance();
		ApplicationContext.getInstance().param.put("fc.global.counter.timeout", "1");
		TestBroker.start();
	}

	@Test
	public void typeCounterFollowsAddsAndRemovals() throws Exception {
		// The consumer is obtained before anything is sent, so it is already listening when the
		// messages arrive.
		final TopicFcConsumer consumer = TopicFcConsumer.getInstance();
		TopicFCProducer producer = TopicFCProducer.getInstance();
		Callable<Integer> counter = new Callable<Integer>() {
			public Integer call() {
				return consumer.getCounter("TYPE", "01A001");
			}
		};
		// Three ids are added under 01A001 and one under 01A002; the 01A001 counter reaches 3, so
		// codes are counted separately.
		producer.sendMessage("TYPE", "01A001", ADD, "c1");
		producer.sendMessage("TYPE", "01A001", ADD, "c2");
		producer.sendMessage("TYPE", "01A001", ADD, "c3");
		producer.sendMessage("TYPE", "01A002", ADD, "c4");
		assertEquals(3, (int) waitFor(3, counter));
		// A remove names the id to drop, here c1, taking the count from 3 to 2.
		producer.sendMessage("TYPE", "01A001", REMOVE, "c1");
		assertEquals(2, (int) waitFor(2, counter));
		// Clearing c2 leaves only c3 under 01A001, while c4 keeps 01A002 at 1.
		consumer.reflushSuccMap("c2");
		assertEquals(1, consumer.getCounter("TYPE", "01A001"));
		assertEquals(1, consumer.getCounter("TYPE", "01A002"));

		// The sleep outlasts the 1 set in init, so both c3 and c4 are stale when clearLongTimeItem
		// runs.
		Thread.sleep(1100);
		consumer.clearLongTimeItem();
		assertEquals(0, consumer.getCounter("TYPE", "01A001"));
		assertEquals(0, consumer.getCounter("TYPE", "01A002"));
	}

	@Test
	public void totalCounterSumsSizes() throws Exception {
		final TopicFcTotalConsumer consumer = TopicFcTotalConsumer.getInstance();
		TopicFCTotalProducer producer = TopicFCTotalProducer.getInstance();
		// Sizes are summed across ids: 100 + 250 + 50 = 400 over three entries.
		producer.sendMessage(ADD, "t1", 100);
		producer.sendMessage(ADD, "t2", 250);
		producer.sendMessage(ADD, "t3", 50);
		assertEquals(400L, (long) waitFor(400L, new Callable<Long>() {
			public Long call() {
				return consumer.getFlowAmount();
			}
		}));
		assertEquals(3, consumer.getCounter());
		// The remove carries size 0, yet the amount falls by t1's stored 100 to 300.
		producer.sendMessage(REMOVE, "t1", 0);
		assertEquals(300L, (long) waitFor(300L, new Callable<Long>() {
			public Long call() {
				return consumer.getFlowAmount();
			}
		}));
		// Clearing t2 locally leaves only t3 counted.
		consumer.reflushSuccMap("t2");
		assertEquals(1, consumer.getCounter());

		Thread.sleep(1100);
		consumer.clearLongTimeItem();
		assertEquals(0, consumer.getCounter());
		// Expiry removes t3's size as well as its entry, so the amount returns to 0.
		assertEquals(0L, consumer.getFlowAmount());
	}
}

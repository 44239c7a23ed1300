/*
 * Tracks counted messages by customer id from add and remove notices on the TOPIC.FC.TOTAL topic,
 * keeping each id's timestamp and reported size. getCounter gives how many ids are held, and
 * getFlowAmount gives the sum of their sizes. A timer begins calling clearLongTimeItem five
 * minutes after construction and then every 30 seconds, purging entries older than the configured
 * timeout. Updates and iterations lock on counterMap.
 */
package com.platform.ecif.common.messagequeue.queue.consumer;

import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.messagequeue.BaseQueueConsumer;
import com.platform.ecif.common.messagequeue.message.TotalCountMessage;
import com.platform.ecif.common.util.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * 负载均衡分发器引流服务方Counter
 */
public class TopicFcTotalConsumer extends BaseQueueConsumer {


	private static TopicFcTotalConsumer instance;

	public static TopicFcTotalConsumer getInstance() {
		return instance;
	}

	private TopicFcTotalConsumer() {
		super("TOPIC.FC.TOTAL", "TOPIC");

		// The first run waits 5 * 60 * 1000 ms, which is five minutes, then repeats every 30000
		// ms.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				clearLongTimeItem();
			}
		}, 5 * 60 * 1000, 30 * 1000);
	}

	/**
	 * The configured seconds are converted to milliseconds; for example 120 becomes 120000.
	 */
	private int counter_timeout = SystemParam.getFcTotalCounterTimeOut() * 1000;

	private Map<String, TotalCountMessage> counterMap = Collections
			.synchronizedMap(new HashMap<String, TotalCountMessage>());

	static {
		instance = new TopicFcTotalConsumer();
	}

	@Override
	public void onMessage(Message message) {
		TextMessage msg = null;
		try {
			msg = (TextMessage) message;
			
			String operate = msg.getStringProperty("operate");
			String ecifId =  msg.getStringProperty("cif.id");
			String time = msg.getStringProperty("time");
			
			long size = msg.getLongProperty("msg.size");
			
			synchronized (counterMap) {
				// Any operate value other than OP_ADD, null included, removes the id. An add for
				// an id already held replaces its entry, so each id is counted once.
				if ("OP_ADD".equals(operate)) {
					TotalCountMessage counter = new TotalCountMessage();
					counter.setCifId(ecifId);
					// If the time string fails to parse, the exception leaves before the put, so
					// the map keeps its earlier state and the error is logged.
					counter.setTime(CommonUtil.strToDate(time, CommonUtil.PATTERN_DATETIME_MSEL));
					counter.setSize(size);
					counterMap.put(ecifId, counter);
				} else {
					counterMap.remove(ecifId);
				}
			}

		} catch (JMSException e) {
			log.error(e);
		} catch (ParseException e) {
			log.error(e);
		} catch (Exception e) {
			log.error(e);
		}

	}

	public int getCounter() {
		synchronized (counterMap) {
			return counterMap.size();
		}
	}
	

	public void reflushSuccMap(String cifId) {
		if (counterMap.get(cifId) != null) {
			counterMap.remove(cifId);
		}
	}
	
	/**
	 * The lock is needed because iterating a synchronized map is not itself synchronized. With two
	 * entries of size 100 and 250 this returns 350; an empty map returns 0.
	 */
	public long getFlowAmount() {
		synchronized (counterMap) {
			long size = 0;
			for (Map.Entry<String, TotalCountMessage> entry : counterMap.entrySet()) {
				size += entry.getValue().getSize();
			}
			return size;
		}
	}


	public void clearLongTimeItem() {

		synchronized (counterMap) {

			Date now = new Date();

			// Ids are gathered during the scan and removed afterwards, to avoid
			// ConcurrentModificationException on the entry set.
			List<String> remove = new ArrayList<String>();

			for (Map.Entry<String, TotalCountMessage> entry : counterMap.entrySet()) {

				TotalCountMessage msg = entry.getValue();

				Date time = msg.getTime();

				long diff = now.getTime() - time.getTime();

				if (diff > counter_timeout) {
					// The stored cif id is the same value used as the map key in onMessage, so it
					// can be used to remove the entry.
					remove.add(msg.getCifId());
				}
			}
			
			for (String id : remove) {
				counterMap.remove(id);
			}

		}
	}

	/**
	 * Writes each entry's string form to standard output rather than to the logger.
	 */
	public void printCounter() {

		synchronized (counterMap) {
			for (Map.Entry<String, TotalCountMessage> entry : counterMap.entrySet()) {

				System.out.println(entry.getValue().toString());
			}
		}

	}

}

/*
 * Keeps, for each pair of type and child type, the set of customer ids currently counted, fed by
 * add and remove notices published on the TOPIC.FC.TYPE topic. onMessage updates the nested map,
 * getCounter reports how many ids sit under one pair, and reflushSuccMap drops an id from every
 * pair. A timer started in the constructor calls clearLongTimeItem every 30 seconds to purge ids
 * whose timestamp is older than the configured timeout. Message handling, explicit removals and
 * purging all lock on counterMap, so they do not interleave.
 */
package com.platform.ecif.common.messagequeue.queue.consumer;

import com.platform.ecif.common.context.SystemParam;
import com.platform.ecif.common.messagequeue.BaseQueueConsumer;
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
import javax.jms.MapMessage;
import javax.jms.Message;

/**
 * 负载均衡分发器引流服务方Counter
 */
public class TopicFcConsumer extends BaseQueueConsumer {


	private static TopicFcConsumer instance;

	public static TopicFcConsumer getInstance() {
		return instance;
	}

	private TopicFcConsumer() {
		super("TOPIC.FC.TYPE", "TOPIC");

		// Field initializers run before the constructor body, so counterMap and counter_timeout
		// are already set when the timer starts. The first purge comes 5 ms later, then one every
		// 30000 ms.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				clearLongTimeItem();
			}
		}, 5, 30 * 1000);
	}

	/**
	 * The outer key is built by buildKey. Each inner map goes from customer id to the time carried
	 * in its add notice.
	 */
	private Map<String, Map<String, Date>> counterMap = Collections
			.synchronizedMap(new HashMap<String, Map<String, Date>>());

	/**
	 * The configured value is in seconds and is turned into milliseconds to compare with date
	 * differences; for example 60 becomes 60000.
	 */
	private int counter_timeout = SystemParam.getFcTotalCounterTimeOut() * 1000;

	static {
		instance = new TopicFcConsumer();
	}

	@Override
	public void onMessage(Message message) {
		MapMessage msg = null;
		try {
			msg = (MapMessage) message;

			String type = msg.getString("type");
			String cType = msg.getString("child.type");
			String operate = msg.getString("operate");
			String ecifId =  msg.getString("cif.id");
			String timeStr = msg.getString("time");

			// A time string that does not fit the millisecond pattern throws ParseException before
			// the map is touched, so the notice is only logged.
			Date time = CommonUtil.strToDate(timeStr, CommonUtil.PATTERN_DATETIME_MSEL);
			
			String key = buildKey(type,cType);
			synchronized (counterMap) {
				Map<String, Date> map = counterMap.get(key);
				// Any operate value other than OP_ADD, null included, is treated as a removal.
				if ("OP_ADD".equals(operate)) {
					if (map == null) {
						map = new HashMap<String, Date>();
						counterMap.put(key, map);
					}
					// A repeated add for the same id only refreshes its time, so the count for the
					// pair does not grow.
					map.put(ecifId, time);
				} else {
					if (map != null) {
						map.remove(ecifId);
					}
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
	
	/**
	 * Returns 0 both when the pair was never seen and when all its ids were removed, since emptied
	 * inner maps stay in counterMap.
	 */
	public int getCounter(String type,String childType) {
		String key = buildKey(type,childType);
		Map<String, Date> map = counterMap.get(key);
		if (map != null) {
			return map.size();
		}
		return 0;
	}

	public void reflushSuccMap(String ecifId) {
		
		synchronized (counterMap) {
			for (Map.Entry<String, Map<String, Date>> entry : counterMap.entrySet()) {
				Map<String, Date> map = entry.getValue();
				if (map.containsKey(ecifId)) {
					map.remove(ecifId);
				}
			}
		}
		
	}

	/**
	 * String.valueOf and append both turn null into the text null, so type A with child type B
	 * gives A-B, and a null type gives null-B.
	 */
	private String buildKey(String type, String childType) {
		return new StringBuilder(String.valueOf(type)).append("-").append(childType).toString();
	}

	public void clearLongTimeItem() {

		synchronized (counterMap) {

			Date now = new Date();

			for (Map.Entry<String, Map<String, Date>> entry : counterMap.entrySet()) {
				// Ids are collected first and removed after the scan, because removing from a
				// HashMap while iterating its entry set would throw
				// ConcurrentModificationException.
				List<String> remove = new ArrayList<String>();
				
				Map<String, Date> map = entry.getValue();
				
				for (Map.Entry<String, Date> entryc : map.entrySet()) {

					Date time = entryc.getValue();
					long diff = now.getTime() - time.getTime();

					// With a timeout of 60000, an id stamped 90 seconds ago gives a diff of 90000
					// and is dropped, while one exactly 60000 ms old stays.
					if (diff > counter_timeout) {
						remove.add(entryc.getKey());
					}
				}
				
				for (String id : remove) {
					map.remove(id);
				}
			}
		}
	}
}

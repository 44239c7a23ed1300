/*
 * Listens to ActiveMQ consumer advisory messages and keeps a live map from each destination's
 * qualified name to the consumers attached to it. Each consumer is labelled with a server name
 * taken from its client id. A ConsumerInfo advisory adds a consumer under its destination, and a
 * RemoveInfo advisory deletes the matching consumer id wherever it appears. Other code reads the
 * map through getServerMap, using the destination constants as keys.
 */
package com.platform.ecif.common.messagequeue.queue.consumer;

import com.platform.ecif.common.messagequeue.BaseQueueConsumer;
import com.platform.ecif.common.messagequeue.message.MonitorServerMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Message;

import org.apache.activemq.command.ActiveMQMessage;
import org.apache.activemq.command.ConsumerInfo;
import org.apache.activemq.command.RemoveInfo;

public class TopicMonitorModuleConsumer extends BaseQueueConsumer {

	/**
	 * The > wildcard subscribes to the consumer advisory topics of every destination on the
	 * broker.
	 */
	private static String topicName = "ActiveMQ.Advisory.Consumer.>";

	private static TopicMonitorModuleConsumer instance;

	public static TopicMonitorModuleConsumer getInstance() {
		return instance;
	}

	private TopicMonitorModuleConsumer() {
		super(topicName, "TOPIC");
	}

	static {
		instance = new TopicMonitorModuleConsumer();
	}

	private Map<String, Map<String, MonitorServerMessage>> serverMap = Collections
			.synchronizedMap(new HashMap<String, Map<String, MonitorServerMessage>>());

	/**
	 * These have the form returned by getQualifiedName, so they can be used directly as keys into
	 * serverMap.
	 */
	public static String BUILD_DESTINATION = "queue://QUEUE.RETURN.BUILD";
	public static String PARSE_DESTINATION = "queue://QUEUE.MSG";
	public static String EXECUTE_DESTINATION = "queue://QUEUE.DISPATCH";
	
	/**
	 * Every exception is logged, and a malformed advisory leaves the map unchanged.
	 */
	@Override
	public void onMessage(Message message) {

		try {
			if(message instanceof ActiveMQMessage ) {
				ActiveMQMessage aMsg = (ActiveMQMessage) message;
				if(aMsg.getDataStructure() instanceof ConsumerInfo) {
					if(aMsg.getDataStructure() instanceof ConsumerInfo) {
						ConsumerInfo consumer = (ConsumerInfo)aMsg.getDataStructure();
						String consumerId = consumer.getConsumerId().toString();
						String client = consumer.getClientId();
						
						// Drops the first three characters of the client id and keeps the text
						// before the first dash; for example a client id of ID:web-7 gives web. A
						// client id that is null or shorter than three characters throws, and the
						// advisory is only logged.
						String serverName = client.substring(3).split("-")[0];
						MonitorServerMessage monitorServerMessage = new MonitorServerMessage();
						monitorServerMessage.setServerName(serverName);
						monitorServerMessage.setServerId(consumerId);
						String destination = consumer.getDestination().getQualifiedName();
						if(serverMap.get(destination)==null) {
							serverMap.put(destination, new HashMap<String, MonitorServerMessage>());
						}
						// A repeated advisory for the same consumer id overwrites the earlier
						// record rather than adding a second one.
						serverMap.get(destination).put(consumerId, monitorServerMessage);
					}
				}
				if(aMsg.getDataStructure() instanceof RemoveInfo) {
					RemoveInfo removeInfo = (RemoveInfo)aMsg.getDataStructure();
					// The removal id is compared as a string with the ConsumerId strings stored
					// above, across every destination.
					String id = removeInfo.getObjectId().toString();
					for(String key:serverMap.keySet()){
						for(String k:serverMap.get(key).keySet()) {
							if(k.equals(id)) {
								serverMap.get(key).remove(k);
							}
						}
					}
				}
				
				
			}
		}catch (Exception e) {
			log.error(e);
		}

	}

	/**
	 * Returns the live map, not a copy. Callers that iterate it should synchronize on it, and the
	 * inner maps are plain HashMaps.
	 */
	public Map<String, Map<String, MonitorServerMessage>> getServerMap(){
		return serverMap;
	}
	


}

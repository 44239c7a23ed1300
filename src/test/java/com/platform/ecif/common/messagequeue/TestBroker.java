package com.platform.ecif.common.messagequeue;

import com.platform.ecif.common.config.file.FileConfig;
import com.platform.ecif.common.context.SystemParam;

import java.util.concurrent.Callable;

import org.apache.activemq.broker.BrokerService;

/**
 * An embedded ActiveMQ broker on the URL that config/rdss.properties names (mq.default.server.url).
 * Tests start it before the first producer or consumer class loads; main runs it until stopped.
 */
public class TestBroker {
	private static BrokerService broker;

	public static synchronized void start() throws Exception {
		if (broker == null) {
			FileConfig.getInstance();
			broker = new BrokerService();
			broker.setPersistent(false);
			broker.setUseJmx(false);
			broker.addConnector(SystemParam.getMqDefaultServerUrl());
			broker.start();
			broker.waitUntilStarted();
		}
	}

	/** Polls until the value is the expected one, or 10 seconds pass; returns the last value. */
	public static <T> T waitFor(T expected, Callable<T> value) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		T current = value.call();
		while (!expected.equals(current) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			current = value.call();
		}
		return current;
	}

	public static void main(String[] args) throws Exception {
		start();
		broker.waitUntilStopped();
	}
}

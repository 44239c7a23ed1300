/*
 * Builds ThreadPoolExecutor pools whose keep-alive times are in milliseconds. The settings come
 * either from explicit arguments or from values the constructor stores in static fields, which
 * every instance shares.
 */
package com.platform.ecif.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecuterServerUtil {
	private static int corePoolSize = 0;
	private static int maximumPoolSize = 0;
	private static long keepAliveTime = 0;
	public ExecuterServerUtil(){}
	public ExecuterServerUtil(int corePoolSize, int maximumPoolSize, long keepAliveTime ){
		ExecuterServerUtil.corePoolSize = corePoolSize;
		ExecuterServerUtil.maximumPoolSize = maximumPoolSize;
		ExecuterServerUtil.keepAliveTime = keepAliveTime;
	}
	/**
	 * Uses the static settings, which stay 0 until the constructor with arguments runs;
	 * ThreadPoolExecutor rejects a maximumPoolSize of 0 with IllegalArgumentException.
	 */
	public static ExecutorService newFixedThreadPool(){
		return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,	
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}
	
	public static ExecutorService newFixedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime ){
		return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,	
				TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}
	
	public static ExecutorService newCachedThreadPool(int corePoolSize,	
			long keepAliveTime) {	
		// A SynchronousQueue holds no tasks, so each submit goes to an idle thread or starts a new
		// one. Threads above corePoolSize end after keepAliveTime ms idle.
		return new ThreadPoolExecutor(corePoolSize, Integer.MAX_VALUE,	
				keepAliveTime, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>());	
	}
}

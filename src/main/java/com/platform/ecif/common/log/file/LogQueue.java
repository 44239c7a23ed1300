/*
 * Process-wide bounded FIFO that links log producers to the single writer thread. put blocks once
 * 1000 entries are waiting, so callers slow down instead of memory growing. take blocks the writer
 * until an entry arrives, while poll returns null at once when the queue is empty.
 */
package com.platform.ecif.common.log.file;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class LogQueue {

	private final int queueCapacity = 1000; // 长度

	private ArrayBlockingQueue<ILogEntity> queue = new ArrayBlockingQueue<ILogEntity>(
			queueCapacity);

	private static LogQueue instance = new LogQueue();

	private LogQueue() {
	}

	public static LogQueue getInstance() {
		return instance;
	}

	/**
	 * 在队列尾部添加一个日志实体
	 * 
	 * @throws InterruptedException
	 */
	public void put(ILogEntity entity) throws InterruptedException {
		queue.put(entity);
	}

	/**
	 * 获取并移除队列头部的元素,如果队列为空,则等待
	 * 
	 * @return ILogEntity
	 * @throws InterruptedException
	 */
	public ILogEntity take() throws InterruptedException {
		return queue.take();
	}

	/**
	 * 获取并移除队列头部的元素,如果队列为空,立即返回null
	 * 
	 * @return
	 */
	public ILogEntity poll() {
		return queue.poll();
	}

	/**
	 * 打印日志队列中ILogEntity对象
	 */
	public void printQueue() {
		printQueue(this.queue);
	}

	public int size() {
		return queue.size();
	}
	
	/**
	 * 打印日志队列中ILogEntity对象
	 * 
	 * @param queue
	 *            日志队列
	 */
	public static void printQueue(BlockingQueue<ILogEntity> queue) {
		// The iterator is weakly consistent, so printing can run while other threads put and take,
		// but it may miss entries or show ones changed in the meantime.
		Iterator<ILogEntity> it = queue.iterator();
		while (it.hasNext()) {
			ILogEntity entity = it.next();
			System.out.println(entity.getLog());
		}
	}
}

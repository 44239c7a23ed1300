/*
 * Singleton bounded queue of log entry maps between the pushing loggers and the writer thread.
 */
package com.platform.ecif.common.log.db;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class DbLogQueue {
    /**
     * At 1000 entries, put blocks the producer until the writer takes one.
     */
    private final int queueCapacity = 1000;
    private ArrayBlockingQueue<Map<String, String>> queue;
    private DbLogQueue() {
         queue = new ArrayBlockingQueue<>(queueCapacity);
    }

    private static DbLogQueue instance = new DbLogQueue();
    public static DbLogQueue getInstance() {
        return instance;
    }

    public void put(Map<String, String> entity) throws InterruptedException {
        queue.put(entity);
    }

    /**
     * Blocks while empty; the writer uses this, whereas poll returns null at once.
     */
    public Map<String, String>  take() throws InterruptedException {
        return queue.take();
    }

    public Map<String, String>  poll() {
        return queue.poll();
    }

    public void printQueue() {
        printQueue(queue);
    }
    public int  size() {
        return queue.size();
    }

    /**
     * Prints only each entry's key set to standard output, not the values, and iterates without
     * removing entries.
     */
    public static void printQueue(BlockingQueue<Map<String, String>> queue) {
        Iterator<Map<String, String>> it = queue.iterator();
        while (it.hasNext()) {
            Map<String, String> entity = it.next();
            System.out.println(entity.keySet());
        }
    }
}

package com.platform.ecif.common.log.db;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutePool {
    /**
     * At most three database writes run at once. Further tasks wait in the fixed pool's unbounded
     * queue. A pool shut down by the stopped writer is replaced on the next execute.
     */
    private final static int log_pool_size = 3;

    private static ExecutePool instance = new ExecutePool();
    public static ExecutePool getInstance() {
        return instance;
    }
    private ExecutorService pool = Executors.newFixedThreadPool(log_pool_size);

    private ExecutePool() {};

    public synchronized void execute(LogProcessThread log) {
        if (pool.isShutdown()) {
            pool = Executors.newFixedThreadPool(log_pool_size);
        }
        pool.execute(log);
    }

    public synchronized void shutdown() {
        pool.shutdown();
    }
}

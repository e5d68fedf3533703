package com.calvatro.application.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's background task pool (not available here): a fixed pool
 * of daemon threads; a task's failure is logged. Setting {@code calvatro.thread-pool.size}.
 */
@Component
public class ThreadPoolExecutor {

    private static final Logger LOGGER = LoggerFactory.getLogger(ThreadPoolExecutor.class);

    private final ExecutorService pool;

    public ThreadPoolExecutor(@Value("${calvatro.thread-pool.size:8}") int size) {
        AtomicInteger n = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "calvatro-task-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        this.pool = Executors.newFixedThreadPool(size, factory);
    }

    public void execute(Runnable task) {
        pool.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                LOGGER.error("background task failed", e);
            }
        });
    }

    @PreDestroy
    public void shutdown() {
        pool.shutdown();
    }
}

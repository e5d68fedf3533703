package com.calvatro.mq.producer;

/**
 * Stand-in for the vendor message queue's producer settings (not available here).
 */
public class ProducerConfig {

    private SendMode mode = SendMode.SYNC_MODE;
    private int syncRetryTimes;
    private int threadPoolSize;

    public SendMode getMode() {
        return mode;
    }

    public void setMode(SendMode mode) {
        this.mode = mode;
    }

    public int getSyncRetryTimes() {
        return syncRetryTimes;
    }

    public void setSyncRetryTimes(int syncRetryTimes) {
        this.syncRetryTimes = syncRetryTimes;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public void setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }
}

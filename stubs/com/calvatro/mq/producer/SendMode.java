package com.calvatro.mq.producer;

/**
 * Stand-in for the vendor message queue's send modes (not available here).
 */
public enum SendMode {
    SYNC_MODE
}

package com.calvatro.mq.common;

/**
 * Stand-in for the vendor message queue's body formats (not available here).
 */
public enum ProtocolType {
    JSON
}

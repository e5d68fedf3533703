package com.calvatro.mq.producer;

import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;

/**
 * Stand-in for the vendor message queue's producer (not available here).
 */
public interface Producer {

    /** Sends the message to the producer's topic; returns the message id. */
    String sendMessage(Object message, ProtocolType protocolType) throws SendFailedException;

    void close();
}

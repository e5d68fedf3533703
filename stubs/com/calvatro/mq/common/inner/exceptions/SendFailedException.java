package com.calvatro.mq.common.inner.exceptions;

/**
 * Stand-in for the vendor message queue's send failure (not available here).
 */
public class SendFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public SendFailedException(String message) {
        super(message);
    }
}

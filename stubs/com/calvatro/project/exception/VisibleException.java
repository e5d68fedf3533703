package com.calvatro.project.exception;

/**
 * Stand-in for the vendor framework's exception whose message is meant for the user (not
 * available here).
 */
public class VisibleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VisibleException(String message) {
        super(message);
    }
}

package com.calvatro.architecture.trace.session;

import java.util.UUID;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Stand-in for the vendor framework's trace session (not available here): the trace ticket is
 * made once per HTTP request and kept on it; outside a request each call makes a new one.
 */
public final class TraceSession {

    private static final String ATTRIBUTE = TraceSession.class.getName() + ".ticket";

    private TraceSession() {
    }

    public static String getTraceTicket() {
        RequestAttributes request = RequestContextHolder.getRequestAttributes();
        if (request == null) {
            return newTicket();
        }
        String ticket = (String) request.getAttribute(ATTRIBUTE, RequestAttributes.SCOPE_REQUEST);
        if (ticket == null) {
            ticket = newTicket();
            request.setAttribute(ATTRIBUTE, ticket, RequestAttributes.SCOPE_REQUEST);
        }
        return ticket;
    }

    private static String newTicket() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

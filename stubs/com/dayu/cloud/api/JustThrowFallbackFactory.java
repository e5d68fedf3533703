package com.dayu.cloud.api;

import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the platform's Feign fallback factory (not available here): no fallback answer,
 * the call's failure is thrown to the caller.
 */
@Component
public class JustThrowFallbackFactory<T> implements FallbackFactory<T> {

    @Override
    public T create(Throwable cause) {
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        throw new IllegalStateException(cause);
    }
}

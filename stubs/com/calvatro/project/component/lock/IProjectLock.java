package com.calvatro.project.component.lock;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the vendor framework's distributed lock (Redis in production, not available
 * here): a named lock that any thread may release.
 */
public interface IProjectLock {

    /** Takes the lock when it is free; false at once otherwise. */
    boolean tryLock(String key);

    /** Takes the lock, waiting for it at most the given time. */
    boolean tryLock(String key, long waitTime, TimeUnit unit);

    void unlock(String key);
}

package com.calvatro.project.component.lock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's distributed lock (not available here): the held lock
 * names are kept in this JVM's memory.
 */
@Component
public class MemoryProjectLock implements IProjectLock {

    private static final long POLL_MILLIS = 10L;

    private final Set<String> held = ConcurrentHashMap.newKeySet();

    @Override
    public boolean tryLock(String key) {
        return held.add(key);
    }

    @Override
    public boolean tryLock(String key, long waitTime, TimeUnit unit) {
        long deadline = System.currentTimeMillis() + unit.toMillis(waitTime);
        while (!held.add(key)) {
            if (System.currentTimeMillis() >= deadline) {
                return false;
            }
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    @Override
    public void unlock(String key) {
        held.remove(key);
    }
}

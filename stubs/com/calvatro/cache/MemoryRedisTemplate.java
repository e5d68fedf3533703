package com.calvatro.cache;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

/**
 * Stand-in for a Redis connection behind Spring's RedisTemplate (Redis is not available
 * here): the key and value operations the code uses work on the in-memory {@link MemoryStore}.
 */
public class MemoryRedisTemplate extends RedisTemplate<String, String> {

    private final MemoryStore store;
    private final ValueOperations<String, String> valueOps;

    @SuppressWarnings("unchecked")
    public MemoryRedisTemplate(MemoryStore store) {
        this.store = store;
        this.valueOps = (ValueOperations<String, String>) Proxy.newProxyInstance(
                ValueOperations.class.getClassLoader(), new Class<?>[] {ValueOperations.class},
                (proxy, method, args) -> valueOperation(method, args));
    }

    @Override
    public void afterPropertiesSet() {
        // no connection factory: nothing to check
    }

    @Override
    public Boolean hasKey(String key) {
        return store.containsKey(key);
    }

    @Override
    public Boolean delete(String key) {
        return store.remove(key);
    }

    @Override
    public Long delete(Collection<String> keys) {
        long n = 0;
        for (String key : keys) {
            if (store.remove(key)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public ValueOperations<String, String> opsForValue() {
        return valueOps;
    }

    private Object valueOperation(Method method, Object[] args) {
        String name = method.getName();
        int n = args == null ? 0 : args.length;
        if ("get".equals(name) && n == 1) {
            return store.get(String.valueOf(args[0]));
        }
        if ("set".equals(name) && (n == 2 || n == 4 || n == 3 && args[2] instanceof Duration)) {
            store.put((String) args[0], args[1], ttl(args));
            return null;
        }
        if ("setIfAbsent".equals(name) && n >= 2) {
            // (key, value), (key, value, Duration) or (key, value, timeout, unit)
            return store.putIfAbsent((String) args[0], args[1], ttl(args));
        }
        if ("getOperations".equals(name) && n == 0) {
            return this;
        }
        if ("toString".equals(name) && n == 0) {
            return "in-memory ValueOperations";
        }
        if ("hashCode".equals(name) && n == 0) {
            return System.identityHashCode(valueOps);
        }
        if ("equals".equals(name) && n == 1) {
            return valueOps == args[0];
        }
        throw new UnsupportedOperationException("in-memory Redis stand-in has no ValueOperations." + name);
    }

    private static long ttl(Object[] args) {
        if (args.length == 3 && args[2] instanceof Duration) {
            return ((Duration) args[2]).toMillis();
        }
        if (args.length == 4 && args[2] instanceof Long && args[3] instanceof TimeUnit) {
            return ((TimeUnit) args[3]).toMillis((Long) args[2]);
        }
        return 0L;
    }
}

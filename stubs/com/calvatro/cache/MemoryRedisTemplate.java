package com.calvatro.cache;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ValueOperations;

/**
 * Stand-in for a Redis connection behind Spring's RedisTemplate (Redis is not available
 * here): the key and value operations the code uses ({@code hasKey}, {@code delete} and
 * {@code opsForValue().set} with a timeout) work on the in-memory {@link MemoryStore}.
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
    public ValueOperations<String, String> opsForValue() {
        return valueOps;
    }

    private Object valueOperation(Method method, Object[] args) {
        String name = method.getName();
        int n = args == null ? 0 : args.length;
        if ("set".equals(name) && n == 4 && args[3] instanceof TimeUnit) {
            // (key, value, timeout, unit)
            store.put((String) args[0], args[1], ((TimeUnit) args[3]).toMillis((Long) args[2]));
            return null;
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
}

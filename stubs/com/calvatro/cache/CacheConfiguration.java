package com.calvatro.cache;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * Stand-in for the vendor framework's Redis set-up (Redis is not available here): declares the
 * cache proxy and the {@code redisTemplate} bean on the shared in-memory store.
 */
@Configuration
public class CacheConfiguration {

    @Bean
    public RedisCacheProxy redisCacheProxy() {
        return new RedisCacheProxy();
    }

    @Bean
    public RedisTemplate<String, String> redisTemplate() {
        return new MemoryRedisTemplate(MemoryStore.shared());
    }
}

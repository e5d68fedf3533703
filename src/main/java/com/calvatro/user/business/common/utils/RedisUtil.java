package com.calvatro.user.business.common.utils;

import org.springframework.stereotype.Component;

/**
 * Redis 工具
 */
@Component
public class RedisUtil {
}

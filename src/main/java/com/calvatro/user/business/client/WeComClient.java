package com.calvatro.user.business.client;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * 企业微信接口
 */
@FeignClient(value = "wecom-api")
public interface WeComClient {
}

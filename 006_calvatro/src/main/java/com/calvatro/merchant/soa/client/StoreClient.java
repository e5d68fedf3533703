/*
 * Declares a Feign HTTP client for the net-hospital service that looks up the states of stores for
 * a list of merchant IDs with one GET request.
 */
package com.calvatro.merchant.soa.client;

import com.calvatro.merchant.soa.fallback.StoreClientImpl;
import com.calvatro.user.common.util.StoreStatusResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * StoreClientImpl is named as the fallback, so callers may get its null result instead of a remote
 * response.
 */
@FeignClient(value="net-hospital", fallback = StoreClientImpl.class)
public interface StoreClient {

    /**
     * 获取远程医疗药店状态
     * @param merchantIds 店铺id集合
     */
    @RequestMapping(value = "/api/external/queryStateByMerchantIds", method = RequestMethod.GET)
    StoreStatusResult queryStateByMerchantIds(@RequestParam("merchantIds") List<Long> merchantIds);

}

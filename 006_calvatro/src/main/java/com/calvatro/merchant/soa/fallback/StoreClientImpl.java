/*
 * Fallback for StoreClient: rather than contacting the remote service, it logs one info message
 * and returns null.
 */
package com.calvatro.merchant.soa.fallback;

import com.calvatro.merchant.soa.client.StoreClient;
import com.calvatro.user.common.util.StoreStatusResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class StoreClientImpl implements StoreClient {

    private static final Logger logger = LoggerFactory.getLogger(StoreClientImpl.class);


    @Override
    public StoreStatusResult queryStateByMerchantIds(List<Long> merchantIds) {
        logger.info("获取远程医疗药店状态异常");
        // Callers must null-check the result, since no StoreStatusResult is built here.
        return null;
    }
}

/*
 * Fallback for StoreClient. Both methods log a fixed info message and return null, so callers of
 * queryStateByMerchantIds and editChain must treat null as a failed call.
 */
package com.calvatro.user.business.client;

import java.util.List;

import ody.soa.ouser.request.OrgUpsertRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class StoreClientImpl implements StoreClient {

    private static final Logger logger = LoggerFactory.getLogger(StoreClientImpl.class);

    @Override
    public StoreStatusResult queryStateByMerchantIds(List<Long> merchantIds) {
        logger.info("获取远程医疗药店状态异常");
        return null;
    }

    @Override
    public OrgNotifyResult editChain(OrgUpsertRequest request) {
        logger.info("调用远程医疗同步企业异常");
        return null;
    }
}

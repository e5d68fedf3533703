/*
 * Feign client for the net-hospital service that reads store states for a set of merchant ids and
 * pushes organisation edits. StoreClientImpl is the fallback, and it returns null.
 */
package com.calvatro.user.business.client;

import java.util.List;

import ody.soa.ouser.request.OrgUpsertRequest;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The merchantIds list goes out as a GET query parameter. editChain posts the OrgUpsertRequest as
 * JSON to api/storelink/editChainFromOrg.json.
 */
@FeignClient(value = "net-hospital",fallback = StoreClientImpl.class)
public interface StoreClient {

    /**
     * 远程获取互联网药店状态
     * @param merchantIds
     * @return
     */
    @RequestMapping(value = "/api/external/queryStateByMerchantIds",method = RequestMethod.GET)
    StoreStatusResult queryStateByMerchantIds(@RequestParam("merchantIds") List<Long> merchantIds);


    /**
     * 远程医疗编辑机构
     * @param orgUpsertRequest
     * @return
     */
    @RequestMapping(value = "api/storelink/editChainFromOrg.json",method = RequestMethod.POST)
    OrgNotifyResult editChain(@RequestBody OrgUpsertRequest orgUpsertRequest);

}

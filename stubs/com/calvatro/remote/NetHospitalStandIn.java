package com.calvatro.remote;

import com.calvatro.user.business.client.OrgNotifyResult;
import com.calvatro.user.common.util.StoreStatusResult;
import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import ody.soa.ouser.request.OrgUpsertRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the tele-medicine service net-hospital (not here), served at the paths of its
 * Feign clients (StoreClient) on this program's port: keeps the ids of the enterprises (chains)
 * that editChain sends it, and answers the state of the pharmacies asked for that it knows
 * (those chains: cooperating).
 */
@RestController
public class NetHospitalStandIn {

    private final Set<Long> chains = ConcurrentHashMap.newKeySet();

    @PostMapping("/api/storelink/editChainFromOrg.json")
    public OrgNotifyResult editChain(@RequestBody OrgUpsertRequest request) {
        chains.add(request.getOrgId());
        OrgNotifyResult result = new OrgNotifyResult();
        result.setSuccess(true);
        return result;
    }

    @GetMapping("/api/external/queryStateByMerchantIds")
    public StoreStatusResult queryStateByMerchantIds(@RequestParam("merchantIds") List<Long> merchantIds) {
        StoreStatusResult result = new StoreStatusResult();
        result.setData(merchantIds.stream().filter(chains::contains).map(id -> {
            StoreStatusByOrgIdDTO state = new StoreStatusByOrgIdDTO();
            state.setMerchantId(id);
            state.setStatus(true);
            return state;
        }).collect(Collectors.toList()));
        return result;
    }
}

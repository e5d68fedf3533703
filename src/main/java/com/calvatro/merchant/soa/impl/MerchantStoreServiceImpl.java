/*
 * Serves store saving on the merchant-side StoreService interface by copying the request into the
 * user-center input type and handing it to the injected user-center StoreService, whose result is
 * returned as is.
 */
package com.calvatro.merchant.soa.impl;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import javax.annotation.Resource;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreSaveRequest;

import org.springframework.stereotype.Service;

/**
 * 门店服务(商家中心): 与用户中心的门店服务 {@link ody.soa.ouser.StoreService} 同一实现
 */
@Service("merchantStoreService")
@SoaServiceRegister(interfaceClass = StoreService.class)
public class MerchantStoreServiceImpl implements StoreService {

    @Resource
    private ody.soa.ouser.StoreService storeService;

    @Override
    public OutputDTO<Long> saveStore(InputDTO<StoreSaveRequest> inputDTO) {
        // Only company id, user id, user name and data are copied; any other InputDTO fields stay
        // at their defaults in the new object.
        InputDTO<ody.soa.ouser.request.StoreSaveRequest> input = new InputDTO<>();
        input.setCompanyId(inputDTO.getCompanyId());
        input.setUserid(inputDTO.getUserid());
        input.setUserName(inputDTO.getUserName());
        input.setData(inputDTO.getData());
        return storeService.saveStore(input);
    }
}

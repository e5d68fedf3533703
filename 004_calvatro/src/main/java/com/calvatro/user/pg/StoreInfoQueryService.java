/*
 * Looks up the store record for a terminal through the mapper, then fills in its merchant name
 * with a second query by merchant id.
 */
package com.calvatro.user.pg;

import com.calvatro.user.business.dao.StoreInfoMapper;
import com.calvatro.user.business.manage.impl.storeinfo.StoreInfoManage;
import com.calvatro.user.model.vo.StoreInfoVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreInfoQueryService implements StoreInfoManage {

    @Autowired
    StoreInfoMapper storeInfoMapper;

    @Override
    public StoreInfoVO queryStoreInfo(StoreTerminalVO terminal) {
        StoreInfoVO storeInfo = storeInfoMapper.queryStoreInfo(terminal);
        // With no matching store or no merchant id, the name lookup is skipped and the result,
        // possibly null, is returned unchanged.
        if (null != storeInfo && null != storeInfo.getMerchantId()) {
            storeInfo.setMerchantName(storeInfoMapper.queryMerchantName(storeInfo.getMerchantId()));
        }
        return storeInfo;
    }


}

package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.StoreBusinessDTO;
import com.calvatro.user.model.vo.StoreBusinessVO;

import java.util.List;

public interface StoreBusinessManage {

    /**
     * 新增营业信息
     * @param storeBusinessDTO : void
     */
    void addStoreBusinessWithTx(StoreBusinessDTO storeBusinessDTO);

    /**
     * 查询门店营业信息
     * @param storeBusinessDTO
     * @return : List<StoreBusinessVO>
     */
    List<StoreBusinessVO> queryStoreBusiness(StoreBusinessDTO storeBusinessDTO);

    /**
     * 修改门店营业信息
     * @param storeBusinessDTO : void
     */
    void updateStoreBusinessWithTx(StoreBusinessDTO storeBusinessDTO);

}

/*
 * Declares one save that takes third-party store input and returns the resulting store id as a
 * Long.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.StoreThirdInfoInDTO;

public interface StoreThirdInfoManage {
    /**
     * 根据最小维度实体返回最终维度(门店 id)
     * @param storeThirdInfoInDTO
     */
    Long saveStoreWithTx(StoreThirdInfoInDTO storeThirdInfoInDTO);
}

/*
 * Declares adding a merchant, which returns its new Long id, and updating a merchant; both take
 * the same merchant input object.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.MerchantThirdInfoInDTO;

public interface MerchantThirdInfoManage {
    /**
     * 新增商家
     */
    Long addMerchantWithTx(MerchantThirdInfoInDTO inputVo);

    /**
     * 更新商家
     */
    void updateMerchantWithTx(MerchantThirdInfoInDTO inputVo);
}

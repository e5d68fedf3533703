/*
 * Declares one call that saves a merchant application and returns a Long.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.vo.RegisterMerchantApplyVo;

public interface MerchantApplyManage {


    /**
     * 保存(商家申请)
     * */
    Long saveAddMerchantApply(RegisterMerchantApplyVo registerMerchantApplyVo);
}

/*
 * Declares a single paged query in which the filter argument and each returned row share the
 * RegisterMerchantVo type.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.vo.RegisterMerchantVo;

public interface RegisterMerchantManage {


    /**
     * 查询企业入驻审核信息
     * @param registerVO
     * @return : PageResult<RegisterMerchantVo>
     */
    PageResult<RegisterMerchantVo> queryRegisterMerchantInfoPage(RegisterMerchantVo registerVO);

}

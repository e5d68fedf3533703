/*
 * MyBatis mapper returning RegisterMerchantVo lists, two of which pair with a count over the same
 * VO. The plain count returns int, while the special-identity count returns a boxed Integer that
 * can carry null.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.vo.RegisterMerchantVo;

import java.util.List;

public interface RegisterMerchantMapper {
    int queryMerchantInfoCount(RegisterMerchantVo vo);

    List<RegisterMerchantVo> queryMerchantInfoList(RegisterMerchantVo vo);

    Integer querySpecicalIdentityMerchantInfoCount(RegisterMerchantVo vo);

    List<RegisterMerchantVo> querySpecicalIdentityMerchantInfoList(RegisterMerchantVo vo);

    /**
     * 自定义不可查画像的供应商用户：通过oms在商品，采购价格，供应商 权限内添加
     * @param vo
     * @return
     */
    List<RegisterMerchantVo> queryAuthCodeOrgInfoList(RegisterMerchantVo vo);
}

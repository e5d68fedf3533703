/*
 * Defines merchant brief-code operations. It offers paged views of brief-code switches,
 * certificate expiry and the brief codes denied after expiry, plus updates to a merchant's switch
 * or brief code. Most paged queries take a filter object of the same type as their returned rows.
 * The denied-page query is the exception and returns BriefCodeListResponse rows.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.vo.BriefCodeVO;
import com.calvatro.user.model.vo.MerchantBriefCodeSwitchVO;
import com.calvatro.user.model.vo.MerchantCertificateCodeVO;

import ody.soa.product.response.BriefCodeListResponse;

public interface MerchantBriefCodeManage {

    /**
     * 查询所有商家促销信息及筛选结果分页列表
     * @param briefCode 简码配置及商家信息汇总
     * @return 商家促销开关列表
     */
    PageResult<MerchantBriefCodeSwitchVO> queryMerchantBriefCodeSwitchPage(MerchantBriefCodeSwitchVO briefCode);

    /**
     * 查询所有商家证书过期情况列表及筛选结果分页列表
     * @param certificateCodeVo 商家信息及证书过期情况汇总
     * @return
     */
    PageResult<MerchantCertificateCodeVO> queryMerchantCertificateCodePage(MerchantCertificateCodeVO certificateCodeVo);

    /**
     * 修改商家简码权限(修改完成判定是否下架商家简码商品)
     * @param merchantBriefCodeSwitchVO
     */
    void updateMerchantBriefCodeSwitchWithTx(MerchantBriefCodeSwitchVO merchantBriefCodeSwitchVO);

    /**
     * A batch call scoped by a single merchantId, with no other input.
     */
    void batchUnShelveMerchantProductWithTx(Long merchantId);

    /**
     * 查询商家证书过期后简码禁用的分页列表
     * @param certificateCodeVo
     * @return
     */
    PageResult<BriefCodeListResponse> queryMerchantCertificateCodeDeniedPage(MerchantCertificateCodeVO certificateCodeVo);

    /**
     * 修改商家简码
     * @param merchantBriefCode
     */
    void updateMerchantBriefCodeWithTx(BriefCodeVO merchantBriefCode);
}

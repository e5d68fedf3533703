/*
 * Declares merchant organization base-info operations. Base info is read by organization id into
 * MerchantOrgBaseInfoResultVO and added from MerchantOrgBaeInfoAddRequestVO with a long result. It
 * is updated through MerchantOrgBaseInfoUpdateRequestVO, the same request type that the
 * business-status change takes. Paged reads return MerchantOrgOutDTO for a MerchantOrgInDTO filter
 * and CustomerOutDTO for an AuthMerchantCustomerInDTO filter. queryDefaultMerchant takes no
 * arguments and returns a single MerchantOrgAuthOutDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.AuthMerchantCustomerInDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.vo.MerchantOrgBaeInfoAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;

public interface MerchantOrgInfoManage {

    /**
     * 根据机构ID获取基本信息
     *
     * @param orgId
     * @return
     */
    MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId);

    /**
     * 添加机构基础信息
     *
     * @param requestVO
     * @return
     */
    long addMerchantOrgBaseInfoWithTx(MerchantOrgBaeInfoAddRequestVO requestVO);

    /**
     * 更新机构基本信息
     *
     * @param requestVO
     * @return
     */
    void updateMerchantOrgBaseInfoByIdWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO);

    /**
     * 查询商户信息
     * @param inDTO
     * @return
     */
    PageResult<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO inDTO);

    /**
     * 修改商户业务状态
     * @param requestVO
     */
    void updateBusinessStatusMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO requestVO);

    /**
     * 机构授权分页查询
     * @param inDTO
     * @return
     */
    PageResult<CustomerOutDTO> queryPlatformAuthCustomerPage(AuthMerchantCustomerInDTO inDTO);

    /**
     * 查询默认的商户
     * @return
     */
    MerchantOrgAuthOutDTO queryDefaultMerchant();
}

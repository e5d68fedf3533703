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

import java.util.List;

import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;

public interface MerchantOrgInfoManage {
    /**
     * 功能描述: 查询 master 基础信息详情
     *
     * @param orgId
     * @return: com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO
     */
    MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId);

    /**
     * 功能描述: 查询 master 库控制设置
     *
     * @param orgId
     * @return: com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO
     */
    MerchantOrgBaseInfoResultVO queryControlSet(Long orgId);

    /**
     * 功能描述: 新建 master 基础信息
     *
     * @param merchantOrgBaseInfoAddRequestVO
     * @return: long
     */
    long addMerchantOrgBaseInfoWithTx(MerchantOrgBaeInfoAddRequestVO merchantOrgBaseInfoAddRequestVO);

    /**
     * 功能描述: 修改 master 基本信息
     *
     * @param merchantOrgBaseInfoUpdateRequestVO
     * @return: void
     */
    void updateMerchantOrgBaseInfoByIdWithTx(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO);

    /**
     * 功能描述: 保存 master 控制设置
     *
     * @param merchantOrgBaseInfoUpdateRequestVO
     * @return: void
     */
    void saveControlSetWithTx(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO);

    /**
     * 功能描述: 查询 master 基础信息列表
     *
     * @param merchantOrgDatager
     * @return: com.calvatro.page.PageResult<com.calvatro.user.model.dto.MerchantOrgOutDTO>
     */
    PageResult<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO merchantOrgDatager);

    /**
     * 修改 master 营业状态
     *
     * @param merchantOrgInfoUpdateRequestVo 修改信息
     */
    void updateBusinessStatusMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgInfoUpdateRequestVo);

    PageResult<CustomerOutDTO> queryPlatformAuthCustomerPage(AuthMerchantCustomerInDTO authMerchantCustomerInDTO);

    MerchantOrgAuthOutDTO queryDefaultMerchant();

    /**
     * 获取商家名称
     * @param businessCodes
     * @return
     */
    List<MerchantGetOrgInfoByCodeResponse> queryOrgInfoByCode(List<String> businessCodes);

}

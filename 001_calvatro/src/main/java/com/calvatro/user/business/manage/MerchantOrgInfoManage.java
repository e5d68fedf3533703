/*
 * Defines merchant organization operations. It reads and writes base, GPS and control settings,
 * registers merchants, and updates business status singly or in batch. It also pages authorised
 * customers, fetches the default merchant, looks up by code, updates merchant and store status,
 * and removes a merchant's store cache. Reads take an orgId and return result VOs. Updates take
 * request VOs that carry their own identifying fields.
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
import com.calvatro.user.model.vo.MerchantOrgGpsInfoRequestVO;
import com.calvatro.user.model.vo.MerchantOrgGpsInfoResultVO;

import java.util.List;

import ody.soa.merchant.request.MerchantAndStoreStatusUpdateRequest;
import ody.soa.merchant.response.MerchantGetInfoByCodeResponse;
import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;

public interface MerchantOrgInfoManage {

    /**
     * 查询商家组织基础信息
     * @param orgId
     * @return
     */
    MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId);

    /**
     * 查询商家组织Gps信息
     * @param orgId
     * @return
     */
    MerchantOrgGpsInfoResultVO queryMerchantGpsInfoByOrgId(Long orgId);

    /**
     * 修改商家组织GPS信息
     */
    void updateMerchantOrgGpsInfoById(MerchantOrgGpsInfoRequestVO merchantOrgGpsInfoVo);

    /**
     * 查询商家组织控制配置
     * @param orgId
     * @return
     */
    MerchantOrgBaseInfoResultVO queryControlSet(Long orgId);


    /**
     * 商家注册
     * @param merchantOrgBaseInfo
     * @return
     */
    long addMerchantOrgBaseInfoWithTx(MerchantOrgBaeInfoAddRequestVO merchantOrgBaseInfo);

    /**
     * 更新商家注册信息
     * @param merchantOrgBaeInfoUpdateRequestVo
     */
    void updateMerchantOrgBaseInfoByIdWithTx(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaeInfoUpdateRequestVo);

    /**
     * 更新控制配置
     * @param merchantOrgBaeInfoUpdateRequestVo
     */
    void saveControlSetWithTx(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaeInfoUpdateRequestVo);

    /**
     * 查询商家认证表信息
     * @param merchantOrgIn 商家查询数据
     * @return 商家信息
     */
    PageResult<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO merchantOrgIn);

    /**
     * 更新商家注册信息
     * @param merchantOrgBaeInfoUpdateRequestVo
     */
    void updateBusinessStatusMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaeInfoUpdateRequestVo);

    /**
     * Pages platform-authorised customers, with filters and paging carried in
     * AuthMerchantCustomerInDTO.
     */
    PageResult<CustomerOutDTO> queryPlatformAuthCustomerPage(AuthMerchantCustomerInDTO merchantCustomerIn);


    /**
     * 获取默认商家（信息）
     *
     * @return
     */
    MerchantOrgAuthOutDTO queryDefaultMerchant();


    /**
     * This method and queryMerchantInfoByCode both take a list of code strings, but return
     * different response types: org info here, merchant info there.
     */
    List<MerchantGetOrgInfoByCodeResponse> queryOrgInfoByCode(List<String> list);

    List<MerchantGetInfoByCodeResponse> queryMerchantInfoByCode(List<String> list);

    /**
     * Takes the same request type as updateBusinessStatusMerchantInfo.
     */
    void batchUpdateBusinessStatusRegisterMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaeInfoUpdateRequestVo);

    /**
     * Takes a MerchantAndStoreStatusUpdateRequest and returns an Integer.
     */
    Integer updateMerchantAndStoreStatus(MerchantAndStoreStatusUpdateRequest request);

    /**
     * Takes only a merchantId, so the cache removal is scoped to that one merchant.
     */
    void removeStoreCacheByMerchantId(Long merchantId);
}

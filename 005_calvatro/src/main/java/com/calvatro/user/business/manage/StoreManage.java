/*
 * Declares store management operations. They cover store base info, links between stores and
 * organizations, customer service settings, upstream suppliers, and third-party terminal supplier
 * links. They also cover authorizable stores, delivery calendars per chain, store status,
 * cooperation data, one-step store creation, prescription import and medical insurance info. Paged
 * queries return PageResult objects, and the calendar query returns a map from Long ids to lists
 * of distribution items. Cooperation data has two entry points: queryStoreCooperation, which takes
 * and returns nothing, and updateStoreCooperationWithTx, which receives store ids, merchant ids
 * and the result list together. A store made by addStoreByOneStepWithTx can be read back in the
 * same response shape through getStoreResponseByStoreId.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.bo.UpdateStoreStatusBo;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.AuthUserAuthStoreDTO;
import com.calvatro.user.model.dto.DistributionItemsOutDTO;
import com.calvatro.user.model.dto.MerchantThirdInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoSimpleOutDTO;
import com.calvatro.user.model.dto.StoreStatusByOrgIdDTO;
import com.calvatro.user.model.vo.ElectronicPrescriptionInputVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.StoreCooperationResultVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.request.StoreAddByOneStepRequest;
import ody.soa.merchant.response.StoreAddByOneStepResponse;

public interface StoreManage {
    /**
     * 功能描述: 查询 门店 基础信息列表
     *
     * @param storeRequestVO
     * @return: com.calvatro.page.PageResult<com.calvatro.user.model.vo.StoreResultVO>
     */
    PageResult<StoreResultVO> queryStoreInfoPage(StoreRequestVO storeRequestVO);

    /**
     * 功能描述: 新增自建门店信息
     *
     * @param storeRequestVO
     * @return: void
     */
    void addStoreInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * 功能描述: 新增关联门店(自建被关联)
     *
     * @param storeOrgInfoVO
     * @return: java.lang.Long 门店id
     */
    Long addStoreOrgInfoWithTx(OrgInfoVO storeOrgInfoVO);

    /**
     * 功能描述: 删除关联门店
     *
     * @param storeRequestVO
     * @return: void
     */
    void delStoreOrgInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * 功能描述: 更新门店基础信息
     *
     * @param storeRequestVO
     * @return: void
     */
    void updateStoreInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * 功能描述: 查看门店信息
     *
     * @param storeRequestVO
     * @return: com.calvatro.user.model.vo.StoreResultVO
     */
    StoreResultVO queryStoreInfo(StoreRequestVO storeRequestVO);

    /**
     * 商家后台 门店列表
     *
     * @param data
     */
    PageResult<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO data);

    /**
     * 商家后台 门店详情信息
     *
     * @param data
     */
    StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO data);

    /**
     * 保存门店客服设置
     *
     * @param data
     */
    void updateStoreCsSettingByStoreId(StoreOrgInfoInDTO data);

    /**
     * 查询门店上游供应商
     *
     * @param data
     */
    PageResult<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO data);

    /**
     * 新增门店-第三方关联
     *
     * @param supplierVo 门店仓库关联信息
     */
    void addStoreTerminalSupplier(StoreTerminalSupplierVO supplierVo);

    /**
     * 分页查询门店-第三方关联
     *
     * @param requestVo 低代码查询条件
     * @return 门店仓库关联信息列表
     */
    PageResult<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPage(StoreTerminalSupplierRequestVo requestVo);

    /**
     * 更新门店-第三方关联
     *
     * @param requestVo 低代码查询条件
     */
    void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo requestVo);

    /**
     * Takes the same request type as the paged query and the update for terminal supplier links,
     * and returns nothing.
     */
    void deleteStoreTerminalSupplier(StoreTerminalSupplierRequestVo requestVo);

    /**
     * 【商家后台接口】查询商家可以赋权的门店列表
     * @param authUserAuthStoreDTO
     * @return
     */
    PageResult<AuthStoreOutDTO> queryAuthUserAuthStorePage(AuthUserAuthStoreDTO authUserAuthStoreDTO);

    /**
     * 查询门店所在连锁的配送时间
     * @param
     * @return
     */
    Map<Long, List<DistributionItemsOutDTO>>  queryStoreCalendarInfoByOrgIds(List<Long> customerIds,Long tenantId);

    /**
     * 功能描述: 商家后台门店切换
     *
     * @param storeOrgInfoInDTO
     * @return: com.calvatro.page.PageResult<com.calvatro.user.model.dto.StoreOrgInfoSimpleOutDTO>
     */
    PageResult<StoreOrgInfoSimpleOutDTO> queryStoreOrgSimplePageInfo(StoreOrgInfoInDTO storeOrgInfoInDTO);

    /**
     * 修改门店状态
     *
     * @param statusBo
     */
    void updateStoreStatus(UpdateStoreStatusBo statusBo);

    /**
     * 变更门店状态
     */
    void changeStoreStatus(StoreRequestVO storeRequestVO);

    /**
     * 查询门店合作方针表
     */
    void queryStoreCooperation();

    /**
     * 同步门店合作方bd信息
     */
    public void updateStoreCooperationWithTx(List<Long> storeIds, List<Long> merchantIds,
            List<StoreCooperationResultVO> result);

    /**
     * Takes a list of Long ids and returns a list of store status entries.
     */
    List<StoreStatusByOrgIdDTO> queryStoreCooperationList(List<Long> longList);

    /**
     * Creates a store from a single request and returns the same response type that
     * getStoreResponseByStoreId returns.
     */
    StoreAddByOneStepResponse addStoreByOneStepWithTx(StoreAddByOneStepRequest data);

    /**
     * Looks up the response by the pair of store id and channel code, so both are needed.
     */
    StoreAddByOneStepResponse getStoreResponseByStoreId(Long storeId,String channelCode);

    /**
     * Takes one input object for the whole batch of electronic prescription items, not a list.
     */
    void batchAddWithTx(ElectronicPrescriptionInputVO dataImportItems);

    /**
     * Returns a boxed Boolean. Unboxing it throws NullPointerException if an implementation
     * returns null.
     */
    Boolean queryStoreExistence(String orgCode);

    /**
     * Syncs store organization info from the same merchant input type that MerchantThirdInfoManage
     * uses to add and update merchants.
     */
    void syncStoreOrgInfoWithTx(MerchantThirdInfoInDTO dto);

    /**
     * Returns an Integer, unlike most other updates in this interface, which return void.
     */
    Integer updateWarehouseType(OrgInfoVO orgInfoVO);

    /**
     * Takes the organization info object that addStoreOrgInfoWithTx and updateWarehouseType also
     * take.
     */
    void updateStoreInfoByMerchant(OrgInfoVO orgInfoVO);

    /**
     * Takes the store request object that the store add, update and query methods share.
     */
    void updateStoreBusinessInfoWithTx(StoreRequestVO storeRequestVO);

    /**
     * Uses the same store request object, with no return value.
     */
    void updateMedicalInsuranceInfo(StoreRequestVO storeRequestVO);
}

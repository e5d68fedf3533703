/*
 * Declares the main store statements over BaseMapper keyed by Long: inserts and updates of
 * StoreOrgInfoPO rows, and many paged searches, each split into a count and a list call over one
 * filter object. It also covers id, code, status and merchant based lookups. Several methods take
 * or return service request and response types directly, and some updates act on lists of store
 * ids.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.AuthStoreInDTO;
import com.calvatro.user.model.dto.AuthStoreOutDTO;
import com.calvatro.user.model.dto.StoreOrgChannelInDTO;
import com.calvatro.user.model.dto.StoreOrgChannelOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoInDTO;
import com.calvatro.user.model.dto.StoreOrgInfoOutDTO;
import com.calvatro.user.model.dto.StoreOrgInfoSimpleOutDTO;
import com.calvatro.user.model.dto.StoreUserAuthDTO;
import com.calvatro.user.model.dto.UserAuthDetailDTO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.ElectronicPrescriptionInputVO;
import com.calvatro.user.model.vo.MerchantOrgShopQueryRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopResultVO;
import com.calvatro.user.model.vo.StoreCooperationResultVO;
import com.calvatro.user.model.vo.StoreRequestVO;
import com.calvatro.user.model.vo.StoreResultVO;
import com.calvatro.user.model.vo.StoreTerminalSupplierRequestVo;
import com.calvatro.user.model.vo.StoreTerminalSupplierVO;

import java.util.List;

import ody.soa.merchant.request.StoreOrgInfoByCodeOrIdRequest;
import ody.soa.merchant.response.QueryStoreSysSourceListResponse;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;
import ody.soa.ouser.request.StoreQueryConditionListRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByMerchantIdRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.ouser.request.model.StoreQueryConditionDTO;
import ody.soa.ouser.response.StoreQueryInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreQueryStoreChannelResponse;
import ody.soa.ouser.response.StoreQueryStoreIdListResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByMerchantIdResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusInfoByStoreIdsResponse;

import org.apache.ibatis.annotations.Param;

public interface StoreMapper extends BaseMapper<StoreOrgInfoPO, Long> {
    void addStoreInfo(StoreOrgInfoPO storeOrgInfoPO);

    void updateStoreInfo(StoreOrgInfoPO storeOrgInfoPO);

    /**
     * This is a separate update statement from updateStoreInfo, taking the same PO.
     */
    void updateStoreInfoNullField(StoreOrgInfoPO storeOrgInfoPO);

    List<Long> queryStoreOrgIdsByMerchantIds(StoreOrgInfoInDTO storeOrgInfoInDTO);

    /**
     * The count and list below share one StoreRequestVO, so a page and its total come from the
     * same filter; queryStoreInfo takes the same type for a single row.
     */
    Integer queryStoreInfoListCount(StoreRequestVO storeVo);

    List<StoreResultVO> queryStoreInfoList(StoreRequestVO storeVo);

    StoreResultVO queryStoreInfo(StoreRequestVO storeVo);

    /**
     * Returns a Long count rather than the Integer of queryStoreInfoListCount.
     */
    Long getCountStoreInfo(StoreRequestVO store);

    /**
     * The count and page query share StoreOrgInfoInDTO in the same way.
     */
    int queryStoreOrgPageCount(StoreOrgInfoInDTO storeOrgInfoInDTO);

    List<StoreOrgInfoOutDTO> queryStoreOrgPageInfo(StoreOrgInfoInDTO storeOrgInfoInDTO);

    List<UserAuthDetailDTO> queryStoreOrgInfoByIds(StoreUserAuthDTO storeUserAuthDTO);

    StoreOrgInfoOutDTO queryStoreOrgInfoById(StoreOrgInfoInDTO storeOrgInfoInDTO);

    List<StoreOrgChannelOutDTO> queryStoreOrgChannelPage(StoreOrgChannelInDTO storeOrgChannelInDTO);

    List<MerchantOrgShopResultVO> queryMerchantShop(MerchantOrgShopQueryRequestVO merchantOrgShopQueryRequestVO);

    /**
     * Special-identity counterpart of the count and list pair above.
     */
    Integer queryStoreInfoListCountBySpecialIdentity(StoreRequestVO storeVo);

    List<StoreResultVO> queryStoreInfoListBySpecicalIdentity(StoreRequestVO storeVo);

    /**
     * Inserts a terminal supplier config; the page count and list below take the request VO, and
     * the list returns that same type.
     */
    void addStoreTerminalSupplierWithTx(StoreTerminalSupplierVO config);

    Integer queryStoreTerminalSupplierPageCount(StoreTerminalSupplierRequestVo request);

    List<StoreTerminalSupplierRequestVo> queryStoreTerminalSupplierPageList(StoreTerminalSupplierRequestVo request);

    void updateStoreTerminalSupplier(StoreTerminalSupplierRequestVo request);

    /**
     * Count and list run over one StoreUserAuthDTO; countAuthStore and listAuthStore below pair
     * the same way on AuthStoreInDTO.
     */
    int queryStoreOrgInfoCount(StoreUserAuthDTO storeOrgInfoInDTO);

    List<StoreOrgInfoOutDTO> queryStoreOrgInfoList(StoreUserAuthDTO storeOrgInfoInDTO);

    int countAuthStore(AuthStoreInDTO inDTO);

    List<AuthStoreOutDTO> listAuthStore(AuthStoreInDTO inDTO);

    void updateStoreCsSetting(StoreOrgInfoPO storeOrgInfoPO);

    /**
     * 商家门店配置模糊查询门店信息
     */
    List<MerchantOrgShopResultVO> queryShops(MerchantOrgShopResultVO merchantOrgShopResultVO);

    /**
     * getStoreStatusByOrgId and getStoreByStoreStatus return the same response type, one keyed by
     * org ids, the other by a status string bound as storeStatus.
     */
    List<StoreQueryStoreStatusByOrgIdResponse> getStoreStatusByOrgId(List<Long> orgIds);

    List<StoreQueryStoreStatusByOrgIdResponse> getStoreByStoreStatus(@Param("storeStatus") String storeStatus);

    /**
     * The id list is bound as effectStoreIds, so the mapped statement uses that name, not the Java
     * parameter name.
     */
    void updateStoreStatus(@Param("effectStoreIds") List<Long> stroreIds,@Param("cooperationStatus") Integer cooperationStatus);

    /**
     * The simple page query and count share StoreOrgInfoInDTO.
     */
    List<StoreOrgInfoSimpleOutDTO> queryStoreOrgSimplePageInfo(StoreOrgInfoInDTO inDTO);

    int queryStoreOrgSimplePageCount(StoreOrgInfoInDTO inDTO);

    List<StoreQueryConditionDTO> queryStoreByCondition(StoreQueryConditionListRequest request);

    /**
     * There are three lookups by store id: the first two take a bare list, and the third wraps the
     * ids in a request object.
     */
    List<StoreQueryInfoByStoreIdsResponse> queryStoreInfoByStoreIds(List<Long> stroreIds);

    List<StoreQueryStoreStatusInfoByStoreIdsResponse> queryStoreStatusInfoByStoreIds(List<Long> stroreIds);

    List<StoreQueryStoreInfoByStoreIdsResponse> selectStoreStatusInfoByStoreIds(StoreQueryStoreInfoByStoreIdsRequest request);

    List<StoreOrgInfoByCodeOrIdResponse> selectStoreInfoByCodeOrIds(StoreOrgInfoByCodeOrIdRequest request);

    void changeStoreStatus(StoreRequestVO storeVo);

    List<StoreQueryStoreInfoByMerchantIdResponse> selectStoreInfoByMerchantId(StoreQueryStoreInfoByMerchantIdRequest request);

    List<StoreQueryStoreIdListResponse> storeQueryMerchantIdList(@Param("sysSourceList")List<String> sysSourceList,List<String> merchantIds,List<String> orgCodes);

    /**
     * The same naming rule applies as above: orgCodes is reached as param2, or by name only when
     * actual parameter names are enabled.
     */
    List<StoreQueryStoreIdListResponse> storeQueryStoreIdList(@Param("sysSourceList")List<String> sysSourceList,List<String> orgCodes);

    List<StoreCooperationResultVO> queryAllowPrescriptionStoreList();

    List<StoreOrgInfoPO> queryStoreOrgInfoByOrderFlag(List<String> orderFlagList);

    List<StoreQueryStoreChannelResponse> queryStoreChannelByCondition(String condition);

    List<QueryStoreSysSourceListResponse> queryStoreSysSourceList(List<Long> merchantIdList, String requestSource);

    StoreOrgInfoPO getStoreOrgInfoPOByOrgId(Long orgId);
    
    void updateElectronicPrescription(ElectronicPrescriptionInputVO input);

    Boolean queryStoreExistence(@Param("orgCode") String orgCode);

    /**
     * 修改营业状态
     */
    int updateStoreInfoBusinessState(StoreOrgInfoPO storeOrgInfoPO);
}

/*
 * Declares store lookups with no generic base mapper, many of them taking and returning service
 * request and response types directly. The lookups cover terminal-to-store mapping, merchant
 * names, department and code based store lists, nearby and POI searches, calendars and delivery
 * coverage.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.StoreInfoDTO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.StoreInfoVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import java.util.List;

import ody.soa.ouser.request.NearbyStoreOrgInfoVORequest;
import ody.soa.ouser.request.StoreCalendarItemsRequest;
import ody.soa.ouser.request.StoreCalendarRequest;
import ody.soa.ouser.request.StoreCoveragePoiInfoListByStoreIdsRequest;
import ody.soa.ouser.request.StoreCoverageRequest;
import ody.soa.ouser.request.StoreOrgInfoInRequest;
import ody.soa.ouser.request.StoreOrgInfoPOIRequest;
import ody.soa.ouser.response.NearbyStoreOrgInfoVOResponse;
import ody.soa.ouser.response.QueryStoresByDepartmentIdResponse;
import ody.soa.ouser.response.QueryStoresByStoreCodeResponse;
import ody.soa.ouser.response.StoreCalendarItemsResponse;
import ody.soa.ouser.response.StoreCalendarResponse;
import ody.soa.ouser.response.StoreCoveragePoiInfoListByStoreIdsResponse;
import ody.soa.ouser.response.StoreCoverageResponse;
import ody.soa.ouser.response.StoreOrgInfoInResponse;
import ody.soa.ouser.response.StoreOrgInfoPOIResponse;

import org.apache.ibatis.annotations.Param;

public interface StoreInfoMapper {
    /**
     * 根据终端信息查询门店信息
     */
    public StoreInfoVO queryStoreInfo(StoreTerminalVO storeTerminalVO);
    /**
     * Returns only the merchant name string for one merchant id.
     */
    public String queryMerchantName(Long merchantId);

    List<QueryStoresByDepartmentIdResponse> getDepartmentRelatedStores(@Param("list") List<UDepartmentPO> list,@Param("channelCode") String channelCode,
                                                             @Param("orgName") String orgName);

    /**
     * Codes are bound as orgCodes.
     */
    List<QueryStoresByStoreCodeResponse> queryStoresByStoreCode(@Param("orgCodes") List<String> orgCodes);

    List<StoreOrgInfoInResponse> listNearbyStoreOrgInfo(StoreOrgInfoInRequest storeOrgInfoInRequest);

    List<StoreCalendarResponse> queryStoreCalendarInfo(StoreCalendarRequest storeCalendarRequest);

    List<StoreCalendarItemsResponse> queryStoreCalendarItemsInfo(StoreCalendarItemsRequest itemsRequest);

    /**
     * There are two coverage lookups: this one by a coverage request, the next by a request
     * carrying store ids.
     */
    List<StoreCoverageResponse> queryStoreCoveragePoiInfoList(StoreCoverageRequest storeCoverageRequest);

    List<StoreCoveragePoiInfoListByStoreIdsResponse> queryStoreCoveragePoiInfoListByStoreIds(StoreCoveragePoiInfoListByStoreIdsRequest request);

    List<NearbyStoreOrgInfoVOResponse> listNearbyStoreId(NearbyStoreOrgInfoVORequest request);

    List<StoreOrgInfoPOIResponse> listStoreOrgInfoByPOI(StoreOrgInfoPOIRequest request);

    /**
     * Takes a plain list of store ids and returns StoreInfoDTO rows.
     */
    List<StoreInfoDTO> queryMerchantStoreInfo(List<Long> upStoreIds);

}

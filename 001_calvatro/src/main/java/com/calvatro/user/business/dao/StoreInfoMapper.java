package com.calvatro.user.business.dao;

import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.StoreInfoVO;
import com.calvatro.user.model.vo.StoreTerminalVO;

import java.util.List;

import ody.soa.merchant.request.NearbyStoreOrgInfoVORequest;
import ody.soa.merchant.request.StoreCalendarItemsRequest;
import ody.soa.merchant.request.StoreCalendarRequest;
import ody.soa.merchant.request.StoreCoveragePoiInfoListByStoreIdsRequest;
import ody.soa.merchant.request.StoreCoverageRequest;
import ody.soa.merchant.request.StoreOrgInfoInRequest;
import ody.soa.merchant.request.StoreOrgInfoPOIRequest;
import ody.soa.merchant.response.NearbyStoreOrgInfoVOResponse;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.merchant.response.QueryStoresByStoreCodeResponse;
import ody.soa.merchant.response.StoreCalendarItemsResponse;
import ody.soa.merchant.response.StoreCalendarResponse;
import ody.soa.merchant.response.StoreCoveragePoiInfoListByStoreIdsResponse;
import ody.soa.merchant.response.StoreCoverageResponse;
import ody.soa.merchant.response.StoreOrgInfoInResponse;
import ody.soa.merchant.response.StoreOrgInfoPOIResponse;

import org.apache.ibatis.annotations.Param;

public interface StoreInfoMapper {
    /**
     * 根据终端信息查询门店信息
     */
    public StoreInfoVO queryStoreInfo(StoreTerminalVO storeTerminalVO);
    public String queryMerchantName(Long merchantId);

    List<QueryStoresByDepartmentIdResponse> getDepartmentRelatedStores(@Param("list") List<UDepartmentPO> list,@Param("channelCode") String channelCode,
                                                             @Param("orgName") String orgName);

    List<QueryStoresByStoreCodeResponse> queryStoresByStoreCode(@Param("orgCodes") List<String> orgCodes);

    List<StoreOrgInfoInResponse> listNearbyStoreOrgInfo(StoreOrgInfoInRequest storeOrgInfoInRequest);

    List<StoreCalendarResponse> queryStoreCalendarInfo(StoreCalendarRequest storeCalendarRequest);

    List<StoreCalendarItemsResponse> queryStoreCalendarItemsInfo(StoreCalendarItemsRequest itemsRequest);

    List<StoreCoverageResponse> queryStoreCoveragePoiInfoList(StoreCoverageRequest storeCoverageRequest);

    List<StoreCoveragePoiInfoListByStoreIdsResponse> queryStoreCoveragePoiInfoListByStoreIds(StoreCoveragePoiInfoListByStoreIdsRequest request);

    List<NearbyStoreOrgInfoVOResponse> listNearbyStoreId(NearbyStoreOrgInfoVORequest request);

    List<StoreOrgInfoPOIResponse> listStoreOrgInfoByPOI(StoreOrgInfoPOIRequest request);

}

/*
 * Declares twenty-seven remote operations, each taking one request object wrapped in InputDTO and
 * returning an OutputDTO. Three return PageResponse pages, and saveStore returns a Long. Four more
 * return a single response object, and the other nineteen return plain Lists. Several methods come
 * in single and batch variants or near-identical names yet use different types, so the exact
 * request class decides which method applies. Adding a method here obliges every implementing
 * class to provide it.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.NearbyStoreOrgInfoVORequest;
import ody.soa.ouser.request.QureyStoresByDepartmentIdRequest;
import ody.soa.ouser.request.QureyStoresByStoreCodeRequest;
import ody.soa.ouser.request.StoreCalendarItemsRequest;
import ody.soa.ouser.request.StoreCalendarRequest;
import ody.soa.ouser.request.StoreCoveragePoiInfoListByStoreIdsRequest;
import ody.soa.ouser.request.StoreCoverageRequest;
import ody.soa.ouser.request.StoreDeliveryByStoreIdRequest;
import ody.soa.ouser.request.StoreDeliveryByStoreIdsRequest;
import ody.soa.ouser.request.StoreInDTOListRequest;
import ody.soa.ouser.request.StoreOrgInfoInRequest;
import ody.soa.ouser.request.StoreQueryConditionListRequest;
import ody.soa.ouser.request.StoreQueryInfoByStoreIdsRequest;
import ody.soa.ouser.request.StoreQueryOrderReturnSettingRequest;
import ody.soa.ouser.request.StoreQueryStoreAddressListRequest;
import ody.soa.ouser.request.StoreQueryStoreChannelRequest;
import ody.soa.ouser.request.StoreQueryStoreIdListRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByMerchantIdRequest;
import ody.soa.ouser.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgInfoByOrderFlagRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.ouser.request.StoreQueryStoreOrgSimplePageRequest;
import ody.soa.ouser.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.ouser.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.ouser.request.StoreSaveRequest;
import ody.soa.ouser.request.StoreUpdateStoreStatusByOrgIdRequest;
import ody.soa.ouser.response.NearbyStoreOrgInfoVOResponse;
import ody.soa.ouser.response.QueryStoresByDepartmentIdResponse;
import ody.soa.ouser.response.QueryStoresByStoreCodeResponse;
import ody.soa.ouser.response.StoreCalendarItemsResponse;
import ody.soa.ouser.response.StoreCalendarResponse;
import ody.soa.ouser.response.StoreCoveragePoiInfoListByStoreIdsResponse;
import ody.soa.ouser.response.StoreCoverageResponse;
import ody.soa.ouser.response.StoreDeliveryRuleResponse;
import ody.soa.ouser.response.StoreOrgInfoInResponse;
import ody.soa.ouser.response.StoreOutDTOListResponse;
import ody.soa.ouser.response.StoreQueryConditionListResponse;
import ody.soa.ouser.response.StoreQueryInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreQueryOrderReturnSettingResponse;
import ody.soa.ouser.response.StoreQueryStoreAddressListResponse;
import ody.soa.ouser.response.StoreQueryStoreChannelResponse;
import ody.soa.ouser.response.StoreQueryStoreIdListResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByMerchantIdResponse;
import ody.soa.ouser.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgInfoByOrderFlagResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.ouser.response.StoreQueryStoreOrgSimplePageResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.ouser.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.ouser.response.StoreUpdateStoreStatusByOrgIdResponse;
import ody.soa.util.PageResponse;

public interface StoreService {

    OutputDTO<PageResponse<StoreQueryStoreOrgPageByParamsResponse>> queryStoreOrgPageByParams(InputDTO<StoreQueryStoreOrgPageByParamsRequest> inputDTO);

    OutputDTO<StoreQueryStoreOrgInfoByIdResponse> queryStoreOrgInfoById(InputDTO<StoreQueryStoreOrgInfoByIdRequest> inputDTO);

    OutputDTO<List<StoreQueryStoreAddressListResponse>> queryStoreAddressList(InputDTO<StoreQueryStoreAddressListRequest> inputDTO);

    OutputDTO<List<StoreQueryStoreIdListResponse>> queryStoreIdList(InputDTO<StoreQueryStoreIdListRequest> inputDTO);

    /**
     * Despite the List in its type names, this returns one StoreQueryConditionListResponse object,
     * not a java.util.List.
     */
    OutputDTO<StoreQueryConditionListResponse> queryStoreByCondition(InputDTO<StoreQueryConditionListRequest> inputDTO);

    /**
     * Takes StoreInDTOListRequest and returns a List of StoreOutDTOListResponse; neither type is
     * shared with the other store-id queries here.
     */
    OutputDTO<List<StoreOutDTOListResponse>> queryStoreListByStoreIds(InputDTO<StoreInDTOListRequest> inputDTO);

    OutputDTO<StoreQueryOrderReturnSettingResponse> queryOrderReturnSetting(InputDTO<StoreQueryOrderReturnSettingRequest> inputDTO);

    OutputDTO<PageResponse<StoreQueryStoreOrgSimplePageResponse>> queryStoreOrgSimplePage(InputDTO<StoreQueryStoreOrgSimplePageRequest> inputDTO);

    /**
     * The Long in the OutputDTO is the only value handed back; no response object is declared for
     * this call.
     */
    OutputDTO<Long> saveStore(InputDTO<StoreSaveRequest> inputDTO);

    OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> queryStoreStatusByOrgId(InputDTO<StoreQueryStoreStatusByOrgIdRequest> inputDTO);

    /**
     * Uses the StoreUpdateStoreStatusByOrgId request and response types and returns a List. These
     * are separate from the StoreQueryStoreStatusByOrgId types used by queryStoreStatusByOrgId
     * above.
     */
    OutputDTO<List<StoreUpdateStoreStatusByOrgIdResponse>> updateStoreOrgInfoById(InputDTO<StoreUpdateStoreStatusByOrgIdRequest> inputDTO);

    OutputDTO<List<StoreQueryInfoByStoreIdsResponse>> queryStoreInfoByStoreIds(InputDTO<StoreQueryInfoByStoreIdsRequest> inputDTO);

    OutputDTO<List<StoreQueryStoreStatusInfoByStoreIdsResponse>> queryStoreStatusInfoByStoreIds(InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest> inputDTO);

    /**
     * queryStoreInfoByStoreIds above and this method take different request types and return
     * different response types, so one cannot stand in for the other.
     */
    OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> queryStoreInfoByStoreIdsList( InputDTO<StoreQueryStoreInfoByStoreIdsRequest> inputDTO);

    OutputDTO<List<StoreQueryStoreInfoByMerchantIdResponse>> getStoreInfoByMerchantId( InputDTO<StoreQueryStoreInfoByMerchantIdRequest> inputDTO);

    /**
     * Single-store form returning one StoreDeliveryRuleResponse. queryStoreDeliveryByStoreIds
     * below returns a List of the same type, so both share one response class.
     */
    OutputDTO<StoreDeliveryRuleResponse> queryStoreDeliveryByStoreId(InputDTO<StoreDeliveryByStoreIdRequest> inputDTO);

    OutputDTO<List<StoreDeliveryRuleResponse>> queryStoreDeliveryByStoreIds(InputDTO<StoreDeliveryByStoreIdsRequest> inputDTO);

    /**
     * Returns a PageResponse page, while queryStoresByStoreCode below returns an unpaged List.
     */
    OutputDTO<PageResponse<QueryStoresByDepartmentIdResponse>> queryStoresByDepartmentId(InputDTO<QureyStoresByDepartmentIdRequest> inputDTO);

    OutputDTO<List<QueryStoresByStoreCodeResponse>> queryStoresByStoreCode(InputDTO<QureyStoresByStoreCodeRequest> inputDTO);

    OutputDTO<List<StoreOrgInfoInResponse>> listNearbyStoreOrgInfo(InputDTO<StoreOrgInfoInRequest> inputDTO);

    /**
     * Calendar entries and calendar items come from two calls with separate request and response
     * types, this one and queryStoreCalendarItemsInfo below.
     */
    OutputDTO<List<StoreCalendarResponse>> queryStoreCalendarInfo(InputDTO<StoreCalendarRequest> inputDTO);

    OutputDTO<List<StoreCalendarItemsResponse>> queryStoreCalendarItemsInfo(InputDTO<StoreCalendarItemsRequest> inputDTO);

    OutputDTO<List<StoreCoverageResponse>> queryStoreCoveragePoiInfoList(InputDTO<StoreCoverageRequest> inputDTO);

    /**
     * The store-id variant of queryStoreCoveragePoiInfoList above, with its own request and
     * response types rather than StoreCoverageRequest and StoreCoverageResponse.
     */
    OutputDTO<List<StoreCoveragePoiInfoListByStoreIdsResponse>> queryStoreCoveragePoiInfoListByStoreIds( InputDTO<StoreCoveragePoiInfoListByStoreIdsRequest> inputDTO);

    /**
     * Differs from listNearbyStoreOrgInfo above in both request and response type, so the two
     * results are not interchangeable.
     */
    OutputDTO<List<NearbyStoreOrgInfoVOResponse>> listNearbyStoreId( InputDTO<NearbyStoreOrgInfoVORequest> inputDTO);

    OutputDTO<List<StoreQueryStoreOrgInfoByOrderFlagResponse>> queryStoreOrgInfoByOrderFlag(InputDTO<StoreQueryStoreOrgInfoByOrderFlagRequest> inputDTO);

    OutputDTO<List<StoreQueryStoreChannelResponse>> queryStoreChannelByCondition(InputDTO<StoreQueryStoreChannelRequest> inputDTO);
}

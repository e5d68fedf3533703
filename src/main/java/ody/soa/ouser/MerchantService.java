/*
 * Declares thirteen remote operations on the shared InputDTO/OutputDTO wrapping. Five return
 * PageResponse pages, three return plain Lists and three return one response object. addMerchant
 * returns a Long and updateMerchant returns Void.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.MerchantAddRequest;
import ody.soa.ouser.request.MerchantChannelInfoRequest;
import ody.soa.ouser.request.MerchantGetMerchantPageRequest;
import ody.soa.ouser.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.ouser.request.MerchantQueryDefaultMerchantRequest;
import ody.soa.ouser.request.MerchantQueryDistributionInfoPageRequest;
import ody.soa.ouser.request.MerchantQueryOrgInfoContactInformationRequest;
import ody.soa.ouser.request.MerchantQueryOrgWmsMappingInfoPageRequest;
import ody.soa.ouser.request.MerchantQuerySalesAreaPageRequest;
import ody.soa.ouser.request.MerchantUpdateRequest;
import ody.soa.ouser.request.QureyMerchantOrgCertificateByIdRequest;
import ody.soa.ouser.request.QureyMerchantsByDepartmentIdRequest;
import ody.soa.ouser.response.MerchantChannelInfoResponse;
import ody.soa.ouser.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.ouser.response.MerchantGetMerchantPageResponse;
import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.ouser.response.MerchantQueryDefaultMerchantResponse;
import ody.soa.ouser.response.MerchantQueryDistributionInfoPageResponse;
import ody.soa.ouser.response.MerchantQueryOrgInfoContactInformationResponse;
import ody.soa.ouser.response.MerchantQueryOrgWmsMappingInfoPageResponse;
import ody.soa.ouser.response.MerchantQuerySalesAreaPageResponse;
import ody.soa.ouser.response.QueryMerchantsByDepartmentIdResponse;
import ody.soa.ouser.response.QureyMerchantOrgCertificateByIdResponse;
import ody.soa.util.PageResponse;

public interface MerchantService {

    OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> getMerchantPage(InputDTO<MerchantGetMerchantPageRequest> inputDTO);

    /**
     * Takes the id as a bare Long inside InputDTO. With no request object around it, adding a
     * filter later means changing this signature and every implementation.
     */
    OutputDTO<MerchantGetMerchantInfoByIdResponse> getMerchantInfoById(InputDTO<Long> inputDTO);

    /**
     * Returns a List, so one request can yield several entries; callers should handle an empty
     * List as well as many.
     */
    OutputDTO<List<MerchantGetOrgInfoByCodeResponse>> getOrgInfoByCode(InputDTO<MerchantGetOrgInfoByCodeRequest> inputDTO);

    OutputDTO<MerchantQueryDefaultMerchantResponse> queryDefaultMerchant(InputDTO<MerchantQueryDefaultMerchantRequest> inputDTO);

    /**
     * Like getMerchantPage, returns a PageResponse page rather than a plain List, so results
     * arrive one page at a time.
     */
    OutputDTO<PageResponse<MerchantQuerySalesAreaPageResponse>> querySalesAreaPage(InputDTO<MerchantQuerySalesAreaPageRequest> inputDTO);

    OutputDTO<PageResponse<MerchantQueryDistributionInfoPageResponse>> queryDistributionInfoPage(InputDTO<MerchantQueryDistributionInfoPageRequest> inputDTO);

    OutputDTO<PageResponse<MerchantQueryOrgWmsMappingInfoPageResponse>> queryOrgWmsMappingInfoPage(InputDTO<MerchantQueryOrgWmsMappingInfoPageRequest> inputDTO);

    OutputDTO<MerchantQueryOrgInfoContactInformationResponse> queryOrgInfoContactInformation(InputDTO<MerchantQueryOrgInfoContactInformationRequest> inputDTO);

    OutputDTO<Long> addMerchant(InputDTO<MerchantAddRequest> inputDTO);

    /**
     * Void means the OutputDTO carries no payload; a caller can only learn the outcome from the
     * wrapper itself.
     */
    OutputDTO<Void> updateMerchant(InputDTO<MerchantUpdateRequest> inputDTO);

    /**
     * Returns a plain List with no paging, unlike the PageResponse queries in this interface.
     */
    OutputDTO<List<MerchantChannelInfoResponse>> getMerchantChannelInfoList(InputDTO<MerchantChannelInfoRequest> inputDTO);

    OutputDTO<PageResponse<QueryMerchantsByDepartmentIdResponse>> queryMerchantsByDepartmentId(InputDTO<QureyMerchantsByDepartmentIdRequest> inputDTO);

    /**
     * Returns a List of certificate responses for the one request, not a single object.
     */
    OutputDTO<List<QureyMerchantOrgCertificateByIdResponse>> qureyMerchantOrgCertificateById(InputDTO<QureyMerchantOrgCertificateByIdRequest> inputDTO);
}

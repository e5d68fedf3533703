/*
 * Declares nine remote operations on one InputDTO/OutputDTO contract. upsertOrgInfo returns a
 * Long, queryOrgCertificateWarn an Integer, and getDetailById one object. Two methods return
 * PageResponse pages, and four return plain Lists. OrgPageResponse is shared by three methods, so
 * changing that type affects all of them.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.OrgAddressQueryRequest;
import ody.soa.ouser.request.OrgCertificateQueryRequest;
import ody.soa.ouser.request.OrgCertificateWarnQueryRequest;
import ody.soa.ouser.request.OrgCertificateWarningQueryRequest;
import ody.soa.ouser.request.OrgDetailQueryRequest;
import ody.soa.ouser.request.OrgExportQueryRequest;
import ody.soa.ouser.request.OrgInfoQueryByConditionRequest;
import ody.soa.ouser.request.OrgQueryRequest;
import ody.soa.ouser.request.OrgUpsertRequest;
import ody.soa.ouser.response.OrgAddressQueryResponse;
import ody.soa.ouser.response.OrgCertificateQueryResponse;
import ody.soa.ouser.response.OrgCertificateWarmingResponse;
import ody.soa.ouser.response.OrgDetailResponse;
import ody.soa.ouser.response.OrgPageResponse;
import ody.soa.util.PageResponse;

public interface OrgService {

    OutputDTO<Long> upsertOrgInfo(InputDTO<OrgUpsertRequest> inputDTO);

    OutputDTO<PageResponse<OrgPageResponse>> getListOrgInfo(InputDTO<OrgQueryRequest> inputDTO);

    OutputDTO<OrgDetailResponse> getDetailById(InputDTO<OrgDetailQueryRequest> inputDTO);

    /**
     * Returns an unpaged List of the same OrgPageResponse type that getListOrgInfo returns in
     * pages.
     */
    OutputDTO<List<OrgPageResponse>> getExportListOrgInfo(InputDTO<OrgExportQueryRequest> inputDTO);

    OutputDTO<Integer> queryOrgCertificateWarn(InputDTO<OrgCertificateWarnQueryRequest> inputDTO);

    OutputDTO<List<OrgCertificateQueryResponse>> queryOrgCertificateList(InputDTO<OrgCertificateQueryRequest> inputDTO);

    /**
     * Paged, unlike queryOrgCertificateList above, and built on its own request and response
     * types.
     */
    OutputDTO<PageResponse<OrgCertificateWarmingResponse>> queryOrgCertificateWarningList(InputDTO<OrgCertificateWarningQueryRequest> inputDTO);

    OutputDTO<List<OrgAddressQueryResponse>> queryOrgAddress(InputDTO<OrgAddressQueryRequest> inputDTO);

    /**
     * Returns the same OrgPageResponse entries as the export list, but selected through a separate
     * request type.
     */
    OutputDTO<List<OrgPageResponse>> queryOrgInfoByCondition(InputDTO<OrgInfoQueryByConditionRequest> inputDTO);
}

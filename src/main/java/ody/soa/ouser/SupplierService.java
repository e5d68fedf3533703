/*
 * Declares six supplier queries. Three take a bare List<String> in InputDTO, querySupplierById
 * takes a bare Long, and the other two take request objects. Results come as a List, a single
 * object, a PageResponse page, or a Map keyed by String.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;
import java.util.Map;

import ody.soa.ouser.request.SupplierQuerySupplierListRequest;
import ody.soa.ouser.request.SupplierQuerySupplierListWithTotalRequest;
import ody.soa.ouser.response.SupplierQueryParentSupplierBySupplierCodeResponse;
import ody.soa.ouser.response.SupplierQueryRelatedSupplierListBySupplierCodeResponse;
import ody.soa.ouser.response.SupplierQuerySupplierByIdResponse;
import ody.soa.ouser.response.SupplierQuerySupplierByParentCodeResponse;
import ody.soa.ouser.response.SupplierQuerySupplierListResponse;
import ody.soa.ouser.response.SupplierQuerySupplierListWithTotalResponse;
import ody.soa.util.PageResponse;

public interface SupplierService {

    OutputDTO<List<SupplierQuerySupplierListResponse>> querySupplierList(InputDTO<SupplierQuerySupplierListRequest> inputDTO);

    /**
     * Returns a Map rather than a List. A key with no entry makes Map.get return null, so callers
     * must check before using a value.
     */
    OutputDTO<Map<String, SupplierQueryParentSupplierBySupplierCodeResponse>> queryParentSupplierBySupplierCode(InputDTO<List<String>> inputDTO);

    OutputDTO<List<SupplierQuerySupplierByParentCodeResponse>> querySupplierByParentCode(InputDTO<List<String>> inputDTO);

    OutputDTO<SupplierQuerySupplierByIdResponse> querySupplierById(InputDTO<Long> inputDTO);

    OutputDTO<List<SupplierQueryRelatedSupplierListBySupplierCodeResponse>> queryRelatedSupplierListBySupplierCode(InputDTO<List<String>> inputDTO);

    /**
     * Paged counterpart in shape to querySupplierList, but built on its own request and response
     * types.
     */
    OutputDTO<PageResponse<SupplierQuerySupplierListWithTotalResponse>> querySupplierListWithTotal(InputDTO<SupplierQuerySupplierListWithTotalRequest> inputDTO);
}

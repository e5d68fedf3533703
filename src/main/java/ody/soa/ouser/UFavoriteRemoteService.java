/*
 * Declares four operations whose parameter is named input. pageList returns a PageResponse page
 * and list a plain List. add and deleteBy return raw OutputDTO with no declared payload type.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.UFavoriteAddRequest;
import ody.soa.ouser.request.UFavoriteDeleteByRequest;
import ody.soa.ouser.request.UFavoriteListRequest;
import ody.soa.ouser.request.UFavoritePageListRequest;
import ody.soa.ouser.response.UFavoriteListResponse;
import ody.soa.ouser.response.UFavoritePageListResponse;
import ody.soa.util.PageResponse;

public interface UFavoriteRemoteService {

    OutputDTO<PageResponse<UFavoritePageListResponse>> pageList(InputDTO<UFavoritePageListRequest> input);

    OutputDTO<List<UFavoriteListResponse>> list(InputDTO<UFavoriteListRequest> input);

    OutputDTO add(InputDTO<UFavoriteAddRequest> input);

    OutputDTO deleteBy(InputDTO<UFavoriteDeleteByRequest> input);
}

/*
 * Declares five read operations. queryFavoriteListByParam returns a PageResponse page,
 * countFavoriteByParam a bare Integer, and getFavoriteCount one response object. getMerFavoriteNum
 * and selectUserByEntityId return Lists.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.ouser.request.UFavoriteCountFavoriteByParamRequest;
import ody.soa.ouser.request.UFavoriteGetFavoriteCountRequest;
import ody.soa.ouser.request.UFavoriteQueryFavoriteListByParamRequest;
import ody.soa.ouser.request.UFavoriteSelectUserByEntityIdRequest;
import ody.soa.ouser.request.model.GetMerFavoriteNumDTO;
import ody.soa.ouser.response.UFavoriteGetFavoriteCountResponse;
import ody.soa.ouser.response.UFavoriteGetMerFavoriteNumResponse;
import ody.soa.ouser.response.UFavoriteQueryFavoriteListByParamResponse;
import ody.soa.ouser.response.UFavoriteSelectUserByEntityIdResponse;
import ody.soa.util.PageResponse;

public interface UFavoriteReadService {

    OutputDTO<PageResponse<UFavoriteQueryFavoriteListByParamResponse>> queryFavoriteListByParam(InputDTO<UFavoriteQueryFavoriteListByParamRequest> inputDTO);

    /**
     * Takes a bare List of GetMerFavoriteNumDTO rather than a request object. The signature does
     * not tie the order of the returned List to the order of the input.
     */
    OutputDTO<List<UFavoriteGetMerFavoriteNumResponse>> getMerFavoriteNum(InputDTO<List<GetMerFavoriteNumDTO>> inputDTO);

    OutputDTO<Integer> countFavoriteByParam(InputDTO<UFavoriteCountFavoriteByParamRequest> inputDTO);

    OutputDTO<UFavoriteGetFavoriteCountResponse> getFavoriteCount(InputDTO<UFavoriteGetFavoriteCountRequest> inputDTO);

    OutputDTO<List<UFavoriteSelectUserByEntityIdResponse>> selectUserByEntityId(InputDTO<UFavoriteSelectUserByEntityIdRequest> inputDTO);
}

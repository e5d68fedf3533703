/*
 * Declares one operation, queryChannelList, which takes a single typed request and returns one
 * response object rather than a list.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.OrgChannelQueryChannelListRequest;
import ody.soa.ouser.response.OrgChannelQueryChannelListResponse;

public interface OrgChannelQueryChannelListService {

    OutputDTO<OrgChannelQueryChannelListResponse> queryChannelList(InputDTO<OrgChannelQueryChannelListRequest> inputDTO);
}

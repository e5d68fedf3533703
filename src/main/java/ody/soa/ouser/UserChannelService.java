/*
 * Declares four member operations, each with its own request and response type and each returning
 * one response object rather than a list.
 */
package ody.soa.ouser;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.ouser.request.CreateSubMemberRequest;
import ody.soa.ouser.request.GetChannelMemberRequest;
import ody.soa.ouser.request.GetSubMemberRequest;
import ody.soa.ouser.request.UpdateSubMemberRequest;
import ody.soa.ouser.response.CreateSubMemberResponse;
import ody.soa.ouser.response.GetChannelMemberResponse;
import ody.soa.ouser.response.GetSubMemberResponse;
import ody.soa.ouser.response.UpdateSubMemberResponse;

public interface UserChannelService {

    /**
     * The signatures set no call order, so nothing here requires createSubMember to run before
     * updateSubMember or getSubMember.
     */
    OutputDTO<CreateSubMemberResponse> createSubMember(InputDTO<CreateSubMemberRequest> inputDTO);

    OutputDTO<UpdateSubMemberResponse> updateSubMember(InputDTO<UpdateSubMemberRequest> inputDTO);

    OutputDTO<GetSubMemberResponse> getSubMember(InputDTO<GetSubMemberRequest> inputDTO);

    OutputDTO<GetChannelMemberResponse> getChannelMember(InputDTO<GetChannelMemberRequest> inputDTO);
}

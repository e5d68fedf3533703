/*
 * Declares the remote contract for channel operations. It covers looking up channels by code,
 * system code, organization id or user, reading channel configuration and system channels, and
 * batch creating and updating channels. It also covers linking and unlinking organizations and
 * channels, counting stores per channel, and a paged merchant channel search. Every method takes
 * its request wrapped in InputDTO and returns its result wrapped in OutputDTO.
 */
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;
import java.util.Map;

import ody.soa.merchant.request.ChannelCreateRequest;
import ody.soa.merchant.request.ChannelQueryByOrgIdRequest;
import ody.soa.merchant.request.ChannelQueryBySysCodeRequest;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.ChannelQuerySystemChannelsRequest;
import ody.soa.merchant.request.ChannelUpdateRequest;
import ody.soa.merchant.request.GetStoreNumByChannelRequest;
import ody.soa.merchant.request.GetUserChannelRequest;
import ody.soa.merchant.request.OrgChannelInsertRequest;
import ody.soa.merchant.request.OrgChannelRemoveRequest;
import ody.soa.merchant.request.QueryMerchantChannelListByConditionRequest;
import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;
import ody.soa.merchant.response.ChannelQueryBySysCodeResponse;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.ChannelQuerySystemChannelsResponse;
import ody.soa.merchant.response.GetStoreNumByChannelResponse;
import ody.soa.merchant.response.GetUserChannelResponse;
import ody.soa.merchant.response.QueryMerchantChannelListByConditionResponse;
import ody.soa.util.PageResponse;

public interface ChannelService {

    /**
     * Unlike the other queries, the result is a Map from String keys to channel responses, so
     * callers look results up by key rather than iterate a list.
     */
    OutputDTO<Map<String, ChannelQueryChannelResponse>> queryChannel(InputDTO<ChannelQueryChannelRequest> inputDTO);

    OutputDTO<ChannelQuerySystemChannelsResponse> querySystemChannel(InputDTO<ChannelQuerySystemChannelsRequest> inputDTO);

    OutputDTO<ChannelQueryChannelConfigResponse> queryChannelConfig(InputDTO<ChannelQueryChannelConfigRequest> inputDTO);

    OutputDTO<ChannelQueryBySysCodeResponse> queryChannelBySysCode(InputDTO<ChannelQueryBySysCodeRequest> inputDTO);

    OutputDTO<List<ChannelQueryByOrgIdResponse>> queryChannelByOrgId(InputDTO<ChannelQueryByOrgIdRequest> inputDTO);

    OutputDTO<GetUserChannelResponse> getUserChannel(InputDTO<GetUserChannelRequest> inputDTO);

    /**
     * Takes a ChannelCreateRequest whose createList holds one ChannelCreateDTO per channel, and
     * reports the outcome only as a Boolean.
     */
    OutputDTO<Boolean> batchCreateChannel(InputDTO<ChannelCreateRequest> inputDTO);

    OutputDTO<Boolean> batchUpdateChannel(InputDTO<ChannelUpdateRequest> inputDTO);

    OutputDTO<Boolean> batchInsertOrgChannel(InputDTO<OrgChannelInsertRequest> inputDTO);

    OutputDTO<Boolean> removeOrgChannel(InputDTO<OrgChannelRemoveRequest> inputDTO);

    OutputDTO<GetStoreNumByChannelResponse> getStoreNumByChannel(InputDTO<GetStoreNumByChannelRequest> inputDTO);

    /**
     * The only method here that returns a PageResponse, so results for this search come back one
     * page at a time.
     */
    OutputDTO<PageResponse<QueryMerchantChannelListByConditionResponse>> queryMerchantChannelListByCondition(InputDTO<QueryMerchantChannelListByConditionRequest> inputDTO);
}

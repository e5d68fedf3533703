/*
 * Declares the remote contract for a merchant's delivery channels: a paged list query, lookup by
 * id, and add and update, each taking an InputDTO-wrapped request and returning an OutputDTO.
 */
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import ody.soa.merchant.request.MerchantDeliveryChannelAddRequest;
import ody.soa.merchant.request.MerchantDeliveryChannelQueryByIdRequest;
import ody.soa.merchant.request.MerchantDeliveryChannelQueryRequest;
import ody.soa.merchant.request.MerchantDeliveryChannelUpdateRequest;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryByIdResponse;
import ody.soa.merchant.response.MerchantDeliveryChannelQueryResponse;
import ody.soa.util.PageResponse;

public interface MerchantDeliveryChannelService {

    OutputDTO<PageResponse<MerchantDeliveryChannelQueryResponse>> queryDeliveryChannelList(InputDTO<MerchantDeliveryChannelQueryRequest> inputDTO);

    OutputDTO<MerchantDeliveryChannelQueryByIdResponse> queryDeliveryChannelById(InputDTO<MerchantDeliveryChannelQueryByIdRequest> inputDTO);

    /**
     * Update and add both return a Long inside the OutputDTO rather than the full record.
     */
    OutputDTO<Long> updateMerchantDeliveryChannel(InputDTO<MerchantDeliveryChannelUpdateRequest> inputDTO);

    OutputDTO<Long> addMerchantDeliveryChannel(InputDTO<MerchantDeliveryChannelAddRequest> inputDTO);
}

/*
 * Declares the remote contract for merchant delivery settings: a paged list query, single add and
 * update, a separate status update, and batch add, all with InputDTO requests and OutputDTO
 * results.
 */
package ody.soa.merchant;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.List;

import ody.soa.merchant.request.MerchantDeliverySettingAddRequest;
import ody.soa.merchant.request.MerchantDeliverySettingBatchAddRequest;
import ody.soa.merchant.request.MerchantDeliverySettingQueryRequest;
import ody.soa.merchant.request.MerchantDeliverySettingStatusUpdateRequest;
import ody.soa.merchant.request.MerchantDeliverySettingUpdateRequest;
import ody.soa.merchant.response.MerchantDeliverySettingBatchAddResponse;
import ody.soa.merchant.response.MerchantDeliverySettingQueryResponse;
import ody.soa.util.PageResponse;

public interface MerchantDeliverySettingService {

    OutputDTO<PageResponse<MerchantDeliverySettingQueryResponse>> queryDeliverySettingList(InputDTO<MerchantDeliverySettingQueryRequest> inputDTO);

    OutputDTO<Long> addMerchantDeliverySetting(InputDTO<MerchantDeliverySettingAddRequest> inputDTO);

    OutputDTO<Long> updateMerchantDeliverySetting(InputDTO<MerchantDeliverySettingUpdateRequest> inputDTO);

    /**
     * Status has its own update call, separate from the general updateMerchantDeliverySetting.
     */
    OutputDTO<Long> updateMerchantDeliverySettingStatus(InputDTO<MerchantDeliverySettingStatusUpdateRequest> inputDTO);

    /**
     * Batch add returns a list of response objects instead of the single Long returned by the
     * one-item add.
     */
    OutputDTO<List<MerchantDeliverySettingBatchAddResponse>> batchAddMerchantDeliverySetting(InputDTO<MerchantDeliverySettingBatchAddRequest> inputDTO);
}

/*
 * Request model carrying a single Long id, null until setId is called.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliveryChannelQueryByIdRequest implements IBaseModel<MerchantDeliveryChannelQueryByIdRequest> {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Request model pairing one Long id with an Integer status; both are nullable, and no status
 * values are defined or checked here.
 */
package ody.soa.merchant.request;

import ody.soa.util.IBaseModel;

public class MerchantDeliverySettingStatusUpdateRequest implements IBaseModel<MerchantDeliverySettingStatusUpdateRequest> {

    private Long id;

    private Integer status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

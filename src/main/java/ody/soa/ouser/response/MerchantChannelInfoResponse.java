/*
 * Describes one merchant paired with one channel: merchant ID, code and name, channel code and
 * name, and a status string, all held in plain fields with matching accessors and no validation.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class MerchantChannelInfoResponse implements IBaseModel<MerchantChannelInfoResponse> {

    /**
     * Boxed Long, so null means not set; compare IDs with equals rather than ==, because two equal
     * Long values outside the small cached range can be distinct objects.
     */
    private Long merchantId;

    private String merchantCode;

    private String merchantName;

    private String channelCode;

    private String channelName;

    /**
     * Free text; nothing in this class limits which values it may take.
     */
    private String status;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

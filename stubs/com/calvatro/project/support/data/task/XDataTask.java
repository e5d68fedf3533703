package com.calvatro.project.support.data.task;

/**
 * Stand-in for the vendor framework's XDataTask (not available here): a {@link DataTask} that
 * also records the merchant and platform type it was run for.
 */
public class XDataTask extends DataTask {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Integer platformType;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }
}

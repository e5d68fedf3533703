/*
 * Output bean holding a merchant's code, id and name, each a plain property with no checks;
 * nothing ties the three together, so a caller may fill only some of them.
 */
package com.calvatro.ouser.center.model.vo;

public class SysNewOrgSettingImportOutPutVO {
    private String merchantCode;
    private Long merchantId;
    private String merchantName;

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}

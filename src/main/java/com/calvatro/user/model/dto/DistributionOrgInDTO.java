/*
 * Request holder for an organisation query that extends Pagination. It adds a company id, merchant
 * id, code and name filters, an org type and parent merchant filters. Values are stored as given,
 * and list fields keep the caller's list reference.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;
import java.util.List;

public class DistributionOrgInDTO extends Pagination {
    private Long companyId;
    private List<String> merchantCodes;
    /**
     * merchantId is a String while merchantIds holds Longs, so a single id and a list of ids use
     * different types in this class.
     */
    private String merchantId;
    private List<Long> merchantIds;
    private String merchantName;
    /**
     * orgType is a free String, and no allowed values are checked.
     */
    private String orgType;
    /**
     * parentMerchantCodes is one String, whereas merchantCodes and parentMerchantIds are lists;
     * this class never splits that string.
     */
    private String parentMerchantCodes;
    private List<String> parentMerchantIds;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<String> getMerchantCodes() {
        return merchantCodes;
    }

    public void setMerchantCodes(List<String> merchantCodes) {
        this.merchantCodes = merchantCodes;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getParentMerchantCodes() {
        return parentMerchantCodes;
    }

    public void setParentMerchantCodes(String parentMerchantCodes) {
        this.parentMerchantCodes = parentMerchantCodes;
    }

    public List<String> getParentMerchantIds() {
        return parentMerchantIds;
    }

    public void setParentMerchantIds(List<String> parentMerchantIds) {
        this.parentMerchantIds = parentMerchantIds;
    }
}

/*
 * A mutable paging request model that combines filter fields with a page number and page size. The
 * filters are type and name strings, single and list forms of merchant ids and codes, and parent
 * codes and ids. Lists are stored by reference, and every field starts null, so unset filters read
 * back as null rather than empty.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class MerchantQueryDistributionInfoPageRequest implements IBaseModel<MerchantQueryDistributionInfoPageRequest> {

    private String orgType;

    private String merchantName;

    /**
     * A String, while the list form merchantIds holds Longs. The single and list forms are
     * separate fields, and nothing here keeps them consistent.
     */
    private String merchantId;

    private List<Long> merchantIds;

    private List<String> merchantCodes;

    /**
     * Despite the plural name, this is one String, while parentMerchantIds next to it is a List of
     * Strings.
     */
    private String parentMerchantCodes;

    private List<String> parentMerchantIds;

    /**
     * The page number and page size are boxed Integers. Both may be null, and this class does not
     * check that they are positive.
     */
    private Integer currentPage;

    private Integer itemsPerPage;

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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

    public List<String> getMerchantCodes() {
        return merchantCodes;
    }

    public void setMerchantCodes(List<String> merchantCodes) {
        this.merchantCodes = merchantCodes;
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

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}

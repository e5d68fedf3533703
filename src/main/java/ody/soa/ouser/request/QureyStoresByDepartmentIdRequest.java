/*
 * Holds the same department id list, page number and page size as
 * QureyMerchantsByDepartmentIdRequest, plus a channel code and an org name string. The two classes
 * are declared separately, so a field change in one is not reflected in the other. All fields
 * start null. The list is stored by reference, so edits the caller makes after setting it remain
 * visible through the getter.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QureyStoresByDepartmentIdRequest implements IBaseModel<QureyStoresByDepartmentIdRequest> {
    private String channelCode;
    private Integer currentPage;
    private List<Long> departmentIds;
    private Integer itemsPerPage;
    private String orgName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}

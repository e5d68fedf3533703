/*
 * A paging request model that pairs the same two certificate filters as OrgExportQueryRequest with
 * a page number and a page size, all boxed Integers. Each field starts null, and the setters store
 * values unchecked, so a page number of 0 or a negative page size passes through unchanged.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class OrgQueryRequest implements IBaseModel<OrgQueryRequest> {
    private Integer certificateExpiredDay;
    private Integer certificateState;
    private Integer currentPage;
    private Integer itemsPerPage;

    public Integer getCertificateExpiredDay() {
        return certificateExpiredDay;
    }

    public void setCertificateExpiredDay(Integer certificateExpiredDay) {
        this.certificateExpiredDay = certificateExpiredDay;
    }

    public Integer getCertificateState() {
        return certificateState;
    }

    public void setCertificateState(Integer certificateState) {
        this.certificateState = certificateState;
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

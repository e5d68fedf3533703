package com.calvatro.user.model.vo;

public class MerchantBriefCodeSwitchVO {
    private Integer briefCodeSwitch;
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long orgId;
    private String updateTimeEnd;
    private String updateTimeStart;

    public Integer getBriefCodeSwitch() {
        return briefCodeSwitch;
    }

    public void setBriefCodeSwitch(Integer briefCodeSwitch) {
        this.briefCodeSwitch = briefCodeSwitch;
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

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeEnd(String updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }

    public String getUpdateTimeStart() {
        return updateTimeStart;
    }

    public void setUpdateTimeStart(String updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }
}

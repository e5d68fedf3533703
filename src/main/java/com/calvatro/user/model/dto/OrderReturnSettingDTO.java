/*
 * A settings record scoped by company, merchant, org and warehouse ids. It holds one Integer
 * backFlag plus the creator's and last updater's ids and names. Every field is nullable and is set
 * independently through its setter.
 */
package com.calvatro.user.model.dto;

public class OrderReturnSettingDTO {
    private Long companyId;
    /**
     * The creator and the updater each keep an id and a name as separate fields, and nothing here
     * keeps a name in step with its id.
     */
    private Long createUserId;
    private Long updateUserId;
    private String updateUserName;
    /**
     * A nullable Integer code whose values this class does not interpret.
     */
    private Integer backFlag;
    private String createUserName;
    private Long merchantId;
    private Long orgId;
    private Long warehouseId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public Integer getBackFlag() {
        return backFlag;
    }

    public void setBackFlag(Integer backFlag) {
        this.backFlag = backFlag;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}

/*
 * Describes one enterprise in an organization hierarchy: its code, name, level, availability flag
 * and parent, an attached certificate object, and counts of related merchants and organizations.
 * The parent is referenced by id, not by object, so a tree has to be built by looking up
 * parentEnterpriseId.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class EnterpriseVO {
    private Date createTime;
    /**
     * isAvailable is an Integer flag rather than a Boolean.
     */
    private Integer isAvailable;
    private Integer level;
    private String orgCode;
    private String orgName;
    /**
     * parentEnterpriseId may be null; nothing here checks that level matches the depth reached
     * through parents.
     */
    private Long parentEnterpriseId;
    private EnterpriseCertificateVO enterpriseCertificateVO;
    private Long id;
    /**
     * The related counts are stored numbers, not computed from any list in this bean, so they
     * change only when set.
     */
    private Integer relMerchantCounts;
    private Integer relOrgCounts;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Long getParentEnterpriseId() {
        return parentEnterpriseId;
    }

    public void setParentEnterpriseId(Long parentEnterpriseId) {
        this.parentEnterpriseId = parentEnterpriseId;
    }

    public EnterpriseCertificateVO getEnterpriseCertificateVO() {
        return enterpriseCertificateVO;
    }

    public void setEnterpriseCertificateVO(EnterpriseCertificateVO enterpriseCertificateVO) {
        this.enterpriseCertificateVO = enterpriseCertificateVO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getRelMerchantCounts() {
        return relMerchantCounts;
    }

    public void setRelMerchantCounts(Integer relMerchantCounts) {
        this.relMerchantCounts = relMerchantCounts;
    }

    public Integer getRelOrgCounts() {
        return relOrgCounts;
    }

    public void setRelOrgCounts(Integer relOrgCounts) {
        this.relOrgCounts = relOrgCounts;
    }
}

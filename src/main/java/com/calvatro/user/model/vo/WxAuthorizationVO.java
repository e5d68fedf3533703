/*
 * Holds an authorization record's id, companyId and creation and update times as a plain bean that
 * does not extend BaseVO, so these four fields are all it carries.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class WxAuthorizationVO {
    private Long companyId;
    /**
     * Both Date setters store the caller's object, not a copy.
     */
    private Date createTime;
    private Long id;
    private Date updateTime;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Holds the id, companyId and createTime shared by the row beans that extend it, as plain
 * properties.
 */
package com.calvatro.user.model.po.common;

import java.util.Date;

public class BasePO {
    private Long companyId;
    private Date createTime;
    private Long id;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * The stored Date itself is returned, not a copy, so changing it changes this bean.
     */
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
}

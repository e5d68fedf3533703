/*
 * Employee login account data on top of BaseVO: a salt, a password, an expiry date, an
 * availability flag and the owning tenant and user ids, each a plain property with no checks.
 */
package com.calvatro.ouser.center.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.util.Date;

/**
 * 员工登录账号
 */
public class EmployeeAccountVo extends BaseVO {
    /**
     * Accessors are getbSalt and setbSalt with a lowercase b; renaming them changes the property
     * name that reflection-based mapping sees.
     */
    private String bSalt;
    //账号过期日期
    private Date expireDay;
    //1-启用 0-停用
    private Integer isAvailable;
    /**
     * Stored exactly as given; this class does no hashing or salting.
     */
    private String password;
    private Long tenantId;
    private Long userId;


    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    public Date getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(Date expireDay) {
        this.expireDay = expireDay;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

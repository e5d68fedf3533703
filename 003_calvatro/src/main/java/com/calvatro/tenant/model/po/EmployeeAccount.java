/*
 * Carries one employee login account as a persistable record: credentials with a salt and its
 * update time, the owning tenant, category and level codes, employee and outer numbers, an
 * availability flag, an expiry date and a department list held as one string. It is a plain holder
 * extending BasePO with no validation, conversion or copying in any accessor, so every field may
 * be null and Date values are shared with the caller.
 */
package com.calvatro.tenant.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

/**
 * EmployeeAccount实体类
 */
public class EmployeeAccount extends BasePO {

    /** 主键ID */
    private Long userId;
    /** 员工系统登录账号 */
    private String username;
    /** 员工系统密码 */
    private String password;
    /**
     * Kept next to password as an opaque string; nothing here derives it or checks it against the
     * password.
     */
    private String bSalt;
    /**
     * Time the salt was last set; setting bSalt does not update it, so callers must set both
     * together.
     */
    private Date bSaltUpdateTime;
    /** 租户id */
    private Long tenantId;
    /** 员工类目 */
    private Integer category;
    /** 员工级别 */
    private Integer administrationLevel;
    /** 工号 */
    private String employeNum;
    /** 门店code */
    private String outerNum;
    /** 员工状态是否有效 */
    private Integer isAvailable;
    /** 账号过期有效时间 */
    private Date expireDay;
    /** 分管部门 */
    private String departmentIds;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Under JavaBeans naming, getBSalt and setBSalt expose a property called BSalt, while
     * TenantAccountVo uses getbSalt, which gives bSalt; tools that match properties by name see
     * these as two different properties.
     */
    public String getBSalt() {
        return bSalt;
    }

    public void setBSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    public Date getBSaltUpdateTime() {
        return bSaltUpdateTime;
    }

    public void setBSaltUpdateTime(Date bSaltUpdateTime) {
        this.bSaltUpdateTime = bSaltUpdateTime;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getAdministrationLevel() {
        return administrationLevel;
    }

    public void setAdministrationLevel(Integer administrationLevel) {
        this.administrationLevel = administrationLevel;
    }

    public String getEmployeNum() {
        return employeNum;
    }

    public void setEmployeNum(String employeNum) {
        this.employeNum = employeNum;
    }

    public String getOuterNum() {
        return outerNum;
    }

    public void setOuterNum(String outerNum) {
        this.outerNum = outerNum;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Date getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(Date expireDay) {
        this.expireDay = expireDay;
    }

    public String getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }
}

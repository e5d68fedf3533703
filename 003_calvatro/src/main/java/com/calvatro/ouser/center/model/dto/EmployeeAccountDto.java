/*
 * Carries one employee account between layers: login name, password fields, salt with its update
 * time, tenant, category, level, employee and outer numbers, availability flag, expiry date and
 * department links. Each field has a plain getter and setter with no checks, conversion or
 * defaults, so any field may be null. The departmentId field carries Spring Data's @Transient,
 * which keeps Spring Data mapping from persisting it, while departmentIds is an ordinary field.
 */
package com.calvatro.ouser.center.model.dto;

import com.calvatro.project.base.IEntity;

import java.io.Serializable;
import java.util.Date;

import org.springframework.data.annotation.Transient;

public class EmployeeAccountDto implements IEntity, Serializable {

    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1639066962090407096L;
    //id
    private Long userId;
    //用户名
    private String username;
    //密码
    private String password;

    private String passwordRpt;
    //加密盐
    private String bSalt;
    //加密盐更新时间
    private Date bSaltUpdateTime;
    //租户id
    private Long tenantId;
    //用户类型
    private Integer category;
    //运营级别
    private Integer administrationLevel;
    //员工编号
    private String employeNum;
    //外部识别码
    private String outerNum;
    //是否可用
    private Integer isAvailable;

    //过期时间
    private Date expireDay;
    /**
     * Held as one String rather than a collection; nothing here splits or parses it, so callers
     * set its format.
     */
    private String departmentIds;
    /**
     * A String rather than a boolean or number, so callers must compare it as text.
     */
    private String isDirector;

    // 账号关联的部门
    @Transient
    private Long departmentId;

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
     * The accessor keeps the lowercase b after get, so the bean property name is bSalt; renaming
     * the accessor changes what reflective tools bind.
     */
    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the result changes this object.
     */
    public Date getbSaltUpdateTime() {
        return bSaltUpdateTime;
    }

    public void setbSaltUpdateTime(Date bSaltUpdateTime) {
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

    public String getPasswordRpt() {
        return passwordRpt;
    }

    public void setPasswordRpt(String passwordRpt) {
        this.passwordRpt = passwordRpt;
    }

    /**
     * Carries the single linked department; unlike departmentIds, Spring Data persistence mapping
     * skips it.
     */
    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getIsDirector() {
        return isDirector;
    }

    public void setIsDirector(String isDirector) {
        this.isDirector = isDirector;
    }
}

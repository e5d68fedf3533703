/*
 * Carries the editable fields of an employee account for an update, keyed by accountId rather than
 * a user id. It mirrors the account fields of EmployeeAccountDto but has no tenant or department
 * fields, so this object cannot change them. Accessors are plain, with no checks or defaults, so
 * unset fields stay null.
 */
package com.calvatro.ouser.center.model.dto;

import com.calvatro.project.base.IEntity;

import java.io.Serializable;
import java.util.Date;

public class EmployeeAccountUpdateDto implements IEntity, Serializable {

    /**
     * This class has its own fixed serial version, separate from EmployeeAccountDto; changing it
     * breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 4200720465179723407L;
    //id
    private Long accountId;
    //用户名
    private String username;
    //密码
    private String password;

    private String passwordRpt;
    //加密盐
    private String bSalt;
    //加密盐更新时间
    private Date bSaltUpdateTime;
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
     * Identifies the account to update; nothing here rejects a null value, so callers must check
     * it.
     */
    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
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

    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    /**
     * Returns the stored Date itself, so changing the result also changes this object.
     */
    public Date getbSaltUpdateTime() {
        return bSaltUpdateTime;
    }

    public void setbSaltUpdateTime(Date bSaltUpdateTime) {
        this.bSaltUpdateTime = bSaltUpdateTime;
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

    /**
     * Kept alongside password with no comparison here; any check that the two match happens
     * outside this class.
     */
    public String getPasswordRpt() {
        return passwordRpt;
    }

    public void setPasswordRpt(String passwordRpt) {
        this.passwordRpt = passwordRpt;
    }
}

/*
 * Serializable view object that holds the same account fields as EmployeeAccount, with the same
 * names and types, plus a fixed serialVersionUID. Every field is a boxed or reference type with no
 * default, so unset values stay null, and the accessors do plain reads and writes without copying
 * Date instances.
 */
package com.calvatro.tenant.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

import java.io.Serializable;
import java.util.Date;

public class TenantAccountVo extends BaseVO implements Serializable {

    /**
     * Fixed so serialized instances stay readable after recompiling; changing it makes previously
     * serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1639066962090407096L;
    /** 主键ID */
    private Long userId;
    /** 员工系统账号 */
    private String username;
    /** 员工系统密码 */
    private String password;
    /**
     * Opaque salt string carried alongside password; this class neither generates nor validates
     * it.
     */
    private String bSalt;
    /**
     * Independent of bSalt; setting one does not touch the other.
     */
    private Date bSaltUpdateTime;
    /** 租户Id */
    private Long tenantId;
    /** 员工类目 */
    private Integer category;
    /** 员工级别 */
    private Integer administrationLevel;
    /** 工号 */
    private String employeNum;
    /** 外部编码 */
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
     * Named getbSalt, so JavaBeans introspection reports a property called bSalt; the
     * EmployeeAccount accessor getBSalt reports BSalt instead, so copying by property name treats
     * the two as different properties.
     */
    public String getbSalt() {
        return bSalt;
    }

    public void setbSalt(String bSalt) {
        this.bSalt = bSalt;
    }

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

    /**
     * isAvailable is an Integer, not a boolean, so it may be null or hold any code; compare it
     * with equals.
     */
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

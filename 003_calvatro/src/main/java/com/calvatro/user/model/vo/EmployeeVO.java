/*
 * Holds one employee's account, profile, birthday, permission and department data as a plain value
 * object that extends BaseVO, with Swagger annotations naming most fields for generated API docs.
 * Every accessor reads or writes its own field directly, with no validation, conversion or
 * cross-field updates, so related fields stay consistent only if callers set them together. Only
 * departmentList carries the project's Transient annotation, and it holds nested department
 * objects rather than scalar values.
 */
package com.calvatro.user.model.vo;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * 用户表 VO
 * </p>
 *
 */
@ApiModel("用户表VO")
public class EmployeeVO extends BaseVO {
    /**
     * Stores the department nodes as one String, separate from departmentList; setting either one
     * leaves the other unchanged.
     */
    @ApiModelProperty("员工所在组织架构节点")
    private String departmentIds;

    /**
     * Boxed Integer, so it is null until set; no allowed values are enforced here.
     */
    @ApiModelProperty("是否可用")
    private Integer isAvailable;
    /**
     * 手机
     */
    @ApiModelProperty("手机")
    private String mobile;
    /**
     * 用户名
     */
    @ApiModelProperty("用户名")
    private String username;
    /**
     * 密码
     */
    @ApiModelProperty("密码")
    private String password;
    /**
     * 后端盐值
     */
    @ApiModelProperty("后端盐值")
    private String bSalt;
    /**
     * 后端salt值更新时间
     */
    @ApiModelProperty("后端salt值更新时间")
    private Date bSaltUpdateTime;
    /**
     * 真实姓名
     */
    @ApiModelProperty("真实姓名")
    private String identityCardName;
    /**
     * 邮箱
     */
    @ApiModelProperty("邮箱")
    private String email;
    /**
     * 备注
     */
    @ApiModelProperty("备注")
    private String remarks;
    /**
     * 性别
     */
    @ApiModelProperty("性别")
    private Integer sex;
    /**
     * 头像url
     */
    @ApiModelProperty("头像url")
    private String headPicUrl;
    /**
     * 生日
     */
    @ApiModelProperty("生日")
    private Date birthday;
    /**
     * 员工工号
     */
    @ApiModelProperty("工号")
    private String employeNum;
    /**
     * 生日年
     */
    @ApiModelProperty("生日-年")
    private Integer birthdayYear;
    /**
     * 生日月
     */
    @ApiModelProperty("生日-月")
    private Integer birthdayMonth;
    /**
     * 生日日
     */
    @ApiModelProperty("生日-日")
    private Integer birthdayDate;
    /**
     * 扩展字段1
     */
    @ApiModelProperty("扩展字段1")
    private String extField1;
    /**
     * 扩展字段2
     */
    @ApiModelProperty("扩展字段2")
    private String extField2;
    /**
     * 扩展字段3
     */
    @ApiModelProperty("扩展字段3")
    private String extField3;
    /**
     * 扩展字段4
     */
    @ApiModelProperty("扩展字段4")
    private String extField4;
    /**
     * 扩展字段5
     */
    @ApiModelProperty("扩展字段5")
    private String extField5;
    /**
     * 1,0
     * 第一个数字-独立功能权限，1-开启，0-关闭
     * 第二个数字，独立数据权限
     */
    @ApiModelProperty("1,0第一个数字-独立功能权限，1-开启，0-关闭，第二个数字，独立数据权限")
    private String authConfig;
    /**
     * 有效期截止日
     */
    @ApiModelProperty("有效期截止日")
    private Date expireDay;
    /**
     * 业务系统
     */
    @ApiModelProperty("业务系统")
    private String sysCode;
    /**
     * 行政等级
     */
    private Integer administrationLevel;

    /**
     * 员工归属部门
     */
    @Transient
    private List<UDepartmentVO> departmentList;

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries changes
     * this object's list.
     */
    public List<UDepartmentVO> getDepartmentList() {
        return departmentList;
    }

    /**
     * Keeps the caller's list reference as given, including null; later changes to that list show
     * through the getter.
     */
    public void setDepartmentList(List<UDepartmentVO> departmentList) {
        this.departmentList = departmentList;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    /**
     * Stores the number exactly as passed, with no format or length check.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }


    /**
     * Stores whatever string it receives; this class applies no hashing or encoding to the value.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Under JavaBeans naming, a name whose first two letters are uppercase is not lowercased, so
     * tools that introspect this pair see the property as BSalt, not bSalt.
     */
    public void setBSalt(String bSalt) {
        this.bSalt = bSalt;
    }

    public String getBSalt() {
        return bSalt;
    }

    /**
     * Follows the same BSalt-style naming as the salt accessors; it is not updated automatically
     * when the salt setter runs.
     */
    public void setBSaltUpdateTime(Date bSaltUpdateTime) {
        this.bSaltUpdateTime = bSaltUpdateTime;
    }

    public Date getBSaltUpdateTime() {
        return bSaltUpdateTime;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getSex() {
        return sex;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    /**
     * Setting the full date does not fill birthdayYear, birthdayMonth or birthdayDate, and those
     * setters do not change this value.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setEmployeNum(String employeNum) {
        this.employeNum = employeNum;
    }

    public String getEmployeNum() {
        return employeNum;
    }

    public void setBirthdayYear(Integer birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    public Integer getBirthdayYear() {
        return birthdayYear;
    }

    public void setBirthdayMonth(Integer birthdayMonth) {
        this.birthdayMonth = birthdayMonth;
    }

    public Integer getBirthdayMonth() {
        return birthdayMonth;
    }

    /**
     * Holds the day of the month, not a full date, alongside the separate year and month fields.
     */
    public void setBirthdayDate(Integer birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public Integer getBirthdayDate() {
        return birthdayDate;
    }

    /**
     * The five extension fields are free-form strings with no meaning fixed by this class.
     */
    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField1() {
        return extField1;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    public String getExtField5() {
        return extField5;
    }

    /**
     * The comma-separated flags are kept as raw text; nothing here splits them or checks that each
     * part is 1 or 0.
     */
    public void setAuthConfig(String authConfig) {
        this.authConfig = authConfig;
    }

    public String getAuthConfig() {
        return authConfig;
    }

    /**
     * Only stores the cutoff date; no comparison against the current time happens in this class.
     */
    public void setExpireDay(Date expireDay) {
        this.expireDay = expireDay;
    }

    public Date getExpireDay() {
        return expireDay;
    }

    /**
     * Because the getter is named getIsAvailable, bean-based tools see the property as
     * isAvailable, matching the field name.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }

    /**
     * Its field has no ApiModelProperty annotation, unlike most fields here, so Swagger docs get
     * no description for it.
     */
    public Integer getAdministrationLevel() {
        return administrationLevel;
    }

    public void setAdministrationLevel(Integer administrationLevel) {
        this.administrationLevel = administrationLevel;
    }
}

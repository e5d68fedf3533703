/*
 * Persistent employee record built on BasePO. It holds mobile, username, password and salt fields,
 * personal data, five free-form extension strings, account expiry, availability and an
 * administration level. Every accessor only reads or writes its own field, so no setter checks its
 * input or derives another value; for example, setting birthday leaves birthdayYear, birthdayMonth
 * and birthdayDate as they were. UserPositionOutDTO extends this class and overrides the
 * administrationLevel accessors.
 */
package com.calvatro.user.model.po;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class EmployeePO extends BasePO {
    /**
     * Kept as one string rather than a list, and nothing in this class splits it into separate
     * ids.
     */
    private String departmentIds;//人员所在组织机构ids
	private String mobile;
	private String username;
	private String password;
	/**
	 * Under JavaBeans naming, the accessors setBSalt and getBSalt define a property called BSalt,
	 * not bSalt, which matters to any tool that matches by property name. Setting the salt does
	 * not update bSaltUpdateTime.
	 */
	private String bSalt;
	private Date bSaltUpdateTime;
	private String identityCardName;
	private String email;
	private String remarks;
	private Integer sex;
	private String headPicUrl;
	private Date birthday;
	private String employeNum;
	/**
	 * These three are independent integers with no range check, so a month of 13 is stored as
	 * given.
	 */
	private Integer birthdayYear;
	private Integer birthdayMonth;
	private Integer birthdayDate;
	private String extField1;
	private String extField2;
	private String extField3;
	private String extField4;
	private String extField5;
	/**
	 * A new instance starts with "1,1" instead of null, so a record built in code and saved
	 * without setAuthConfig carries that value; setAuthConfig(null) replaces it with null.
	 */
	private String authConfig = "1,1";
	//账号过期时间
	private Date expireDay;

	/**
	 * Integer rather than int, so null, meaning not set, stays distinct from 0.
	 */
	private Integer isAvailable;

	private Integer administrationLevel;

	/**
	 * Unlike the other fields it carries the project's Transient annotation. UOrgnizationUserPO
	 * holds an isDirector field with the same 0/1 meaning as a regular field.
	 */
	@Transient
	private Integer isDirector;// 是否为组织机构负责人 0否，1是

	private String sysCode;

	public String getSysCode() {
		return sysCode;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public Integer getIsDirector() {
		return isDirector;
	}

	public void setIsDirector(Integer isDirector) {
		this.isDirector = isDirector;
	}
	
	public void setMobile(String mobile){ 
		this.mobile = mobile;
    } 
	public String getMobile(){ 
		return this.mobile;
    } 
	public void setUsername(String username){ 
		this.username = username;
    } 
	public String getUsername(){ 
		return this.username;
    } 
	public void setPassword(String password){ 
		this.password = password;
    } 
	public String getPassword(){ 
		return this.password;
    } 
	public void setBSalt(String bSalt){ 
		this.bSalt = bSalt;
    } 
	public String getBSalt(){ 
		return this.bSalt;
    } 
	public void setBSaltUpdateTime(Date bSaltUpdateTime){ 
		this.bSaltUpdateTime = bSaltUpdateTime;
    } 
	public Date getBSaltUpdateTime(){ 
		return this.bSaltUpdateTime;
    } 
	public void setIdentityCardName(String identityCardName){ 
		this.identityCardName = identityCardName;
    } 
	public String getIdentityCardName(){ 
		return this.identityCardName;
    } 
	public void setEmail(String email){ 
		this.email = email;
    } 
	public String getEmail(){ 
		return this.email;
    } 
	public void setRemarks(String remarks){ 
		this.remarks = remarks;
    } 
	public String getRemarks(){ 
		return this.remarks;
    } 
	public void setSex(Integer sex){ 
		this.sex = sex;
    } 
	public Integer getSex(){ 
		return this.sex;
    } 
	public void setHeadPicUrl(String headPicUrl){ 
		this.headPicUrl = headPicUrl;
    } 
	public String getHeadPicUrl(){ 
		return this.headPicUrl;
    } 
	public void setBirthday(Date birthday){ 
		this.birthday = birthday;
    } 
	public Date getBirthday(){ 
		return this.birthday;
    } 
	public void setEmployeNum(String employeNum){ 
		this.employeNum = employeNum;
    } 
	public String getEmployeNum(){ 
		return this.employeNum;
    } 
	public void setBirthdayYear(Integer birthdayYear){ 
		this.birthdayYear = birthdayYear;
    } 
	public Integer getBirthdayYear(){ 
		return this.birthdayYear;
    } 
	public void setBirthdayMonth(Integer birthdayMonth){ 
		this.birthdayMonth = birthdayMonth;
    } 
	public Integer getBirthdayMonth(){ 
		return this.birthdayMonth;
    } 
	public void setBirthdayDate(Integer birthdayDate){ 
		this.birthdayDate = birthdayDate;
    } 
	public Integer getBirthdayDate(){ 
		return this.birthdayDate;
    } 
	public void setExtField1(String extField1){ 
		this.extField1 = extField1;
    } 
	public String getExtField1(){ 
		return this.extField1;
    } 
	public void setExtField2(String extField2){ 
		this.extField2 = extField2;
    } 
	public String getExtField2(){ 
		return this.extField2;
    } 
	public void setExtField3(String extField3){ 
		this.extField3 = extField3;
    } 
	public String getExtField3(){ 
		return this.extField3;
    } 
	public void setExtField4(String extField4){ 
		this.extField4 = extField4;
    } 
	public String getExtField4(){ 
		return this.extField4;
    } 
	public void setExtField5(String extField5){ 
		this.extField5 = extField5;
    } 
	public String getExtField5(){ 
		return this.extField5;
    } 
	public void setAuthConfig(String authConfig){
		this.authConfig = authConfig;
    } 
	public String getAuthConfig(){
		return this.authConfig;
    } 
	public void setExpireDay(Date expireDay){ 
		this.expireDay = expireDay;
    } 
	public Date getExpireDay(){ 
		return this.expireDay;
    }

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
	 * UserPositionOutDTO overrides this getter with its own field, so on those objects this field
	 * is never read through the getter.
	 */
	public Integer getAdministrationLevel() {
		return administrationLevel;
	}

	public void setAdministrationLevel(Integer administrationLevel) {
		this.administrationLevel = administrationLevel;
	}
}

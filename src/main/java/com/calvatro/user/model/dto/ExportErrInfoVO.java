/*
 * Holds one import row's values, such as name, contact details, department code, birth date and
 * sex, together with line and message. Lists of these are carried by
 * ImportEmployeeReturnVO.errInfoList. All fields are nullable, are set through setters and are
 * read back unchanged.
 */
package com.calvatro.user.model.dto;

import java.util.Date;

public class ExportErrInfoVO {
    /**
     * This is a Date, while the matching value in ImportEmployeeReturnVO is the String birthStr,
     * so copying between the two types needs an explicit date conversion.
     */
    private Date birth;
    private String departmentCode;
    private String email;
    private String identityCardName;
    /**
     * This field is called line here but lineNum in ImportEmployeeReturnVO, so copying properties
     * by name will not carry it across.
     */
    private String line;
    private String message;
    private String no;
    /**
     * With the accessors getPassWord and setPassWord, bean and JSON tools derive the property name
     * passWord with a capital W.
     */
    private String passWord;
    private String phone;
    private String remark;
    /**
     * An Integer code that this class stores without interpreting its values.
     */
    private Integer sex;
    private String userName;

    public Date getBirth() {
        return birth;
    }

    public void setBirth(Date birth) {
        this.birth = birth;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

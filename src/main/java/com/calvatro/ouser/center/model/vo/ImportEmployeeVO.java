/*
 * One employee row for an import: name and identity fields, birth date, contact data, department
 * by code and id, position id and post, remark, sex in two forms, and the row's line number. All
 * fields are plain, unchecked properties, so values parsed from the source arrive here exactly as
 * given.
 */
package com.calvatro.ouser.center.model.vo;

import java.util.Date;

public class ImportEmployeeVO {
    /**
     * Date stored by reference; changing the passed object later changes this row too.
     */
    private Date birth;
    /**
     * Department is carried both as a code and as an id; nothing here keeps the two in agreement,
     * so the reader must decide which one wins.
     */
    private String departmentCode;
    private Long departmentId;
    private String email;
    private String identityCardName;
    /**
     * Line number held as a String, so no numeric parsing or range check happens here.
     */
    private String lineNum;
    private String no;
    /**
     * Accessors are getPassWord and setPassWord with a capital W, which fixes the bean property
     * name as passWord.
     */
    private String passWord;
    private String phone;
    private Long positionId;
    private String post;
    private String remark;
    /**
     * Sex is held twice, as text here and as a number in sexNum; the setters are independent, so
     * filling one leaves the other null unless it is set too.
     */
    private String sex;
    private Integer sexNum;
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

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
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

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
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

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Integer getSexNum() {
        return sexNum;
    }

    public void setSexNum(Integer sexNum) {
        this.sexNum = sexNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Combines the fields of one import row, kept as Strings and wrapper values, with summary fields:
 * allTotal, currentPage and a list of ExportErrInfoVO entries. One instance can therefore carry a
 * row, counts and error rows at once. Nothing links the summary fields to the row fields, and each
 * is set and read independently.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class ImportEmployeeReturnVO {
    /**
     * Kept as a String with no parsing here, so any text is accepted. ExportErrInfoVO holds the
     * same kind of value as the Date field birth.
     */
    private String birthStr;
    private String departmentCode;
    private String email;
    private String identityCardName;
    /**
     * Named lineNum here but line in ExportErrInfoVO, so copying by property name will not fill
     * one from the other.
     */
    private String lineNum;
    private String message;
    private String no;
    /**
     * The accessors getPassWord and setPassWord make the bean property name passWord, with a
     * capital W.
     */
    private String passWord;
    private String phone;
    private String remark;
    private Integer sex;
    private String userName;
    /**
     * A nullable Integer that is never checked against the size of errInfoList.
     */
    private Integer allTotal;
    private Integer currentPage;
    /**
     * Null until set. The getter returns the stored list reference, so a caller that appends to it
     * changes this object.
     */
    private List<ExportErrInfoVO> errInfoList;

    public String getBirthStr() {
        return birthStr;
    }

    public void setBirthStr(String birthStr) {
        this.birthStr = birthStr;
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

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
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

    public Integer getAllTotal() {
        return allTotal;
    }

    public void setAllTotal(Integer allTotal) {
        this.allTotal = allTotal;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<ExportErrInfoVO> getErrInfoList() {
        return errInfoList;
    }

    public void setErrInfoList(List<ExportErrInfoVO> errInfoList) {
        this.errInfoList = errInfoList;
    }
}

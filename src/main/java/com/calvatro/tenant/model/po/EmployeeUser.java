/*
 * Employee profile record on top of BasePO: birthday, email, gender, identity card name, remarks,
 * head picture URL, availability flag and mobile. All are plain properties with no checks.
 */
package com.calvatro.tenant.model.po;

import com.calvatro.project.support.base.model.BasePO;

import java.util.Date;

public class EmployeeUser extends BasePO {
    /**
     * Date stored and returned by reference, so callers share the same instance.
     */
    private Date birthday;
    private String email;
    /**
     * Gender is a single String here, while ImportEmployeeVO carries both text and numeric sex;
     * converting between them is up to callers.
     */
    private String gender;
    private String identityCardName;
    private String remarks;
    private String headPicUrl;
    /**
     * Nullable Integer; EmployeeAccountVo documents its own isAvailable as 1 for enabled and 0 for
     * disabled, but this class defines no values itself.
     */
    private Integer isAvailable;
    private String mobile;

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

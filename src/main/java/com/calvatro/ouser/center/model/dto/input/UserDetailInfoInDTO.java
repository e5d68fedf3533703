/*
 * Mutable bean for a user's descriptive profile, keyed by id: nickname, sex, birthday, education,
 * animal sign, constellation and three separate remark strings. No field is derived from another;
 * for example, constellation and animal sign are stored as given and are not computed from
 * birthday.
 */
package com.calvatro.ouser.center.model.dto.input;

import java.util.Date;

public class UserDetailInfoInDTO {
    private String animalSign;
    /**
     * java.util.Date is mutable and the getter returns the same instance, so a caller that changes
     * the returned Date also changes this bean.
     */
    private Date birthday;
    private String constellation;
    private String education;
    private Long id;
    private String nickname;
    /**
     * Three remark fields are kept apart: platformRemark, remarks and shoppingGuiderRemark.
     * Setting one leaves the other two untouched.
     */
    private String platformRemark;
    private String remarks;
    private Integer sex;
    private String shoppingGuiderRemark;

    public String getAnimalSign() {
        return animalSign;
    }

    public void setAnimalSign(String animalSign) {
        this.animalSign = animalSign;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPlatformRemark() {
        return platformRemark;
    }

    public void setPlatformRemark(String platformRemark) {
        this.platformRemark = platformRemark;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getShoppingGuiderRemark() {
        return shoppingGuiderRemark;
    }

    public void setShoppingGuiderRemark(String shoppingGuiderRemark) {
        this.shoppingGuiderRemark = shoppingGuiderRemark;
    }
}

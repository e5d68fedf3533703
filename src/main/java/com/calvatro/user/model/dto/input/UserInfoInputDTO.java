/*
 * Carries profile input for one user, selected by userId: attrs, birthday, headPicUrl,
 * identityCardName, nickname, remark and sex, plus currentPage and itemsPerPage for paging.
 */
package com.calvatro.user.model.dto.input;

import java.util.Date;

public class UserInfoInputDTO {
    /**
     * attrs is one free-form String; any structure inside it is left to the code that reads it.
     */
    private String attrs;
    /**
     * birthday is a mutable Date held by reference, so altering the passed Date later alters this
     * value too.
     */
    private Date birthday;
    private Integer currentPage;
    private String headPicUrl;
    private String identityCardName;
    private Integer itemsPerPage;
    private String nickname;
    private String remark;
    /**
     * sex is a raw Integer, so null means not given, and nothing here checks it against a set of
     * codes.
     */
    private Integer sex;
    private Long userId;

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

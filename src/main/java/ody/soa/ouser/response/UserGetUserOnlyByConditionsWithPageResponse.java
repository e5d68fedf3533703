/*
 * One user profile record: two Long ids, a username, a nickname, mobile and email, a picture URL,
 * sex, birthday, identity card name, remarks, an availability flag and a creation time. Every
 * field is boxed or a reference type with a plain getter and setter, so unset values read as null,
 * and nothing is checked on set.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UserGetUserOnlyByConditionsWithPageResponse implements IBaseModel<UserGetUserOnlyByConditionsWithPageResponse> {
    /**
     * Both id and userId are kept; this class does not say how they relate or require them to
     * match.
     */
    private Long id;
    private Long userId;
    private String username;
    private String nickname;
    private String mobile;
    private String headPicUrl;
    private String email;
    private Integer sex;
    /**
     * Date fields keep the caller's mutable reference, so changing that Date later also changes
     * what getBirthday and getCreateTime return.
     */
    private Date birthday;
    private String identityCardName;
    private String remarks;
    /**
     * Integer flag rather than Boolean; its values are unchecked and it may be null.
     */
    private Integer isAvailable;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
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

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}

/*
 * User detail bean combining personal fields (address, birthday, id card, sex), a bound store id,
 * a channel id and name, a guide id, and invite data. Every field is a plain property with no
 * validation or defaults.
 */
package com.calvatro.ouser.center.model.vo;

import java.util.Date;

public class UserDetailInfoVO {
    private String address;
    /**
     * Birthday is a String, not a Date like inviteDate; no format is enforced here, so whatever
     * text is set is returned unchanged.
     */
    private String birthday;
    private Long boundStoreId;
    private Long channelId;
    private String channelName;
    private Long guideId;
    private Long id;
    /**
     * Id card value is kept as plain text with no masking in this class.
     */
    private String idCard;
    /**
     * Stored and returned by reference, so the caller and this object share one Date.
     */
    private Date inviteDate;
    /**
     * A String rather than an id, so it holds whatever text the caller chose.
     */
    private String normalInviteUser;
    private String sex;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Long getBoundStoreId() {
        return boundStoreId;
    }

    public void setBoundStoreId(Long boundStoreId) {
        this.boundStoreId = boundStoreId;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Date getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(Date inviteDate) {
        this.inviteDate = inviteDate;
    }

    public String getNormalInviteUser() {
        return normalInviteUser;
    }

    public void setNormalInviteUser(String normalInviteUser) {
        this.normalInviteUser = normalInviteUser;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}

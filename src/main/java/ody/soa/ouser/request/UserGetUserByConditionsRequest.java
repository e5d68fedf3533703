/*
 * Query model for finding users by any mix of conditions: a single id, a list of user ids,
 * username, nickname, identity card name, one mobile, a list of mobiles, email, type, entity id
 * and entity type. Every field is a nullable wrapper with a plain accessor, so any condition left
 * unset reads as null. Nothing in this class decides how the conditions combine.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UserGetUserByConditionsRequest implements IBaseModel<UserGetUserByConditionsRequest> {
    private Long id;
    /**
     * Held by reference: the setter keeps the caller's list, so edits to it after setting are
     * visible through the getter.
     */
    private List<Long> userIdList;
    private String username;
    private String nickName;
    private String identityCardName;
    private String mobile;
    /**
     * Sits alongside the single mobile field; the class does not relate the two or reject setting
     * both.
     */
    private List<String> mobileList;
    private String email;
    private Integer type;
    private Long entityId;
    private Integer entityType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getMobileList() {
        return mobileList;
    }

    public void setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }
}

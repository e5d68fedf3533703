/*
 * Represents one favorite entry in a paged result: the entry id, the favorited entity's id and
 * integer type, the user's id, nickname and username, plus merchant id and channel code. The
 * setters store values unchanged, and nothing ties nickname or username to userId.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoritePageListResponse implements IBaseModel<UFavoritePageListResponse> {
    private Long id;
    private Long entityId;
    /**
     * Named entityType here but type in the other favorite responses, so mapping between them must
     * rename the field.
     */
    private Integer entityType;
    private Long userId;
    private Long merchantId;
    private String channelCode;
    /**
     * Two separate text fields; either may be null independently.
     */
    private String nickname;
    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

/*
 * View of a favorite with the same user, entity, entity type, merchant and channel fields as
 * UFavoritePO, plus a nickname and username, built on BaseVO instead of BasePO. Neither class has
 * a method that converts to the other, so values move between them only by copying fields.
 */
package com.calvatro.crm.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UFavoriteVO extends BaseVO {
    private Long userId;
    private Long entityId;
    private Integer entityType;
    private Long merchantId;
    private String channelCode;
    /**
     * Nickname and username are fields UFavoritePO lacks, so they stay null unless a caller fills
     * them.
     */
    private String nickname;
    private String username;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

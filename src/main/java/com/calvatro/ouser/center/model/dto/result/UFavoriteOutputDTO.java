/*
 * Result bean for favorites that has the FavoriteOutputDTO fields except creation time, plus a
 * merchant id and a Long favoriteCount. It does not extend FavoriteOutputDTO; the two share field
 * names, so name-based copying fills the common ones and leaves the rest null.
 */
package com.calvatro.ouser.center.model.dto.result;

public class UFavoriteOutputDTO {
    private Long userId;
    private Integer type;
    private Long merchantId;
    private Long entityId;
    /**
     * A Long rather than an Integer, so it can hold counts beyond Integer.MAX_VALUE. Null means
     * the count was never set.
     */
    private Long favoriteCount;
    private Long id;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}

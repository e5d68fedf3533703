/*
 * Holds one favorite row: row id, user id, entity id and integer type, merchant id and a favorite
 * count.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UFavoriteQueryFavoriteListByParamResponse implements IBaseModel<UFavoriteQueryFavoriteListByParamResponse> {
    private Long id;
    private Long userId;
    private Long entityId;
    /**
     * Integer code with no allowed values defined in this class.
     */
    private Integer type;
    private Long merchantId;
    /**
     * A Long, wider than the Integer count in the merchant favorite number response, so moving a
     * value from here into that one can overflow.
     */
    private Long favoriteCount;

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

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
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

    public Long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(Long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}

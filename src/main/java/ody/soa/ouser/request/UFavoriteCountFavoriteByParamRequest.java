/*
 * Groups optional criteria for counting favorites: a userId, an entityId, an Integer type, a
 * merchantId and a listId list of Longs. The class enforces no combination of these, and the list
 * is held by reference.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UFavoriteCountFavoriteByParamRequest implements IBaseModel<UFavoriteCountFavoriteByParamRequest> {
    private Long userId;
    private Long entityId;
    private Integer type;
    private Long merchantId;
    /**
     * listId and the single entityId can both be set at once.
     */
    private List<Long> listId;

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

    public List<Long> getListId() {
        return listId;
    }

    public void setListId(List<Long> listId) {
        this.listId = listId;
    }
}

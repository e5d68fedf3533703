/*
 * Carries an entityId, an Integer type, a channelCode and paging values for a user-by-entity
 * query, each stored exactly as set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoriteSelectUserByEntityIdRequest implements IBaseModel<UFavoriteSelectUserByEntityIdRequest> {
    /**
     * Boxed Long, so a caller that never sets it leaves null here.
     */
    private Long entityId;
    private Integer type;
    private String channelCode;
    /**
     * Paging values are boxed Integers with no bounds; for example currentPage 0 and itemsPerPage
     * -1 are both accepted unchanged.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}

/*
 * Query bean for favorites carrying a channel code, an entity id, a type code and paging values
 * for the current page and page size.
 */
package com.calvatro.ouser.center.model.vo;

public class FavoriteVO {
    private String channelCode;
    /**
     * Both paging fields are boxed Integers with no defaults or range checks, so null, zero or
     * negative values reach whoever reads them.
     */
    private Integer currentPage;
    private Long entityId;
    private Integer itemsPerPage;
    /**
     * Kept as Integer, so an unset type is null rather than zero.
     */
    private Integer type;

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

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

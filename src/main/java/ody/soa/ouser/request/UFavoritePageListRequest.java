/*
 * Carries paging and filter values for a favorites page query: currentPage and itemsPerPage, an
 * entityId and entityType, a preLastId and a userId. All are boxed, start as null and are stored
 * without checks.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UFavoritePageListRequest implements IBaseModel<UFavoritePageListRequest> {
    private Integer currentPage;
    private Long entityId;
    private Integer entityType;
    private Integer itemsPerPage;
    /**
     * Sits beside currentPage, and the class allows both to be set at once without any rule
     * between them.
     */
    private Long preLastId;
    private Long userId;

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

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getPreLastId() {
        return preLastId;
    }

    public void setPreLastId(Long preLastId) {
        this.preLastId = preLastId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

/*
 * Describes a user's link to a backend message and its read flag. It also carries currentPage and
 * itemsPerPage, so the same bean can act as a paged query.
 */
package com.calvatro.user.model.po;

public class UserBackendMessagePO {
    private Long backendMessageId;
    /**
     * Paging values are passed through as given; nothing here defaults them, bounds them or checks
     * them for null or zero.
     */
    private Integer currentPage;
    /**
     * hasRead is an Integer flag rather than a Boolean, so it is compared with numeric codes.
     */
    private Integer hasRead;
    private Integer itemsPerPage;
    private Long userId;

    public Long getBackendMessageId() {
        return backendMessageId;
    }

    public void setBackendMessageId(Long backendMessageId) {
        this.backendMessageId = backendMessageId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getHasRead() {
        return hasRead;
    }

    public void setHasRead(Integer hasRead) {
        this.hasRead = hasRead;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

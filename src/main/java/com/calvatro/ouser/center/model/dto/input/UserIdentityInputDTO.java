/*
 * Query bean for user identities that holds page-style paging (currentPage, itemsPerPage) and
 * row-style paging (offset, limit, startItem) side by side, along with user, mobile, identity-card
 * name, availability, company, channel and a time range. The class does not link the two paging
 * styles: each field is set on its own, so code that fills one set must also fill the other when
 * the consumer reads both.
 */
package com.calvatro.ouser.center.model.dto.input;

import java.util.Date;

public class UserIdentityInputDTO {
    /**
     * A String, unlike the Long channelId in UserIdentityInDTO.
     */
    private String channelId;
    private Long companyId;
    private Integer currentPage;
    private Date endTime;
    private String identityCardName;
    private Integer isAvailable;
    private Integer itemsPerPage;
    private Integer limit;
    private String mobile;
    /**
     * No relation among offset, limit and startItem is enforced here, and setting currentPage or
     * itemsPerPage does not update any of them.
     */
    private Integer offset;
    private Integer startItem;
    private Date startTime;
    private Long userId;
    /**
     * Lower-case username, where UserIdentityInDTO has userName. The differing case gives the two
     * classes different bean property names.
     */
    private String username;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getStartItem() {
        return startItem;
    }

    public void setStartItem(Integer startItem) {
        this.startItem = startItem;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

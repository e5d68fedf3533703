/*
 * Query bean for filtering user identities by mobile, user name, nickname, availability, company,
 * channel and a start-to-end date range, with page number and page size as plain Integer fields.
 * Every field is a wrapper that defaults to null, so all of them are optional at this level.
 */
package com.calvatro.ouser.center.model.dto.input;

import java.util.Date;

public class UserIdentityInDTO {
    private String mobile;
    private Long companyId;
    /**
     * Paging is expressed only as currentPage and itemsPerPage. No row offset is derived here, so
     * whoever builds the actual query has to work it out.
     */
    private Integer currentPage;
    private Date endDate;
    private Integer isAvailable;
    private Integer itemsPerPage;
    /**
     * Spelled nickName here, while UserIdentityOutDTO uses nickname. Bean property names are
     * case-sensitive, so name-based copying does not pair these two fields.
     */
    private String nickName;
    private Date startDate;
    private String userName;
    /**
     * A Long here but a String in UserIdentityInputDTO, so moving a channel id between the two
     * classes needs an explicit conversion.
     */
    private Long channelId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }
}

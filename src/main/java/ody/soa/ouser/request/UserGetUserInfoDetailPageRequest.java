/*
 * Paged query model for user detail listings. It filters by user id, username, mobile, identity
 * card name, an availability flag, a channel id string and a time window, and adds a current page
 * and page size. All fields are nullable and stored unchanged.
 */
package ody.soa.ouser.request;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class UserGetUserInfoDetailPageRequest implements IBaseModel<UserGetUserInfoDetailPageRequest> {
    private Long userId;
    private String username;
    private String mobile;
    private String identityCardName;
    /**
     * An Integer rather than a Boolean, so it can carry null or any integer; this class gives no
     * meaning to particular values.
     */
    private Integer isAvailable;
    /**
     * Held as a String, unlike the Integer channel ids used by the third-party user number lookup
     * request.
     */
    private String channelId;
    /**
     * The window bounds are separate Dates kept by reference. Nothing here requires the start to
     * come before the end, so a start after the end is accepted.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Paging values are stored as given, with no default or bound.
     */
    private Integer currentPage;
    private Integer itemsPerPage;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

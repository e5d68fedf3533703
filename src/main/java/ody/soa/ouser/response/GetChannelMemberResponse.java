/*
 * Describes one member's record in a channel: record id, user id, channel code, system channel
 * code and channel id, status, registration time, a third-party user number, member type and level
 * ids, and a destroy status. Every field is a boxed type, String or Date with a plain getter and
 * setter.
 */
package ody.soa.ouser.response;

import java.util.Date;
import ody.soa.util.IBaseModel;

public class GetChannelMemberResponse implements IBaseModel<GetChannelMemberResponse> {
    private Long id;
    private Long userId;
    /**
     * Both a channel code and a channel id are kept, and nothing here keeps them consistent with
     * each other.
     */
    private String channelCode;
    private String sysChannelCode;
    private Long channelId;
    /**
     * Integer code with no checks; it is separate from destroyStatus, and neither is derived from
     * the other.
     */
    private Integer status;
    /**
     * java.util.Date is mutable and both accessors pass the same object, so changing the returned
     * Date also changes this record.
     */
    private Date registerTime;
    private String thirdUserNo;
    private Long memberTypeId;
    private Long memberLevelId;
    private Integer destroyStatus;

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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSysChannelCode() {
        return sysChannelCode;
    }

    public void setSysChannelCode(String sysChannelCode) {
        this.sysChannelCode = sysChannelCode;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public String getThirdUserNo() {
        return thirdUserNo;
    }

    public void setThirdUserNo(String thirdUserNo) {
        this.thirdUserNo = thirdUserNo;
    }

    public Long getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(Long memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public Long getMemberLevelId() {
        return memberLevelId;
    }

    public void setMemberLevelId(Long memberLevelId) {
        this.memberLevelId = memberLevelId;
    }

    public Integer getDestroyStatus() {
        return destroyStatus;
    }

    public void setDestroyStatus(Integer destroyStatus) {
        this.destroyStatus = destroyStatus;
    }
}

/*
 * Holds one sub-member record tied to a parent user through a channel. It carries the channel
 * code, registration source, external id, pass-through data, registration and expiry times, the
 * relation record id, the sub-member number and a delete flag. It is a serializable bean with
 * getters and setters and no other logic.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.Date;

@ApiModel(value = "渠道子会员对象")
public class SubMemberInfoDTO implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization compatible across recompiles. Changing it
     * makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4928040284238465723L;
    //用户表主键-父会员id
    private Long userId;
    //渠道编码
    private String channelCode;
    //注册来源
    private String regSource;
    //外部渠道会员id
    private String outRelationId;
    //透传数据
    private String param;
    //注册时间
    private Date regTime;
    //到期时间
    private Date effectDeadline;
    //父子会员关系表id
    private Long userChannelId;
    //子会员的编码
    private String subMemberNo;

    /**
     * Nullable Integer; this class defines no codes for its values.
     */
    private Integer isDeleted;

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

    public String getRegSource() {
        return regSource;
    }

    public void setRegSource(String regSource) {
        this.regSource = regSource;
    }

    public String getOutRelationId() {
        return outRelationId;
    }

    public void setOutRelationId(String outRelationId) {
        this.outRelationId = outRelationId;
    }

    public Date getRegTime() {
        return regTime;
    }

    /**
     * Stores the Date reference as passed, so a caller that later mutates that Date changes this
     * record too. The same holds for effectDeadline.
     */
    public void setRegTime(Date regTime) {
        this.regTime = regTime;
    }

    public Date getEffectDeadline() {
        return effectDeadline;
    }

    public void setEffectDeadline(Date effectDeadline) {
        this.effectDeadline = effectDeadline;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public Long getUserChannelId() {
        return userChannelId;
    }

    public void setUserChannelId(Long userChannelId) {
        this.userChannelId = userChannelId;
    }

    public String getSubMemberNo() {
        return subMemberNo;
    }

    public void setSubMemberNo(String subMemberNo) {
        this.subMemberNo = subMemberNo;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

/*
 * Records one message sent about a certificate: its type, title, content, when it was sent, its
 * state and its result text, plus the record id and creation time.
 */
package com.calvatro.user.model.vo;

import java.util.Date;

public class CertificateMessageRecordVO {
    private Date createTime;
    private Long id;
    private String messageContent;
    /**
     * messageResult is free text kept next to the Integer messageState, so a state code and its
     * result text sit side by side.
     */
    private String messageResult;
    private Integer messageState;
    /**
     * messageTime and createTime are separate Dates; this bean sets neither and does not relate
     * them.
     */
    private Date messageTime;
    private String messageTitle;
    private Integer messageType;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageResult() {
        return messageResult;
    }

    public void setMessageResult(String messageResult) {
        this.messageResult = messageResult;
    }

    public Integer getMessageState() {
        return messageState;
    }

    public void setMessageState(Integer messageState) {
        this.messageState = messageState;
    }

    public Date getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(Date messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }
}

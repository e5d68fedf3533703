/*
 * Records one certificate message (its title, content, result text, state, time and type) as
 * unvalidated fields with plain accessors and no base class.
 */
package com.calvatro.user.model.po;

import java.util.Date;

public class CertificateMessageRecordPO {
    private String messageTitle;
    private String messageContent;
    private String messageResult;
    /**
     * messageState and messageType are Integer codes whose meanings are not defined here; null
     * means not set.
     */
    private Integer messageState;
    /**
     * messageTime is shared by reference with whoever set or reads it, since neither accessor
     * copies the Date.
     */
    private Date messageTime;
    private Integer messageType;

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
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

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }
}

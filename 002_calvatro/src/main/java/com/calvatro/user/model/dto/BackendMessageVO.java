/*
 * Extends the persisted backend message with per-user and query data: the reader's user id and
 * read flag, the message's detail rows, a begin and end time window, an unread count and the type
 * tree. It also holds a nested list of objects of its own type. One instance can therefore act as
 * a single message, a query filter or a response that carries a list of messages together with
 * summary counts.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.BackendMessageDetailPO;
import com.calvatro.user.model.po.BackendMessagePO;

import java.util.Date;
import java.util.List;

public class BackendMessageVO extends BackendMessagePO {

    /**
     * Together with hasRead, this holds the read state of the message for one user rather than for
     * the message as a whole.
     */
    private Long userId;
    private Integer hasRead;
    /**
     * Stored separately from whatever id the inherited PO carries, so a user's read record can
     * point at its message.
     */
    private Long backendMessageId;
    private List<BackendMessageDetailPO> detailList;
    /**
     * Begin and end are kept as separate Date values; nothing here checks that begin comes before
     * end.
     */
    private Date beginTime;
    private Date endTime;
    /**
     * Boxed Integer, so null means the count was never set, not zero.
     */
    private Integer unReadTotal;
    /**
     * Holds the two-level type tree built from BackendMessageTypeVO groups.
     */
    private List<BackendMessageTypeVO> messageTypeList;
    private String parentType;
    private String typeName;
    /**
     * Self-referencing list, so a response object can carry a page of messages plus fields such as
     * unReadTotal at the same level.
     */
    private List<BackendMessageVO> messageList;


    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<BackendMessageTypeVO> getMessageTypeList() {
        return messageTypeList;
    }

    public void setMessageTypeList(List<BackendMessageTypeVO> messageTypeList) {
        this.messageTypeList = messageTypeList;
    }



    public Integer getUnReadTotal() {
        return unReadTotal;
    }

    public void setUnReadTotal(Integer unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<BackendMessageDetailPO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<BackendMessageDetailPO> detailList) {
        this.detailList = detailList;
    }

    public Long getBackendMessageId() {
        return backendMessageId;
    }

    public void setBackendMessageId(Long backendMessageId) {
        this.backendMessageId = backendMessageId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getHasRead() {
        return hasRead;
    }

    public void setHasRead(Integer hasRead) {
        this.hasRead = hasRead;
    }

    public void setMessageList(List<BackendMessageVO> messageList) {
        this.messageList = messageList;
    }

    public List<BackendMessageVO> getMessageList() {
        return messageList;
    }
}

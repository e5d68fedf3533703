/*
 * Manages back-office messages and each user's copies of them through two mappers:
 * BackendMessageMapper for the messages and UserBackendMessageMapper for the per-user records. The
 * paged queries count first and fetch rows only when the count is positive. Marking as read first
 * loads the matching user records, gives each a new id, and passes them all to the mapper in one
 * mark2Read call. Create and update set the status and publish time before writing.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.BackendMessageMapper;
import com.calvatro.user.business.dao.UserBackendMessageMapper;
import com.calvatro.user.business.manage.BackendMessageManage;
import com.calvatro.user.model.dto.BackendMessageVO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.BackendMessagePO;
import com.calvatro.user.model.po.UserBackendMessagePO;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>后台消息接口实现类</p>
 */
@Service
public class BackendMessageManageImpl implements BackendMessageManage {

    @Autowired
    private BackendMessageMapper backendMessageMapper;

    @Autowired
    private UserBackendMessageMapper userBackendMessageMapper;

    /**
     * <p>查询用户未读消息总数</p>
     *
     * @param userId
     * @return java.lang.Integer
     */
    @Override
    public Integer queryUnReadMessage(Long userId) {
        // The probe carries only userId and hasRead set to 1; the count is whatever
        // queryUserMessageListCount returns for it.
        UserBackendMessagePO userBackendMessage = new UserBackendMessagePO();
        userBackendMessage.setUserId(userId);
        userBackendMessage.setHasRead(1);
        return userBackendMessageMapper.queryUserMessageListCount(userBackendMessage);
    }

    /**
     * <p>消息标记为已读</p>
     *
     * @param query
     * @return void
     */
    @Override
    public void markUserMessage2Read(BackendMessageVO query) {
        UserBackendMessagePO userBackendMessage = new UserBackendMessagePO();
        userBackendMessage.setUserId(query.getUserId());
        userBackendMessage.setHasRead(1);
        userBackendMessage.setBackendMessageId(query.getBackendMessageId());
        // Page 1 with Integer.MAX_VALUE items per page asks for every matching record in a single
        // page, so paging leaves none out.
        userBackendMessage.setCurrentPage(1);
        userBackendMessage.setItemsPerPage(Integer.MAX_VALUE);
        List<BackendMessageVO> messageList = userBackendMessageMapper.queryUserMessageList(userBackendMessage);
        // When nothing matched, mark2Read is not called at all.
        if (messageList.isEmpty()) {
            return;
        }
        // Each record gets a fresh id from RedisSEQ.UUID before the list is attached to the query
        // object handed to mark2Read.
        messageList.forEach(messageVO -> messageVO.setId(RedisSEQ.UUID(null)));
        query.setMessageList(messageList);
        userBackendMessageMapper.mark2Read(query);
    }

    /**
     * <p>删除用户的某一些消息</p>
     *
     * @param backendMessage
     * @return void
     */
    @Override
    public void deleteWithTx(BackendMessageVO backendMessage) {
        // Deletes through the per-user mapper only; nothing is removed through
        // BackendMessageMapper here.
        userBackendMessageMapper.delete(backendMessage);
    }

    /**
     * <p>分页查询后台消息列表</p>
     *
     * @param query
     * @return com.calvatro.page.PageResult<com.calvatro.user.model.po.BackendMessagePO>
     */
    @Override
    public PageResult<BackendMessagePO> queryMessageList4Page(BackendMessagePO query) {
        PageResult<BackendMessagePO> pageResult = new PageResult();
        // totalCount is unboxed in the comparison below, so a null count throws
        // NullPointerException.
        Integer totalCount = backendMessageMapper.queryMessageListCount(query);
        pageResult.setTotal(totalCount);
        // The total is set even when it is zero, and the list query is then skipped.
        if (totalCount <= 0) {
            //没有数据时返回空集合
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        List<BackendMessagePO> queryObj = backendMessageMapper.queryMessageList(query);
        pageResult.setListObj(queryObj);
        return pageResult;
    }

    /**
     * <p>分页查询用户消息列表</p>
     *
     * @param query
     * @return com.calvatro.page.PageResult<com.calvatro.user.model.dto.BackendMessageVO>
     */
    @Override
    public PageResult<BackendMessageVO> queryUserMessageList4Page(UserBackendMessagePO query) {
        PageResult<BackendMessageVO> pageResult = new PageResult();
        // Same count-then-fetch pattern as queryMessageList4Page, over per-user records; the query
        // object carries both the filters and the paging fields.
        Integer totalCount = userBackendMessageMapper.queryUserMessageListCount(query);
        pageResult.setTotal(totalCount);
        if (totalCount <= 0) {
            //没有数据时返回空集合
            pageResult.setListObj(Collections.emptyList());
            return pageResult;
        }
        List<BackendMessageVO> queryObj = userBackendMessageMapper.queryUserMessageList(query);
        pageResult.setListObj(queryObj);
        return pageResult;

    }

    /**
     * <p>创建消息</p>
     *
     * @param backendMessagePO
     * @return com.calvatro.user.model.dto.BackendMessageVO
     */
    @Override
    public BackendMessageVO insertWithTx(BackendMessageVO backendMessagePO) {
        // Every new message starts with the TinyTypeEnum.NOT status whatever the caller set. The
        // same object passed in is returned after the insert.
        backendMessagePO.setStatus(TinyTypeEnum.NOT.getValue());
        backendMessageMapper.insert(backendMessagePO);
        return backendMessagePO;
    }

    /**
     * <p>更新消息：未发布时清空发布时间，否则补全发布时间</p>
     *
     * @param backendMessagePO
     * @return void
     */
    @Override
    public void updateWithTx(BackendMessagePO backendMessagePO) {
        // getStatus() must be non-null. Example: status NOT clears publicTime. Any other status
        // with publicTime null gets the current time, and an existing publicTime is kept.
        if (backendMessagePO.getStatus().equals(TinyTypeEnum.NOT.getValue())) {
            backendMessagePO.setPublicTime(null);
            backendMessageMapper.update(backendMessagePO);
            return;
        }
        if (backendMessagePO.getPublicTime() == null){
            backendMessagePO.setPublicTime(new Date());
        }
        backendMessageMapper.update(backendMessagePO);
    }


    /**
     * <p>编辑消息</p>
     *
     * @param backendMessageList
     * @return void
     */
    @Override
    public void editBackendMessageWithTx(BackendMessageVO backendMessageList) {
        // Delegates straight to editBackendMessage, with none of the status or publish-time
        // handling done in updateWithTx.
        backendMessageMapper.editBackendMessage(backendMessageList);
    }
}

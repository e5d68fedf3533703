/*
 * Stores admin-authored messages and tracks each user's copies of them. Message rows go through
 * BackendMessageMapper; per-user read state and deletion go through UserBackendMessageMapper. Both
 * page queries count first and fetch the page only when the count is positive. New messages start
 * in the NOT status, which updateWithTx treats as draft when deciding the publish time.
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

@Service
public class BackendMessageManageImpl implements BackendMessageManage {

    @Autowired
    private BackendMessageMapper backendMessageMapper;
    @Autowired
    private UserBackendMessageMapper userBackendMessageMapper;

    @Override
    public Integer queryUnReadMessage(Long userId) {
        // Counts the user's rows whose hasRead flag is 1, using the same count query as the paged
        // user list.
        UserBackendMessagePO po = new UserBackendMessagePO();
        po.setUserId(userId);
        po.setHasRead(1);
        return userBackendMessageMapper.queryUserMessageListCount(po);
    }

    @Override
    public void markUserMessage2Read(BackendMessageVO requestModel) {
        UserBackendMessagePO po = new UserBackendMessagePO();
        po.setUserId(requestModel.getUserId());
        po.setHasRead(1);
        po.setBackendMessageId(requestModel.getBackendMessageId());
        po.setCurrentPage(1);
        // 一次查出全部消息
        po.setItemsPerPage(Integer.MAX_VALUE);
        // Rows are matched on user id, message id and hasRead flag 1; if none are found, mark2Read
        // is never called.
        List<BackendMessageVO> messageList = userBackendMessageMapper.queryUserMessageList(po);
        if(messageList.isEmpty()) {
            return;
        }
        // Each row gets a new id from RedisSEQ before the whole list is attached to the request
        // and passed to mark2Read.
        messageList.forEach(i -> i.setId(RedisSEQ.UUID(null)));
        requestModel.setMessageList(messageList);
        userBackendMessageMapper.mark2Read(requestModel);

    }

    @Override
    public void deleteWithTx(BackendMessageVO requestModel) {
        userBackendMessageMapper.delete(requestModel);
    }

    @Override
    public PageResult<BackendMessagePO> queryMessageList4Page(BackendMessagePO po) {
        PageResult<BackendMessagePO> result = new PageResult<>();
        Integer  count = backendMessageMapper.queryMessageListCount(po);
        result.setTotal(count);
        // Returning here skips the list query, while the total is still set, so an empty page
        // reports its count.
        if(count <= 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }

        List<BackendMessagePO> listObj = backendMessageMapper.queryMessageList(po);
        result.setListObj(listObj);
        return result;
    }


    @Override
    public PageResult<BackendMessageVO> queryUserMessageList4Page(UserBackendMessagePO po) {
        PageResult<BackendMessageVO> result = new PageResult<>();
        Integer  count = userBackendMessageMapper.queryUserMessageListCount(po);
        result.setTotal(count);
        if(count <= 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }

        List<BackendMessageVO> listObj = userBackendMessageMapper.queryUserMessageList(po);
        result.setListObj(listObj);
        return result;
    }

    @Override
    public BackendMessageVO insertWithTx(BackendMessageVO vo) {
        // The status is forced to NOT whatever the caller set, so a message is never inserted
        // already published.
        vo.setStatus(TinyTypeEnum.NOT.getValue());
        backendMessageMapper.insert(vo);
        return vo;
    }

    @Override
    public void updateWithTx(BackendMessagePO po) {
        // 修改回草稿就取消掉发布时间
        if(po.getStatus().equals(TinyTypeEnum.NOT.getValue())) {
            po.setPublicTime(null);
            backendMessageMapper.update(po);
            return;
        }
        // A publish time supplied by the caller is kept; only a missing one is stamped with the
        // current time.
        if (po.getPublicTime() == null) {
            po.setPublicTime(new Date());
        }
        backendMessageMapper.update(po);
    }

    @Override
    public void editBackendMessageWithTx(BackendMessageVO vo) {
        backendMessageMapper.editBackendMessage(vo);
    }

}

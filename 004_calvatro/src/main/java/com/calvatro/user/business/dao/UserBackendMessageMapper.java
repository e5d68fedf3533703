/*
 * MyBatis mapper for users' back-end messages: batch insert, delete, read-status updates and
 * lookups by message id. queryUserMessageList and queryUserMessageListCount form a list-and-count
 * pair on the same query type, and queryUnReadMessage returns its own Integer from a separate
 * query.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.BackendMessageVO;
import com.calvatro.user.model.po.UserBackendMessagePO;

import java.util.List;

public interface UserBackendMessageMapper {

    void delete(BackendMessageVO messageVO);

    List<UserBackendMessagePO> queryByBackendMessageId(UserBackendMessagePO userMessage);

    List<BackendMessageVO> queryUserMessageList(UserBackendMessagePO query);

    void batchInsert(List<UserBackendMessagePO> userMessageList);

    void updateReadStatus(UserBackendMessagePO userBackendMessagePO);

    Integer queryUserMessageListCount(UserBackendMessagePO userBackendMessagePO);


    Integer queryUnReadMessage(UserBackendMessagePO userBackendMessagePO);

    void mark2Read(BackendMessageVO messageVO);

}

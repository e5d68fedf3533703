/*
 * Declares backend message operations: create, update, edit and delete, paged listing of messages
 * and of per-user messages, an unread count, and marking a message as read. Administrative listing
 * works on BackendMessagePO, while per-user listing takes a UserBackendMessagePO and returns
 * BackendMessageVO pages.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.BackendMessageVO;
import com.calvatro.user.model.po.BackendMessagePO;
import com.calvatro.user.model.po.UserBackendMessagePO;

public interface BackendMessageManage {

    /**
     * Returns a BackendMessageVO, so callers can read back the object the create produced.
     */
    BackendMessageVO insertWithTx(BackendMessageVO backendMessageVO);

    void updateWithTx(BackendMessagePO po);

    PageResult<BackendMessagePO> queryMessageList4Page(BackendMessagePO backendMessagePO);

    PageResult<BackendMessageVO> queryUserMessageList4Page(UserBackendMessagePO userBackendMessagePO);

    void editBackendMessageWithTx(BackendMessageVO backendMessageVO);

    /**
     * Takes only a user id and returns a boxed Integer count.
     */
    Integer queryUnReadMessage(Long userId);

    void markUserMessage2Read(BackendMessageVO bean);

    void deleteWithTx(BackendMessageVO bean);
}

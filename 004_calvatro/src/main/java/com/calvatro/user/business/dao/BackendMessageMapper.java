/*
 * Data access for backend messages. All seven operations take a BackendMessagePO as filter or
 * payload: list and count, detail lookup, insert, update, edit and delete.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.po.BackendMessagePO;

import java.util.List;

public interface BackendMessageMapper {

    public List<BackendMessagePO> queryMessageList(BackendMessagePO backendMessagePO);

    public void insert(BackendMessagePO backendMessagePO);

    public void delete(BackendMessagePO backendMessagePO);

    public void update(BackendMessagePO backendMessagePO);

    public BackendMessagePO queryMessageDetail(BackendMessagePO backendMessagePO);

    public void editBackendMessage(BackendMessagePO backendMessagePO);

    public Integer queryMessageListCount(BackendMessagePO backendMessagePO);
}

/*
 * Contract for writing a batch of synced users in one call and for storing a user sync log record.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UserSyncLogPO;
import com.calvatro.user.model.dto.SyncUserDTO;

import java.util.List;

/**
 * 开放平台接口
 */
public interface OpenApiMange {

    void addOrUpdateWithTx(List<SyncUserDTO> users);

    void addUserLog(UserSyncLogPO internalUserLog);
}

/*
 * Holds the list of user ids an event targets and builds the event through getInstance.
 */
package com.calvatro.user.model.dto;

import java.util.List;

/**
 * 事务提交后清除用户缓存（用户信息、权限）的事件
 */
public class TxClearUserCacheEventDTO {

    /**
     * 要清除缓存的用户id
     */
    private List<Long> userIds;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * in the event.
     */
    public static TxClearUserCacheEventDTO getInstance(List<Long> userIds) {
        TxClearUserCacheEventDTO event = new TxClearUserCacheEventDTO();
        event.setUserIds(userIds);
        return event;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }
}

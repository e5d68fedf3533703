/*
 * Declares session operations: front-end and backend login from a User, logout by token, and
 * switching the platform id bound to a token.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.User;

public interface LoginManage {

    User loginWithTx(User user);

    User loginBackendWithTx(User user);

    void logOutWithTx(String userToken);

    void refreshPlatformIdWithTx(String token, Integer platId);

    void backendLogOutWithTx(String userToken);
}

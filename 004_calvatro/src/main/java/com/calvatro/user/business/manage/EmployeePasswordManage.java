/*
 * Declares employee password operations on a User: checking, forced update, and update gated on
 * the old password.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.User;

public interface EmployeePasswordManage {
    /**
     * 校验用户密码
     * @param user
     */
    void checkEmployeePassword(User user);

    /**
     * 强制修改用户密码
     * @param newUser
     */
    void updatePasswordForceWithTx(User newUser);

    /**
     * Takes the same User type as updatePasswordForceWithTx.
     */
    void updatePassWordByOldPasswordWithTx(User newUser);
}

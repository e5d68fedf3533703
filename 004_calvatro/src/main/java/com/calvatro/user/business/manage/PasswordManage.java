package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.User;

/**
 * 密码服务
 */
public interface PasswordManage {

    /**
     * 验证用户密码,不是强制修改密码，验证用户是否允许修改密码，主要验证旧密码是否正确
     *
     * @param user
     */
    void checkUserPassword(User user);

    /**
     * 强制更新密码
     *
     * @param user
     */
    void updatePasswordForceWithTx(User user);

    /**
     * 更新密码。传参带旧密码信息 前端调用
     *
     * @param user
     */
    void updatePassWordByOldPasswordWithTx(User user);

    /**
     * 通过验证码重置密码
     *
     * @param user
     */
    void updatePassWordByCapchasWithTx(User user);

    /**
     * 判断此新密码是否合法
     *
     * @param password
     * @return
     */
    boolean checkPasswordConfig(String password);
}

package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;

import java.util.List;

public interface RegisterManage {



    /**
     * 批量创建用户
     * @param users
     * @return
     */
    List<UUserIdentityPO> batchCreateUserWithTx(List<User> users);

    /**
     * 用户注销
     * @param user
     */
    void logoffWithTx(User user);


    User registerWithTx(User user);

    /**
     * 用户批量注册
     * @param userList
     * @return
     */
    List<User> batchRegisterWithTx(List<User> userList);
}

/*
 * MyBatis mapper for union-login records: insert, update by primary key, lookups by a filled-in
 * example object, a head-URL update, and logoff. It also has account and open-id lookups that use
 * LoginAccountDetailOutDTO as both filter and result.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;
import com.calvatro.user.model.po.UUnionLoginPO;
import com.calvatro.user.model.po.User;

import java.util.List;

public interface UnionLoginMapper {
    void insert(UUnionLoginPO unionLogin);

    int updateByPrimaryKeySelective(UUnionLoginPO unionLogin);

    UUnionLoginPO queryByParams(UUnionLoginPO unionLogin);

    List<UUnionLoginPO> selectByExample(UUnionLoginPO example);

    void updateUserHeadUrlByUnionLogin(UUnionLoginPO unionLogin);

    /**
     * 用户注销
     * @param user
     */
    void logOff(User user);

    LoginAccountDetailOutDTO queryAccountByUnionIdOrUserId(LoginAccountDetailOutDTO accountDetail);

    LoginAccountDetailOutDTO queryOpenIdByUserId(LoginAccountDetailOutDTO accountDetail);
}

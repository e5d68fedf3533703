/*
 * Declares unified login and account-binding operations: a login that returns a User, a mobile
 * lookup, bind, revoke, and reads of union account details.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;
import com.calvatro.user.model.po.User;

import java.util.HashMap;

public interface UnionLoginManage {

    /**
     * 新的统一登录接口
     * @param input
     */
    User login(UserUnionInputDTO input);

    User getUnionMobile(User user);


    /**
     * 绑定用户
     * @param user
     */
    void bindUnionUserWithTx(User user);

    /**
     * 解绑用户
     * @param unionInputDTO
     */
    void revokeUnionWithTx(UserUnionInputDTO unionInputDTO);

    /**
     * Returns the concrete HashMap type, keyed by Integer, for one user id, rather than the Map
     * interface.
     */
    HashMap<Integer, Object> getUserUnionInfoMap(Long userId);

    /**
     * This lookup and queryOpenIdByUserId both take and return LoginAccountDetailOutDTO, so the
     * same type carries both the inputs and the results.
     */
    LoginAccountDetailOutDTO queryAccountByUnionIdOrUserId(LoginAccountDetailOutDTO param);

    LoginAccountDetailOutDTO queryOpenIdByUserId(LoginAccountDetailOutDTO param);
}

/*
 * Declares one lookup that takes a LoginAccountDetailOutDTO as its filter and returns matching
 * accounts in a String-keyed map.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;

import java.util.Map;

public interface LoginAccountManage {
    /**
     * 查询员工登录账号 list map
     * @param inputDTO
     * @return
     */
    Map<String, LoginAccountDetailOutDTO> queryLoginAccountMap(LoginAccountDetailOutDTO inputDTO);

}

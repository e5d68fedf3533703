/*
 * Collects the login accounts linked to a user into a map keyed by account type, with at most one
 * union-login entry and one "mobile" entry. The input DTO doubles as the query. A non-null userId
 * selects the user-id path; otherwise a non-blank accountNo selects the union-id path. With
 * neither set, the map comes back empty. Both paths read union-login rows with source system 2
 * through UnionLoginMapper and read the user's mobile through UserMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.LoginAccountManage;
import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;
import com.calvatro.user.model.po.UUnionLoginPO;
import com.calvatro.user.model.po.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginAccountManageImpl implements LoginAccountManage {

    @Autowired
    private UnionLoginMapper uUnionLoginMapper;

    @Autowired
    private UserMapper userMapper;

    @Override
    public Map<String, LoginAccountDetailOutDTO> queryLoginAccountMap(LoginAccountDetailOutDTO queryLoginAccountInDTO){
        Map<String, LoginAccountDetailOutDTO> map = new HashMap<>();
        //根据用户ID查询用户账号
        if(queryLoginAccountInDTO.getUserId() != null){
            UUnionLoginPO uUnionLogin = new UUnionLoginPO();
            uUnionLogin.setUserId(queryLoginAccountInDTO.getUserId());
            uUnionLogin.setOauthSourceSystem(2);
            List<UUnionLoginPO> list = uUnionLoginMapper.selectByExample(uUnionLogin);
            // When several union-login rows match, only the first row's union id and user id are
            // used.
            if(CollectionUtil.isBlank(list) == false){
                LoginAccountDetailOutDTO loginAccountDetailOutDTO = new LoginAccountDetailOutDTO();
                loginAccountDetailOutDTO.setAccountType("wechatUnionId");
                loginAccountDetailOutDTO.setAccountNo(list.get(0).getOauthUnionId());
                loginAccountDetailOutDTO.setUserId(list.get(0).getUserId());
                map.put(loginAccountDetailOutDTO.getAccountType(),loginAccountDetailOutDTO);
            }
            // This lookup runs even when no union-login row matched, so a user who has only a
            // mobile still gets a "mobile" entry.
            User user = userMapper.selectByPrimaryKey(queryLoginAccountInDTO.getUserId());
            if(user != null && user.getMobile() != null){
                LoginAccountDetailOutDTO loginAccountDetailOutDTO = new LoginAccountDetailOutDTO();
                loginAccountDetailOutDTO.setAccountType("mobile");
                loginAccountDetailOutDTO.setAccountNo(user.getMobile());
                loginAccountDetailOutDTO.setUserId(user.getId());
                map.put(loginAccountDetailOutDTO.getAccountType(),loginAccountDetailOutDTO);
            }
        }else if(StringUtils.isBlank(queryLoginAccountInDTO.getAccountNo()) == false){
            //根据三方ID查询用户账号
            UUnionLoginPO uUnionLogin = new UUnionLoginPO();
            uUnionLogin.setOauthUnionId(queryLoginAccountInDTO.getAccountNo());
            uUnionLogin.setOauthSourceSystem(2);
            List<UUnionLoginPO> list = uUnionLoginMapper.selectByExample(uUnionLogin);
            // With no matching union-login row this path stops, so no "mobile" entry is added even
            // if a user exists for the input.
            if(CollectionUtil.isBlank(list) == false){
                LoginAccountDetailOutDTO loginAccountDetailOutDTO = new LoginAccountDetailOutDTO();
                loginAccountDetailOutDTO.setAccountType("wechatUnionId");
                loginAccountDetailOutDTO.setAccountNo(list.get(0).getOauthUnionId());
                loginAccountDetailOutDTO.setUserId(list.get(0).getUserId());
                map.put(loginAccountDetailOutDTO.getAccountType(),loginAccountDetailOutDTO);
                // The user id here comes from the matched union-login row, not from the input DTO.
                User user = userMapper.selectByPrimaryKey(loginAccountDetailOutDTO.getUserId());
                if(user != null && user.getMobile() != null){
                    LoginAccountDetailOutDTO mobile = new LoginAccountDetailOutDTO();
                    mobile.setAccountType("mobile");
                    mobile.setAccountNo(user.getMobile());
                    mobile.setUserId(user.getId());
                    map.put(mobile.getAccountType(),mobile);
                }
            }
        }

        return map;
    }
}

/*
 * Gathers a user's login accounts into a map keyed by account type. The map holds at most a
 * "wechatUnionId" entry from UnionLoginMapper and a "mobile" entry from UserMapper. The lookup
 * starts from either a user id or a union id, and the user id wins when both are given.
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

/**
 * 第三方登录账号信息
 */
@Service
public class LoginAccountManageImpl implements LoginAccountManage {

    @Autowired
    private UnionLoginMapper unionLoginMapper;
    @Autowired
    private UserMapper userMapper;

    /**
     * 查询用户的登录账号信息
     * @param reqDTO
     * @return Map<String,LoginAccountDetailOutDTO>
     */
    @Override
    public Map<String,LoginAccountDetailOutDTO> queryLoginAccountMap(LoginAccountDetailOutDTO reqDTO){
        Map<String,LoginAccountDetailOutDTO> resultMap = new HashMap<>();
        // On the user-id path, the union entry and the mobile entry are looked up independently,
        // so either one can appear without the other.
        if(reqDTO.getUserId() != null) {
            UUnionLoginPO po = new UUnionLoginPO();
            po.setUserId(reqDTO.getUserId());
            // Limits union-login records to source system 2. When several records match, only the
            // first in the returned list is used.
            po.setOauthSourceSystem(2);
            List<UUnionLoginPO> userUnionIdList = unionLoginMapper.selectByExample(po);
            if(!CollectionUtil.isBlank(userUnionIdList)) {
                LoginAccountDetailOutDTO unionidDetail = new LoginAccountDetailOutDTO();
                unionidDetail.setAccountType("wechatUnionId");
                unionidDetail.setAccountNo(userUnionIdList.get(0).getOauthUnionId());
                unionidDetail.setUserId(userUnionIdList.get(0).getUserId());
                resultMap.put(unionidDetail.getAccountType(),unionidDetail);
            }
            User user = userMapper.selectByPrimaryKey(reqDTO.getUserId());
            if(user != null && user.getMobile() != null) {
                LoginAccountDetailOutDTO mobileDetail = new LoginAccountDetailOutDTO();
                mobileDetail.setAccountType("mobile");
                mobileDetail.setAccountNo(user.getMobile());
                mobileDetail.setUserId(user.getId());
                resultMap.put(mobileDetail.getAccountType(),mobileDetail);
            }
        }else if(!StringUtils.isBlank(reqDTO.getAccountNo())){
            UUnionLoginPO po = new UUnionLoginPO();
            po.setOauthUnionId(reqDTO.getAccountNo());
            po.setOauthSourceSystem(2);
            List<UUnionLoginPO> userUnionIdList = unionLoginMapper.selectByExample(po);
            if(!CollectionUtil.isBlank(userUnionIdList)){
                LoginAccountDetailOutDTO unionidDetail = new LoginAccountDetailOutDTO();
                unionidDetail.setAccountType("wechatUnionId");
                unionidDetail.setAccountNo(userUnionIdList.get(0).getOauthUnionId());
                unionidDetail.setUserId(userUnionIdList.get(0).getUserId());
                resultMap.put(unionidDetail.getAccountType(),unionidDetail);
                User user = userMapper.selectByPrimaryKey(unionidDetail.getUserId());
                if(user != null && user.getMobile() != null) {
                    LoginAccountDetailOutDTO mobileDetail = new LoginAccountDetailOutDTO();
                    mobileDetail.setAccountType("mobile");
                    mobileDetail.setAccountNo(user.getMobile());
                    mobileDetail.setUserId(user.getId());
                    resultMap.put(mobileDetail.getAccountType(),mobileDetail);
                }
            }
        }
        // The map is empty when neither a user id nor a non-blank account number was given, or
        // when nothing matched.
        return resultMap;
    }
}

/*
 * Handles third-party account login and binding. login reads a JSON config to pick a
 * UnionLoginService bean and delegates to it. The other methods read a WeChat phone number, list a
 * user's bindings, attach an unbound third-party record to a user and copy its nickname and
 * avatar, revoke a binding, and pass account queries through to the mapper. Binding needs a
 * third-party record already stored under the open id with userId -1, which the bind step treats
 * as unbound.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UnionLoginManage;
import com.calvatro.user.business.manage.UnionLoginService;
import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.dto.output.LoginAccountDetailOutDTO;
import com.calvatro.user.model.po.UUnionLoginPO;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;
import com.calvatro.weixin.mp.core.WechatAppUserApi;
import com.calvatro.weixin.mp.model.WechatAppUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class UnionLoginManageImpl implements UnionLoginManage {

    @Autowired
    private UserMapper userMapper;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Autowired
    private UnionLoginMapper unionLoginMapper;

    @Autowired
    private CacheManage cacheProxy;
    @Autowired
    private PageInfoManager pageInfoManager;

    @Autowired
    private ApplicationContext applicationContext;

    private static Logger logger = LoggerFactory.getLogger(UnionLoginManage.class);

    @Override
    public User login(UserUnionInputDTO userUnionInputDTO) {
        // The config is a JSON array of objects with oauth_source_system and bean keys; for
        // example, [{"oauth_source_system":1,"bean":"x"}] sends unionType 1 to the bean named x.
        String config = pageInfoManager.getStringByKey("unionLoginConfig");
        String beanName = null;
        // The loop does not stop at a match, so when several entries share a source system the
        // last one wins.
        for(JSONObject json : JSON.parseArray(config).toJavaList(JSONObject.class)) {
            if(Objects.equals(userUnionInputDTO.getUnionType(), json.getIntValue("oauth_source_system"))) {
                beanName = json.getString("bean");
            }
        }
        if(beanName == null) {
            throw OdyExceptionFactory.businessException("010050");
        } else {
            // Looks the bean up by both name and required type, so a configured name that is
            // missing or of another type fails here.
            UnionLoginService unionLoginService = applicationContext.getBean(beanName, UnionLoginService.class);
            return unionLoginService.login(userUnionInputDTO);
        }
    }

    @Override
    public User getUnionMobile(User requestUser) {
        // Decrypts the payload from the code, the encrypted data and the iv; the returned User
        // carries only the phone number.
        WechatAppUserInfo wechatAppUserInfo = WechatAppUserApi.encryptedUserInfo(requestUser.getCode(), requestUser.getEncryptedData(), requestUser.getIv());
        if(wechatAppUserInfo == null) {
            throw OdyExceptionFactory.businessException("010110");
        } else {
            User user = new User();
            user.setMobile(wechatAppUserInfo.getPhoneNumber());
            return user;
        }
    }

    @Override
    public HashMap<Integer, Object> getUserUnionInfoMap(Long userId) {
        HashMap<Integer, Object> unionInfoMap = new HashMap<>();
        UUnionLoginPO uUnionLogin = new UUnionLoginPO();
        // Only bindings not marked as deleted are listed.
        uUnionLogin.setIsDeleted(0);
        uUnionLogin.setUserId(userId);
        List<UUnionLoginPO> unionLoginList = unionLoginMapper.selectByExample(uUnionLogin);
        for (UUnionLoginPO uUnionLogin1 : unionLoginList) {
            JSONObject obj = new JSONObject();
            obj.put("oauthUsername", uUnionLogin1.getOauthUsername());
            obj.put("createTime", DateUtils.convertDate2String(uUnionLogin1.getCreateTime()));
            // The map is keyed by source system, so a later binding of the same system replaces an
            // earlier one.
            unionInfoMap.put(uUnionLogin1.getOauthSourceSystem(), obj);
        }
        return unionInfoMap;
    }

    @Override
    public LoginAccountDetailOutDTO queryAccountByUnionIdOrUserId(LoginAccountDetailOutDTO login) {
        return unionLoginMapper.queryAccountByUnionIdOrUserId(login);
    }

    @Override
    public void bindUnionUserWithTx(User requestUser) {
        //查询当前用户是否已绑定
        UUnionLoginPO param = new UUnionLoginPO();
        param.setUserId(requestUser.getId());
        param.setOauthSourceSystem(requestUser.getUnionType());
        param.setAppId(requestUser.getAppId());
        UUnionLoginPO exitenced = unionLoginMapper.queryByParams(param);
        if(exitenced != null) {
            throw OdyExceptionFactory.businessException("010121");
        }
        // 查询微信unionId是否存在记录
        param = new UUnionLoginPO();
        param.setOauthSourceSystem(requestUser.getUnionType());
        param.setOauthOpenId(requestUser.getOauthOpenId());
        param.setAppId(requestUser.getAppId());
        // Then finds the third-party record by open id within the same source system and app id.
        UUnionLoginPO uUnionLogin = unionLoginMapper.queryByParams(param);
        if (uUnionLogin == null) {
            throw OdyExceptionFactory.businessException("010111");
        }
        // A record whose userId is anything other than -1 already belongs to someone and is
        // rejected; a -1 record is claimed by writing the user's id into it.
        if (!Objects.equals(-1L, uUnionLogin.getUserId())) {
            throw OdyExceptionFactory.businessException("010112");
        } else {
            uUnionLogin.setUserId(requestUser.getId());
            unionLoginMapper.updateByPrimaryKeySelective(uUnionLogin);
        }
        // 更新头像和昵称
        unionLoginMapper.updateUserHeadUrlByUnionLogin(uUnionLogin);
        logger.info("更新用户头像和昵称");
        UUserIdentityPO uUserIdentity = new UUserIdentityPO();
        uUserIdentity.setId(requestUser.getId());
        uUserIdentity.setNickname(uUnionLogin.getOauthUsername());
        uUserIdentity.setHeadPicUrl(uUnionLogin.getWechantHeadPicUrl());
        uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentity, "nickname", new String[] { "headPicUrl" });
    }

    @Override
    public void revokeUnionWithTx(UserUnionInputDTO userUnionInputDTO) {
        User user = new User();
        user.setId(userUnionInputDTO.getUserId());
        user.setUnionType(userUnionInputDTO.getUnionType());
        // Removes the binding selected by user id and source system.
        unionLoginMapper.logOff(user);
    }

    @Override
    public LoginAccountDetailOutDTO queryOpenIdByUserId(LoginAccountDetailOutDTO userInfo) {
        return unionLoginMapper.queryOpenIdByUserId(userInfo);
    }
}

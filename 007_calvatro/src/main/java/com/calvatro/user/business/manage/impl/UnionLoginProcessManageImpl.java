/*
 * Handles a third-party login. It finds or creates the union login record keyed by source system,
 * open id and app id, refreshes that record's profile fields, then checks whether the account is
 * bound to a user. An unbound record, stored with userId -1, causes the third-party data to be
 * cached under the session id, and null is returned so binding can happen later. A bound record
 * causes the user's nickname and head picture to be refreshed, and that user is returned.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UnionLoginManage;
import com.calvatro.user.business.manage.UnionLoginProcessManage;
import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.po.UUnionLoginPO;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UnionLoginUser;
import com.calvatro.user.model.po.User;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 联合登陆
 */
@Service
public class UnionLoginProcessManageImpl implements UnionLoginProcessManage {

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UnionLoginMapper unionLoginMapper;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Autowired
    private CacheManage cacheManage;

    private static final Logger logger = LoggerFactory.getLogger(UnionLoginManage.class);

    /**
     * 1:判断该第三方是否绑定过用户
     * 2:绑定过则更新昵称和头像并返回该用户
     * 3:未绑定此账户，先将union等数据存入缓存，返回null
     */
    @Override
    public User processUnionLoginWithTx(final UnionLoginUser unionLoginUser,UserUnionInputDTO params) {
        //查询DB是否绑定用户
        UUnionLoginPO uUnionLogin = new UUnionLoginPO();
        uUnionLogin.setOauthSourceSystem(params.getUnionType());
        uUnionLogin.setOauthOpenId(unionLoginUser.getOpenId());
        // A missing app id is stored and matched as "-1", so all logins without an app id share
        // that key value.
        uUnionLogin.setAppId(unionLoginUser.getAppId() == null ? "-1" : unionLoginUser.getAppId());
        // The lookup runs before the profile fields below are set, so only the source system, open
        // id and app id act as criteria.
        UUnionLoginPO uUnionLoginPO = unionLoginMapper.queryByParams(uUnionLogin);

        //调用接口传入的参数
        uUnionLogin.setOauthUnionId(unionLoginUser.getUnionId());
        uUnionLogin.setWechantHeadPicUrl(unionLoginUser.getHeadImgUrl());
        //weChat名称
        uUnionLogin.setWechantNickname(unionLoginUser.getNickName());
        // The third-party nickname is written both as the WeChat nickname and as the OAuth
        // username.
        uUnionLogin.setOauthUsername(unionLoginUser.getNickName());
        boolean update = false;
        if (uUnionLoginPO == null) {
            //第一次进入没有用户数据，保存用户信息
            uUnionLogin.setUserId(-1L);
            unionLoginMapper.insert(uUnionLogin);
            update = true;
        } else {
            // Copying the existing id turns the same object into an update of that row, and the
            // selective update leaves unset columns untouched.
            uUnionLogin.setId(uUnionLoginPO.getId());
            unionLoginMapper.updateByPrimaryKeySelective(uUnionLogin);

            //如果从来没有成功登陆过 ，获取数据不足时，需要重新登陆，否则获取用户信息
            update = Objects.equals(uUnionLoginPO.getUserId(), -1L);
        }
        //如果从来没有成功登陆过 ，获取数据不足时，需要重新登陆
        if (update) {
            User nUser = new User();
            //将三方登陆信息存入缓存，方便绑定
            nUser.setOauthUnionId(uUnionLogin.getOauthUnionId());
            nUser.setOauthOpenId(uUnionLogin.getOauthOpenId());
            nUser.setParams(params.getParams());

            //记录用户来源
            nUser.setUnionType(uUnionLogin.getOauthSourceSystem());
            nUser.setShareCode(params.getShareCode());
            nUser.setAppId(uUnionLogin.getAppId());
            nUser.setExtra(unionLoginUser.getExtra());
            logger.debug("缓存联合登陆的unionId：" + params.getSessionId() + "," + JSON.toJSONString(params));
            // The entry is keyed by the request's session id, so a later request carrying the same
            // session id can pick up the third-party data.
            cacheManage.put(params.getSessionId(), nUser, 10);
            logger.debug("缓存联合登陆的unionId：" + params.getSessionId() + "缓存成功");
            // Null tells the caller that no user is bound yet.
            return null;
        } else {
            final User user = userMapper.selectByPrimaryKey(uUnionLoginPO.getUserId());

            UUserIdentityPO uuIdentityPO1 = new UUserIdentityPO();
            // The identity row is addressed by the user's id, and only nickname and headPicUrl are
            // updated, with the values just received from the third party.
            uuIdentityPO1.setId(user.getId());
            uuIdentityPO1.setNickname(uUnionLogin.getWechantNickname());
            uuIdentityPO1.setHeadPicUrl(uUnionLogin.getWechantHeadPicUrl());
            uUserIdentityManage.updateFieldsByIdWithTx(uuIdentityPO1, "nickname", "headPicUrl");

            return user;
        }
    }
}

/*
 * Handles the database side of a union login once the third-party profile is known: it inserts or
 * refreshes the union login record keyed by source system, open id and app id, then returns either
 * the bound user or null. A record whose user id is -1 is unbound; in that case a User holding the
 * union ids, channel, share code, app id and extra data is cached under the request's session id,
 * and the null return tells the caller that binding is still needed. For a bound record the user
 * is loaded and its nickname and head picture are refreshed from the profile.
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

@Service
public class UnionLoginProcessManageImpl implements UnionLoginProcessManage {

    @Autowired
    private UserMapper userMapper;
    @Autowired
    private UnionLoginMapper unionLoginMapper;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Autowired
    private CacheManage cacheProxy;

    private static final Logger logger = LoggerFactory.getLogger(UnionLoginManage.class);

    @Override
    public User processUnionLoginWithTx(UnionLoginUser unionLoginUser, UserUnionInputDTO userUnionInputDTO) {
        UUnionLoginPO uUserLogin = new UUnionLoginPO();
        uUserLogin.setOauthSourceSystem(userUnionInputDTO.getUnionType());
        uUserLogin.setOauthOpenId(unionLoginUser.getOpenId());
        // A missing app id is stored and queried as the string -1, so records without an app id
        // still share one consistent key.
        uUserLogin.setAppId(unionLoginUser.getAppId() == null ? "-1" : unionLoginUser.getAppId());
        // The lookup runs before the profile fields are set, so only source system, open id and
        // app id filter the query.
        UUnionLoginPO uUnionLoginInDb = unionLoginMapper.queryByParams(uUserLogin);
        uUserLogin.setOauthUnionId(unionLoginUser.getUnionId());
        uUserLogin.setWechantHeadPicUrl(unionLoginUser.getHeadImgUrl());
        uUserLogin.setWechantNickname(unionLoginUser.getNickName());
        uUserLogin.setOauthUsername(unionLoginUser.getNickName());
        boolean needBind;
        // A new record is inserted with user id -1 and therefore always needs binding.
        if (uUnionLoginInDb == null) {
            uUserLogin.setUserId(-1L);
            unionLoginMapper.insert(uUserLogin);
            needBind = true;
        } else {
            // An existing record gets its profile fields refreshed by primary key; it needs
            // binding only while its stored user id is still -1.
            uUserLogin.setId(uUnionLoginInDb.getId());
            unionLoginMapper.updateByPrimaryKeySelective(uUserLogin);
            needBind = Objects.equals(uUnionLoginInDb.getUserId(), -1L);
        }

        if (needBind) {
            User mobileUserVO = new User();
            //DTO key for union_login
            mobileUserVO.setOauthUnionId(uUserLogin.getOauthUnionId());
            mobileUserVO.setOauthOpenId(uUserLogin.getOauthOpenId());
            //用户信息
            mobileUserVO.setParams(userUnionInputDTO.getParams());
            // 联合登录渠道
            mobileUserVO.setUnionType(uUserLogin.getOauthSourceSystem());
            //邀请码
            mobileUserVO.setShareCode(userUnionInputDTO.getShareCode());
            //appId 用于区分不同的公众号
            mobileUserVO.setAppId(uUserLogin.getAppId());
            mobileUserVO.setExtra(unionLoginUser.getExtra());
            logger.debug("缓存联合登陆的unionId：" + userUnionInputDTO.getSessionId() + "," + JSON.toJSONString(userUnionInputDTO));
            // The pending-bind data is keyed by the request's session id and given a lifetime
            // argument of 10.
            cacheProxy.put(userUnionInputDTO.getSessionId(), mobileUserVO, 10);
            logger.debug("缓存联合登陆的unionId：" + userUnionInputDTO.getSessionId() + "缓存成功");
            //返回空
            return null;
        } else {
            // The user is read by the record's stored user id, and the nickname and head picture
            // just written to the record are copied onto that user's identity.
            User returnUser = userMapper.selectByPrimaryKey(uUnionLoginInDb.getUserId());
            //更新用户头像和昵称
            UUserIdentityPO updateUser = new UUserIdentityPO();
            updateUser.setId(returnUser.getId());
            updateUser.setNickname(uUserLogin.getWechantNickname());
            updateUser.setHeadPicUrl(uUserLogin.getWechantHeadPicUrl());
            uUserIdentityManage.updateFieldsByIdWithTx(updateUser, "nickname", "headPicUrl");
            return returnUser;
        }
    }
}

/*
 * Routes third-party (union) logins to a Spring bean chosen from a JSON configuration, decodes a
 * WeChat phone number, and reads, binds and revokes a user's union login records. login looks up
 * the bean configured for the request's union type and hands the whole request to it.
 * bindUnionUserWithTx attaches an existing unbound record (user id -1, as written by
 * UnionLoginProcessManageImpl) to a user and copies its nickname and head picture onto the user's
 * identity. The remaining methods pass straight through to UnionLoginMapper or build small results
 * from its rows.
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
        // The configuration is a JSON array of objects, each carrying an oauth_source_system
        // number and a bean name.
        String unionLoginConfigStr = pageInfoManager.getStringByKey("unionLoginConfig");
        String beanName = null;
        List<JSONObject> jsonObjects = JSON.parseArray(unionLoginConfigStr).toJavaList(JSONObject.class);
        // Every entry is checked and the loop never breaks, so if two entries share a union type
        // the later one wins; e.g. [{oauth_source_system:1,bean:a},{oauth_source_system:1,bean:b}]
        // with union type 1 selects b.
        for (JSONObject jsonObject : jsonObjects) {
            if (Objects.equals(userUnionInputDTO.getUnionType(), jsonObject.getIntValue("oauth_source_system"))) {
                beanName = jsonObject.getString("bean");
            }
        }
        // No matching entry means the union type is not configured, reported as business error
        // 010050.
        if (beanName == null) {
            throw OdyExceptionFactory.businessException("010050");
        }
        // The named bean must exist and implement UnionLoginService; its result, null included, is
        // returned unchanged.
        UnionLoginService loginService = applicationContext.getBean(beanName, UnionLoginService.class);
        return loginService.login(userUnionInputDTO);
    }

    @Override
    public User getUnionMobile(User userDto) {
        // The code, encrypted data and IV from the client are passed together; only the phone
        // number is copied into a fresh User, and a null decode result becomes error 010110.
        WechatAppUserInfo userInfo = WechatAppUserApi.encryptedUserInfo(userDto.getCode(), userDto.getEncryptedData(), userDto.getIv());
        if (userInfo == null) {
            throw OdyExceptionFactory.businessException("010110");
        }
        User infoOutputDTO = new User();
        infoOutputDTO.setMobile(userInfo.getPhoneNumber());
        return infoOutputDTO;
    }


    @Override
    public HashMap<Integer, Object> getUserUnionInfoMap(Long userId) {
        // Keys are the OAuth source system of each non-deleted record of the user; if the user has
        // two records for one source, the one iterated later replaces the earlier.
        HashMap<Integer,Object> result = new HashMap<Integer,Object>();
        UUnionLoginPO uUnionLoginParamList = new UUnionLoginPO();
        uUnionLoginParamList.setIsDeleted(0);
        uUnionLoginParamList.setUserId(userId);
        List<UUnionLoginPO> uUnionLoginList = unionLoginMapper.selectByExample(uUnionLoginParamList);
        for(UUnionLoginPO uUnionLogin: uUnionLoginList){
            JSONObject unionObject = new JSONObject();
            unionObject.put("oauthUsername", uUnionLogin.getOauthUsername()); // 昵称
            unionObject.put("createTime", DateUtils.convertDate2String(uUnionLogin.getCreateTime()));
            result.put(uUnionLogin.getOauthSourceSystem(),unionObject);
        }
        return result;
    }

    @Override
    public LoginAccountDetailOutDTO queryAccountByUnionIdOrUserId(LoginAccountDetailOutDTO data) {
        return unionLoginMapper.queryAccountByUnionIdOrUserId(data);
    }

    @Override
    public void bindUnionUserWithTx(User result) {
        // First guard: the user must not already hold a record for this source system and app id,
        // otherwise error 010121.
        UUnionLoginPO queryUser = new UUnionLoginPO();
        queryUser.setUserId(result.getId());
        queryUser.setOauthSourceSystem(result.getUnionType());
        queryUser.setAppId(result.getAppId());
        UUnionLoginPO queryUserResult = unionLoginMapper.queryByParams(queryUser);
        if (queryUserResult != null) {
            throw OdyExceptionFactory.businessException("010121");
        }
        UUnionLoginPO uUserLogin = new UUnionLoginPO();

        uUserLogin.setOauthSourceSystem(result.getUnionType());
        uUserLogin.setOauthOpenId(result.getOauthOpenId());
        uUserLogin.setAppId(result.getAppId());
        // The second lookup finds the record by source system, open id and app id, the same three
        // fields the login process uses when it inserts; no record gives 010111.
        UUnionLoginPO uUnionLoginInDb = unionLoginMapper.queryByParams(uUserLogin);
        if (uUnionLoginInDb == null) {
            throw OdyExceptionFactory.businessException("010111");
        }
        // -1 marks a record not yet tied to any user; a record already owned by any user, this one
        // included, is rejected with 010112.
        if (!Objects.equals(-1L, uUnionLoginInDb.getUserId())) {
            throw OdyExceptionFactory.businessException("010112");
        }
        // The selective update writes the user id onto the found record, and the head-url update
        // then receives that same record, now carrying the user id.
        uUnionLoginInDb.setUserId(result.getId());
        unionLoginMapper.updateByPrimaryKeySelective(uUnionLoginInDb);
        unionLoginMapper.updateUserHeadUrlByUnionLogin(uUnionLoginInDb);
        logger.info("更新用户头像和昵称");
        // Only the nickname and head picture fields of the identity are updated, taken from the
        // bound record.
        UUserIdentityPO updateUser = new UUserIdentityPO();
        updateUser.setId(result.getId());
        updateUser.setNickname(uUnionLoginInDb.getOauthUsername());
        updateUser.setHeadPicUrl(uUnionLoginInDb.getWechantHeadPicUrl());
        uUserIdentityManage.updateFieldsByIdWithTx(updateUser, "nickname", "headPicUrl");
    }

    @Override
    public void revokeUnionWithTx(UserUnionInputDTO userUnionInputDTO) {
        User para = new User();
        para.setId(userUnionInputDTO.getUserId());
        para.setUnionType(userUnionInputDTO.getUnionType());
        // Only the user id and union type reach logOff; every record matching them is left to the
        // mapper to end.
        unionLoginMapper.logOff(para);
    }

    @Override
    public LoginAccountDetailOutDTO queryOpenIdByUserId(LoginAccountDetailOutDTO data) {
        return this.unionLoginMapper.queryOpenIdByUserId(data);
    }

}

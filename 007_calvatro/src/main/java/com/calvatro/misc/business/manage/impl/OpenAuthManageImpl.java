/*
 * Manages projects registered for open authorization and the user authorizations granted to them,
 * storing both through the two mappers. Saving a new project generates its app key and an
 * MD5-hashed secret. Saving an authorization always issues a fresh auth code valid for twelve
 * months and clears any access token. An access token is obtained by presenting a project's app
 * key with an auth code belonging to that project. Creator and updater fields come from the user
 * held by UserContainer, so the save methods need a current user.
 */
package com.calvatro.misc.business.manage.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.AuthProjectMapper;
import com.calvatro.misc.business.dao.AuthorizationMapper;
import com.calvatro.misc.business.manage.OpenAuthManage;
import com.calvatro.page.PageResult;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.po.AuthProjectPO;
import com.calvatro.user.model.po.AuthorizationPO;
import com.calvatro.user.model.utils.Md5Util;
import com.calvatro.user.model.vo.AccessTokenVO;
import com.calvatro.user.model.vo.AuthProjectVO;
import com.calvatro.user.model.vo.AuthorizationVO;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class OpenAuthManageImpl implements OpenAuthManage {
    private static final Logger logger = LoggerFactory.getLogger(OpenAuthManageImpl.class);
    /**
     * Number of months added to the current time to get an authorization's expiry in
     * resetAuthorization.
     */
    private final static int AUTH_EXPIRE_OF_MONTH = 12;
    /**
     * Shared random source whose next long is mixed into each new project secret.
     */
    private static SecureRandom random = new SecureRandom();

    @Resource
    private AuthProjectMapper authProjectMapper;

    @Resource
    private AuthorizationMapper authorizationMapper;


    @Override
    public int saveOrUpdateAuthProjectWithTx(AuthProjectPO po) {
        UserInfo userInfo = UserContainer.getUserInfo();
        int result;
        if (po.getId() == null) {
            String appKey = uuid();
            // The app key, a second UUID and a random long are concatenated, and only the MD5 of
            // that string is stored as the secret.
            String secret = "secret" + appKey + uuid() + random.nextLong();
            po.setAppKey(appKey);
            po.setAppSecret(Md5Util.md5(secret.getBytes()));
            // The name check runs after credentials are set but before insert, so a duplicate name
            // throws and nothing is written.
            if(authProjectMapper.checkProjectName(po.getProjectName()) > 0){
                throw OdyExceptionFactory.businessException("010178");
            }
            po.setCreateTime(new Date());
            po.setCreateUserid(userInfo.getUserId());
            po.setCreateUsername(userInfo.getUsername());
            result = authProjectMapper.insert(po);
        } else {
            po.setAppKey(null);
            po.setAppSecret(null);
            po.setUpdateTime(new Date());
            po.setUpdateUserid(userInfo.getUserId());
            po.setUpdateUsername(userInfo.getUsername());
            result = authProjectMapper.update(po);
        }
        return result;
    }

    @Override
    public AuthProjectPO getAuthProjectById(Long id) {
        return authProjectMapper.queryById(id);
    }

    @Override
    public AuthProjectPO getAuthProjectByAppKey(String appKey) {
        return authProjectMapper.queryByAppKey(appKey);
    }

    @Override
    public PageResult<AuthProjectVO> listAuthProjectPage(AuthProjectVO query) {
        PageResult<AuthProjectVO> result = new PageResult<>();
        if (authProjectMapper.queryCount(query) > 0) {
            result.setListObj(authProjectMapper.listPage(query));
        }
        else{
            result.setListObj(new ArrayList<>());
        }
        return result;
    }

    @Override
    public PageResult<AuthorizationVO> listAuthorizationPage(AuthorizationVO query) {
        PageResult<AuthorizationVO> result = new PageResult<>();
        if (authorizationMapper.queryCount(query) > 0) {
            result.setListObj(authorizationMapper.listPage(query));
        }
        else{
            result.setListObj(new ArrayList<>());
        }
        return result;
    }

    @Override
    public AuthProjectPO queryByAppKey(String appKey) {
        return authProjectMapper.queryByAppKey(appKey);
    }

    @Override
    public AuthorizationPO queryByToken(String accessToken) {
        return authorizationMapper.queryByToken(accessToken);
    }

    @Override
    public AuthorizationPO queryByAuthCode(String authCode) {
        return authorizationMapper.queryByAuthCode(authCode);
    }

    @Override
    public int saveOrUpdateAuthorizationWithTx(AuthorizationPO po) {
        UserInfo userInfo = UserContainer.getUserInfo();
        po.setUserId(userInfo.getUserId());
        po.setUserName(userInfo.getUsername());
        resetAuthorization(po);
        int result;
        if (po.getId() == null) {
            // A new authorization must point at an existing project, whose name is copied onto the
            // row.
            AuthProjectPO authProjectPO = authProjectMapper.queryById(po.getAuthProjectId());
            if(authProjectPO == null){
                throw OdyExceptionFactory.businessException("010174");
            }
            po.setAuthProjectName(authProjectPO.getProjectName());
            po.setCreateUserid(userInfo.getUserId());
            po.setCreateUsername(userInfo.getUsername());
            // deleteRepeat runs before insert so earlier rows the mapper treats as repeats of this
            // one are removed first.
            authorizationMapper.deleteRepeat(po);
            result = authorizationMapper.insert(po);
        } else {
            po.setUpdateTime(new Date());
            po.setUpdateUserid(userInfo.getUserId());
            po.setUpdateUsername(userInfo.getUsername());
            result = authorizationMapper.update(po);
        }
        return result;
    }

    /**
     * Clears all token fields and sets authTime to now and authExpireTime to the same calendar
     * date twelve months later. authCode is the MD5 of a fresh dash-free UUID.
     */
    private void resetAuthorization(AuthorizationPO po) {
        po.setAccessToken(null);
        po.setTokenExpiresIn(null);
        po.setTokenExpireTime(null);
        po.setTokenUpdateTime(null);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, AUTH_EXPIRE_OF_MONTH);
        po.setAuthTime(new Date());
        po.setAuthExpireTime(calendar.getTime());
        po.setAuthCode(Md5Util.md5(uuid().getBytes()));
    }

    @Override
    public int deleteAuthProjectWithTx(Long[] ids) {
        int result = authProjectMapper.deleteByIds(ids);
        if (result > 0) {
            authorizationMapper.deleteByAuthProjectIds(ids);
        }
        return result;
    }

    @Override
    public int deleteAuthorizationWithTx(Long[] ids) {
        int result = authorizationMapper.deleteByIds(ids);
        return result;
    }

    @Override
    public AccessTokenVO refreshAccessTokenWithTx(String appKey, String authCode, int tokenExpireOfDays) {
        AuthProjectPO authProjectPO = authProjectMapper.queryByAppKey(appKey);
        if (authProjectPO == null) {
            throw OdyExceptionFactory.businessException("010175");
        }
        AuthorizationPO authorizationPO = authorizationMapper.queryByAuthCode(authCode);
        if (authorizationPO == null || !Objects.equals(authorizationPO.getAuthProjectId(), authProjectPO.getId())) {
            throw OdyExceptionFactory.businessException("010176");
        }
        // An authExpireTime equal to the current instant counts as expired.
        if(authorizationPO.getAuthExpireTime().getTime() <= System.currentTimeMillis()){
            throw OdyExceptionFactory.businessException("010177");
        }
        if (!StringUtils.isBlank(authorizationPO.getAccessToken())) {
            // 4 * 60 * 60 * 1000 is 14,400,000 ms, which is four hours. When the row's updateTime
            // falls in that window, the stored token is copied out unchanged and nothing is
            // written.
            if (authorizationPO.getUpdateTime() != null && (System.currentTimeMillis() - authorizationPO.getUpdateTime().getTime()) <= 4 * 60 * 60 * 1000) {
                logger.warn("当前token 4小时内更新过，更新时间{}, 过期时间{}", authorizationPO.getUpdateTime(), authorizationPO.getTokenExpireTime());
                AccessTokenVO accessTokenVO = new AccessTokenVO();
                BeanUtils.copyProperties(authorizationPO, accessTokenVO);
                return accessTokenVO;
            }
        }
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Adds tokenExpireOfDays calendar days. Zero gives an expiry equal to now.
        calendar.add(Calendar.DATE, tokenExpireOfDays);
        Date tokenTimeout = calendar.getTime();
        authorizationPO.setTokenUpdateTime(new Date());
        authorizationPO.setTokenExpireTime(tokenTimeout);
        // Lifetime in milliseconds. For example, 7 days gives 604,800,000 when no daylight-saving
        // shift falls inside the period.
        authorizationPO.setTokenExpiresIn(calendar.getTime().getTime() - now.getTime());
        String accessToken = Md5Util.md5(("accessToken" + uuid()).getBytes());
        authorizationPO.setAccessToken(accessToken);
        // Persists the new token fields. BeanUtils then copies same-named properties of the row
        // into the response.
        authorizationMapper.update(authorizationPO);
        AccessTokenVO accessTokenVO = new AccessTokenVO();
        BeanUtils.copyProperties(authorizationPO, accessTokenVO);
        return accessTokenVO;
    }

    /**
     * Returns a random UUID as 32 hex characters with the dashes removed.
     */
    private String uuid(){
        return UUID.randomUUID().toString().replace("-","");
    }
}

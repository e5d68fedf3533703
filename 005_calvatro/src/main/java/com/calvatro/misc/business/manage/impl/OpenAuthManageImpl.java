/*
 * Manages registered client projects and the user authorizations granted to them, and exchanges a
 * project's app key plus an authorization code for an access token. On creation a project gets a
 * random app key and a secret passed through Md5Util.md5. Saving an authorization issues a new
 * auth code valid for 12 months and clears any token. Refreshing checks the key, code and expiry,
 * then reuses a token touched within four hours or writes a new one. The current user from
 * UserContainer stamps the creator or updater fields, and deleting projects also deletes their
 * authorizations.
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

    /** 授权有效期（月） **/
    private static final int AUTH_EXPIRE_OF_MONTH = 12;

    /**
     * Shared generator, used only to append a number from 1 to 1000 to the generated secret
     * (nextInt(1000) returns 0..999, plus one).
     */
    private static SecureRandom random = new SecureRandom();

    @Resource
    private AuthProjectMapper authProjectMapper;
    @Resource
    private AuthorizationMapper authorizationMapper;

    @Override
    public int saveOrUpdateAuthProjectWithTx(AuthProjectPO po) {

        UserInfo userInfo = UserContainer.getUserInfo();

        // A null id means create. Key and secret are generated before the name check, so a
        // duplicate name (checkProjectName count above zero) throws 010178 and nothing is
        // inserted.
        if (po.getId() == null) {

            String appKey = uuid();
            String secret = "secret" + uuid() + (random.nextInt(1000) + 1);
            po.setAppKey(appKey);
            po.setAppSecret(Md5Util.md5(secret.getBytes()));

            if (authProjectMapper.checkProjectName(po.getProjectName()) > 0) {
                throw OdyExceptionFactory.businessException("010178");
            } 
            po.setCreateTime(new Date());
            po.setCreateUserid(userInfo.getUserId());
            po.setCreateUsername(userInfo.getUsername());
            return authProjectMapper.insert(po);
        }

        // Caller-supplied appKey and appSecret are dropped on update, so credentials are only ever
        // set by this method at creation.
        po.setAppKey(null);
        po.setAppSecret(null);
        po.setUpdateTime(new Date());
        po.setUpdateUserid(userInfo.getUserId());
        po.setUpdateUsername(userInfo.getUsername());
        return authProjectMapper.update(po);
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
    public PageResult<AuthProjectVO> listAuthProjectPage(AuthProjectVO param) {
        PageResult<AuthProjectVO> result = new PageResult<AuthProjectVO>();

        // Counts first and runs the page query only when rows exist; a zero count returns an empty
        // list without the second query.
        int count = authProjectMapper.queryCount(param);
        result.setTotal(count);
        if (count > 0) {
            result.setListObj(authProjectMapper.listPage(param));
        } else {
            result.setListObj(new ArrayList<AuthProjectVO>());
        }
        return result;
    }

    @Override
    public PageResult<AuthorizationVO> listAuthorizationPage(AuthorizationVO param) {
        PageResult<AuthorizationVO> result = new PageResult<AuthorizationVO>();

        // Same count-then-page pattern as the project listing.
        int count = authorizationMapper.queryCount(param);
        result.setTotal(count);
        if (count > 0) {
            result.setListObj(authorizationMapper.listPage(param));
        } else {
            result.setListObj(new ArrayList<AuthorizationVO>());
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

    /**
     * Create and update both pass through resetAuthorization, so every save clears the token,
     * issues a fresh auth code and restarts the 12-month validity from now, owned by the current
     * user.
     */
    @Override
    public int saveOrUpdateAuthorizationWithTx(AuthorizationPO po) {
        UserInfo userInfo = UserContainer.getUserInfo();

        po.setUserId(userInfo.getUserId());
        po.setUserName(userInfo.getUsername());
        resetAuthorization(po);

        if (po.getId() == null) {

            // Only on create is the project checked (010174 if absent) and its name copied into
            // the row; deleteRepeat runs with the new row before the insert.
            AuthProjectPO authProjectPO = authProjectMapper.queryById(po.getAuthProjectId());
            if (authProjectPO == null) {
                throw OdyExceptionFactory.businessException("010174");
            }
            po.setAuthProjectName(authProjectPO.getProjectName());
            po.setCreateUserid(userInfo.getUserId());
            po.setCreateUsername(userInfo.getUsername());
            authorizationMapper.deleteRepeat(po);
            return authorizationMapper.insert(po);
        }

        po.setUpdateTime(new Date());
        po.setUpdateUserid(userInfo.getUserId());
        po.setUpdateUsername(userInfo.getUsername());
        return authorizationMapper.update(po);
    }

    private void resetAuthorization(AuthorizationPO po){
        // 清空 token 信息
        po.setAccessToken(null);
        po.setTokenExpiresIn(null);
        po.setTokenExpireTime(null);
        po.setTokenUpdateTime(null);

        // Expiry is now plus AUTH_EXPIRE_OF_MONTH months via Calendar, so month lengths are
        // respected rather than adding a fixed number of days.
        Calendar  calender = Calendar.getInstance();
        calender.setTime(new Date());
        calender.add(Calendar.MONTH, AUTH_EXPIRE_OF_MONTH);

        po.setAuthTime(new Date());
        po.setAuthExpireTime(calender.getTime());
        po.setAuthCode(Md5Util.md5(uuid().getBytes()));
    }

    @Override
    public int deleteAuthProjectWithTx(Long[] ids) {
        // Authorizations are removed only when at least one project row was deleted.
        int count = authProjectMapper.deleteByIds(ids);
        if (count > 0) {
            authorizationMapper.deleteByAuthProjectIds(ids);
        }
        return count;
    }

    @Override
    public int deleteAuthorizationWithTx(Long[] ids) {
        return authorizationMapper.deleteByIds(ids);
    }

    @Override
    public AccessTokenVO refreshAccessTokenWithTx(String appKey, String authCode, int expireOfDay) {

        // Checks run in order: unknown app key gives 010175, a missing code or one belonging to
        // another project gives 010176, and an authorization whose expiry is at or before now
        // gives 010177.
        AuthProjectPO authProjectPO = authProjectMapper.queryByAppKey(appKey);
        if (authProjectPO == null) {
            throw OdyExceptionFactory.businessException("010175");
        }
        AuthorizationPO authorizationPO = authorizationMapper.queryByAuthCode(authCode);
        if (authorizationPO == null
            || !Objects.equals(authProjectPO.getId(), authorizationPO.getAuthProjectId())) {
            throw OdyExceptionFactory.businessException("010176");
        }
        if (authorizationPO.getAuthExpireTime().getTime() <= System.currentTimeMillis()) {
            throw OdyExceptionFactory.businessException("010177");
        }

        // A new token is written if none exists, updateTime is null, or more than 4 hours
        // (14,400,000 ms) have passed since updateTime. Updated 3 hours ago: 10,800,000 -
        // 14,400,000 < 0, so the old token is kept, expireOfDay is ignored, and only a warning is
        // logged.
        if (StringUtils.isBlank(authorizationPO.getAccessToken()) || authorizationPO.getUpdateTime() == null
            || (System.currentTimeMillis() - authorizationPO.getUpdateTime().getTime() - (4 * 3600 * 1000l)) > 0) {

            Date date = new Date();
            Calendar calender = Calendar.getInstance();
            calender.setTime(date);
            calender.add(Calendar.DATE, expireOfDay);
            Date tokenExpireTime = calender.getTime();

            // 生成 accessToken
            authorizationPO.setUpdateTime(date);
            authorizationPO.setTokenUpdateTime(new Date());
            authorizationPO.setTokenExpireTime(tokenExpireTime);
            // Lifetime in milliseconds: expireOfDay = 7 gives 7 × 86,400,000 = 604,800,000 when no
            // clock change falls in between.
            authorizationPO.setTokenExpiresIn(calender.getTime().getTime() - date.getTime());
            authorizationPO.setAccessToken(Md5Util.md5(("accessToken" + uuid()).getBytes()));
            authorizationMapper.update(authorizationPO);

        } else {

            logger.warn("当前token 4小时内更新过，更新时间{}, 过期时间{}", authorizationPO.getUpdateTime(), authorizationPO.getTokenExpireTime());
        }

        AccessTokenVO accessTokenVO = new AccessTokenVO();
        // Copies same-named properties, so the caller gets the token fields whether they were just
        // regenerated or reused.
        BeanUtils.copyProperties(authorizationPO , accessTokenVO);
        return accessTokenVO;
    }

    /**
     * A random UUID without hyphens, 32 hex characters, used for app keys, secrets, auth codes and
     * tokens.
     */
    private String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

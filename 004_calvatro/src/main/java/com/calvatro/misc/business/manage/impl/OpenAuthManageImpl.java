/*
 * Manages external-access projects and the authorizations granted under them, working only through
 * the two mappers. A new project gets a random appKey and an MD5-hashed appSecret, and the project
 * name must not already exist. Every save of an authorization issues a new auth code, clears the
 * token fields and sets a 12-month expiry. refreshAccessTokenWithTx then checks an appKey plus
 * auth code and issues an access token. Create and update audit fields come from the user that
 * UserContainer holds for the current call.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * 对外授权-管理类实现
 **/
@Service
public class OpenAuthManageImpl implements OpenAuthManage {
    private static final Logger logger = LoggerFactory.getLogger(OpenAuthManageImpl.class);
    /**
     * 授权过期月数
     */
    private static final int AUTH_EXPIRE_OF_MONTH = 12;

    /**
     * One shared SecureRandom supplies the two random longs mixed into each new appSecret.
     */
    private static SecureRandom random = new SecureRandom();

    @Resource
    private AuthProjectMapper authProjectMapper;
    @Resource
    private AuthorizationMapper authorizationMapper;


    @Override
    public int saveOrUpdateAuthProjectWithTx(AuthProjectPO po) {
        UserInfo userInfo = UserContainer.getUserInfo();
        if (po.getId() == null) {
            String appKey = uuid();
            // The two random longs are written in hex, and the whole string is MD5-hashed on the
            // next lines, so only the hash is stored.
            String appSecret = "secret" + po.getAppKey() + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());

            po.setAppKey(appKey);
            po.setAppSecret(Md5Util.md5(appSecret.getBytes()));
            // Keys are generated before this duplicate-name check, but nothing is written until it
            // passes. A count above zero rejects the insert with 010178. Updates skip this check.
            if (authProjectMapper.checkProjectName(po.getProjectName()) > 0) {
                throw OdyExceptionFactory.businessException("010178");
            }
            po.setCreateTime(new Date());
            po.setCreateUserid(userInfo.getUserId());
            po.setCreateUsername(userInfo.getUsername());
            return authProjectMapper.insert(po);
        } else {
            // update writes only non-null fields, so nulling the keys leaves the stored appKey and
            // appSecret unchanged.
            po.setAppKey(null);
            po.setAppSecret(null);
            po.setUpdateTime(new Date());
            po.setUpdateUserid(userInfo.getUserId());
            po.setUpdateUsername(userInfo.getUsername());
            return authProjectMapper.update(po);
        }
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
    public PageResult<AuthProjectVO> listAuthProjectPage(AuthProjectVO vo) {

        PageResult<AuthProjectVO> result = new PageResult<>();
        // The count runs first, and the list query is skipped when it is zero. That case returns
        // an empty list rather than null.
        int count = authProjectMapper.queryCount(vo);
        result.setTotal(count);
        if (count > 0) {
            result.setListObj(authProjectMapper.listPage(vo));
        } else {
            result.setListObj(new ArrayList<>());
        }
        return result;
    }

    @Override
    public PageResult<AuthorizationVO> listAuthorizationPage(AuthorizationVO vo) {

        PageResult<AuthorizationVO> result = new PageResult<>();
        int count = authorizationMapper.queryCount(vo);
        result.setTotal(count);
        if (count > 0) {
            result.setListObj(authorizationMapper.listPage(vo));
        } else {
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
        // The owner is always overwritten with the current user, whatever the caller sent.
        po.setUserId(userInfo.getUserId());
        po.setUserName(userInfo.getUsername());

        //重置授权相关
        resetAuthorization(po);
        // resetAuthorization has already run on both paths, so an update also issues a new auth
        // code and restarts the 12-month expiry.
        if (po.getId() == null) {
            // The parent project must exist (else 010174). Its name is copied onto the
            // authorization row.
            AuthProjectPO aput = authProjectMapper.queryById(po.getAuthProjectId());
            if (aput == null) {
                throw OdyExceptionFactory.businessException("010174");
            }
            po.setAuthProjectName(aput.getProjectName());
            po.setCreateUserid(userInfo.getUserId());
            po.setCreateUsername(userInfo.getUsername());

            // This removes rows the mapper treats as duplicates of po before the insert, so the
            // new grant replaces them.
            authorizationMapper.deleteRepeat(po);
            return authorizationMapper.insert(po);
        } else {
            po.setUpdateTime(new Date());
            po.setUpdateUserid(userInfo.getUserId());
            po.setUpdateUsername(userInfo.getUsername());
            return authorizationMapper.update(po);
        }
    }

    /**
     * 重置授权相关
     *
     * @param po
     */
    private void resetAuthorization(AuthorizationPO po) {
        // The token fields are cleared on the object. The auth code becomes the MD5 of a fresh
        // UUID, and authExpireTime is now plus AUTH_EXPIRE_OF_MONTH calendar months.
        po.setAccessToken(null);
        po.setTokenExpiresIn(null);
        po.setTokenExpireTime(null);
        po.setTokenUpdateTime(null);

        Calendar authExpireTime = Calendar.getInstance();
        authExpireTime.setTime(new Date());
        authExpireTime.add(Calendar.MONTH, AUTH_EXPIRE_OF_MONTH);

        po.setAuthTime(new Date());
        po.setAuthExpireTime(authExpireTime.getTime());
        po.setAuthCode(Md5Util.md5(uuid().getBytes()));
    }

    @Override
    public int deleteAuthProjectWithTx(Long[] ids) {
        // Authorizations are deleted by project id only when at least one project row was removed.
        // The returned count is the project count.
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
    public AccessTokenVO refreshAccessTokenWithTx(String appKey, String authCode, int duration) {
        // Failures are checked in order: unknown appKey gives 010175, then an auth code that is
        // missing or belongs to another project gives 010176, then an expired grant gives 010177.
        AuthProjectPO authProject = authProjectMapper.queryByAppKey(appKey);
        if (authProject == null) {
            throw OdyExceptionFactory.businessException("010175");
        }

        AuthorizationPO po = authorizationMapper.queryByAuthCode(authCode);
        if (po == null || authProject.getId() == null || !Objects.equals(authProject.getId(), po.getAuthProjectId())) {
            throw OdyExceptionFactory.businessException("010176");
        }
        // This relies on authExpireTime being set, which resetAuthorization does on every save.
        if (po.getAuthExpireTime().getTime() <= System.currentTimeMillis()) {
            throw OdyExceptionFactory.businessException("010177");
        }
        // 4小时内更新过则不重新生成
        if (po.getUpdateTime() == null || System.currentTimeMillis() - po.getUpdateTime().getTime() > 4L * 60L * 60L * 1000L) {

            //生Access Token
            Date now = new Date();
            // A new token is made only when updateTime is null or more than 4 hours old
            // (14,400,000 ms). Otherwise the stored token is returned unchanged. The duration is
            // counted in calendar days, so duration 7 expires seven days from now.
            Calendar tokenExpireTime = Calendar.getInstance();
            tokenExpireTime.setTime(now);
            tokenExpireTime.add(Calendar.DAY_OF_MONTH, duration);
            Date currentExpireTime = tokenExpireTime.getTime();

            po.setTokenUpdateTime(new Date());
            po.setTokenExpireTime(currentExpireTime);
            // tokenExpiresIn is in milliseconds. For duration 7 on days without a clock change, it
            // is 604,800,000.
            po.setTokenExpiresIn(tokenExpireTime.getTime().getTime() - now.getTime());
            // The token is the MD5 of "accessToken" plus a 32-character UUID, so each refresh
            // gives an unrelated value.
            po.setAccessToken(Md5Util.md5(("accessToken" + uuid()).getBytes()));

            authorizationMapper.update(po);
        }else{
            // This path logs and falls through, so callers get the existing token and expiry.
            logger.warn("当前token 4小时内更新过，更新时间{}, 过期时间{}", po.getUpdateTime(), po.getTokenExpireTime());
        }
        AccessTokenVO accessTokenVO = new AccessTokenVO();
        // Properties with matching names are copied from the record, so both branches return the
        // token state held on po.
        BeanUtils.copyProperties(po, accessTokenVO);

        return accessTokenVO;
    }

    /**
     * 生成UUID并去除"-"
     *
     * @return
     */
    private String uuid() {
        // This turns the 36-character UUID text into 32 hex characters by removing the four
        // hyphens.
        return UUID.randomUUID().toString().replace("-", "");
    }

}

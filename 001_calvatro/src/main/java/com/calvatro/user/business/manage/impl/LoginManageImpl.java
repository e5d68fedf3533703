/*
 * Logs members and employees in, issues the "ut" session token, and ends or revokes those
 * sessions. Member login checks the caller one of three ways: a cache-approved skip key, a
 * captcha, or a salted password. It then either registers an unknown mobile or links a known user
 * to the requesting channel, creating identity and account rows where missing, before availability
 * checks and a cookie row that stores the token. Employee login checks the password unless the
 * request is flagged as mobile, rejects disabled or expired accounts, and records the lowest role
 * platform id on its cookie. Logout, platform refresh and destroy act on these same cookie and
 * channel tables.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.utils.CacheVerificationUtil;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.CookieMapper;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.CaptchasManage;
import com.calvatro.user.business.manage.EmployeeCookieManage;
import com.calvatro.user.business.manage.EmployeePasswordManage;
import com.calvatro.user.business.manage.LoginManage;
import com.calvatro.user.business.manage.PasswordManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.model.dto.CaptchasVO;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserRoleDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.PlatformEnum;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.captchas.CaptchasTypeEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.calvatro.user.model.po.EmployeePO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LoginManageImpl implements LoginManage {
    private static final Logger logger = LoggerFactory.getLogger(LoginManageImpl.class);
    @Autowired
    private UserCoreMapper userCoreMapper;
    @Autowired
    private UserRoleWriteManage userRoleWriteManage;
    @Autowired
    private RegisterManage registerManage;
    @Autowired
    private CaptchasManage captchasManage;
    @Autowired
    private CookieMapper cookieMapper;
    @Resource
    private UUserChannelMapper uUserChannelMapper;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Resource
    private UserMapper userMapper;

    @Autowired
    private EmployeeCookieMapper employeeCookieMapper;

    @Autowired
    private UserIdentityManage userIdentityManage;
    @Autowired
    private PasswordManage passwordManage;
    @Resource
    private ChannelMapper channelMapper;
    @Autowired
    private EmployeeCookieManage employeeCookieManage;
    @Autowired
    private EmployeePasswordManage employeePasswordManage;
    @Resource
    private UUserIdentityMapper uUserIdentityMapper;
    @Autowired
    private UserManage userManage;
    @Resource
    private MemberTypeMapper memberTypeMapper;

    @Resource
    private UcMembershipLevelMapper ucMembershipLevelMapper;

    @Resource
    private UUserIdentityManage uUserIdentityManage;

    @Autowired
    private UserAccountService userAccountService;


    @Override
    public User loginWithTx(final User mobileUserVO) {
        // 检查当前登录用户的用户名或手机号是否存在  密码是否正确
        UUserVO userInDb = userManage.get(new Q("id", "isAvailable", "password", "bSalt").eq("mobile", AESUtil3.encrypt(mobileUserVO.getMobile())));

        //跳过校验的快捷登录
        if (CacheVerificationUtil.Login.ignoreCaptchas(mobileUserVO.getIgnoreCaptchasKey())) {
            //日志记录
            logger.info("手机号：" + mobileUserVO.getMobile() + "进行了无需校验的登录");

            //验证验证码  支持不同类型的验证码
        } else if (!StringUtils.isBlank(mobileUserVO.getCaptchas())) {
            // A missing captcha type is filled with LOGIN on the caller's own object, so the
            // returned User carries that type too.
            if (mobileUserVO.getCaptchasType() == null) {
                //默认为登录验证码类型
                mobileUserVO.setCaptchasType(CaptchasTypeEnum.LOGIN.getType());
            }
            // The result isn't checked here; login continues unless this call throws, and the
            // plain mobile is passed, not the encrypted one.
            captchasManage.verifyCaptchasWithTx(new CaptchasVO(mobileUserVO.getMobile(), mobileUserVO.getCaptchasType(), mobileUserVO.getCaptchas()));
            //验证密码
        } else {
            // Only the password path requires an existing user, since there is no stored hash to
            // compare against otherwise.
            if (userInDb == null) {
                //用户不存在
                throw OdyExceptionFactory.businessException("010097");
            }
            // The submitted password is hashed with the stored salt and compared with the stored
            // hash; Objects.equals makes a null stored password a mismatch rather than an
            // exception.
            String password = PassWordUtils.encryptPassword(mobileUserVO.getPassword(), userInDb.getbSalt());
            if (!Objects.equals(password, userInDb.getPassword())) {
                throw OdyExceptionFactory.businessException("010066");
            }
        }

        //登录后如果没有用户信息则直接注册
        UUserIdentityPO identityPO = null;

        Long userId;
        Integer isAvailable;
        ChannelVO channelVO = new ChannelVO();
        channelVO.setChannelCode(mobileUserVO.getChannelCode());
        // The channel found for the request's channel code supplies the sysCode that is written
        // onto the request and reused for channel rows, accounts and the cookie.
        ChannelVO vo = channelMapper.queryBySysCode(channelVO);
        mobileUserVO.setSysCode(vo.getSysCode());
        // Unknown mobile: register first, then the channel link is checked exactly as for existing
        // users.
        if (userInDb == null) {
            //用户不存在进行注册
            identityPO = registerManage.batchCreateUserWithTx(Collections.singletonList(mobileUserVO)).get(0);
            // A null channel code falls back to channel id 110101; a non-numeric code makes
            // Integer.parseInt throw NumberFormatException.
            UUserChannel uUserChannel = userMapper.queryUserChannelById(identityPO.getUserId(), mobileUserVO.getChannelCode() == null ? 110101 : Integer.parseInt(mobileUserVO.getChannelCode()));
            if (uUserChannel == null) {
                List<UUserChannel> channels = new ArrayList<>();
                UUserChannel channel = new UUserChannel();
                channel.setChannelId(mobileUserVO.getChannelCode() == null ? 110101 : Integer.parseInt(mobileUserVO.getChannelCode()));
                channel.setUserId(identityPO.getUserId());
                channel.setStatus(1);
                channel.setRegisterTime(new Date());
                channel.setSysCode(vo.getSysCode());
                channel.setIsDeleted(0);
                // With no company in SystemContext the row is written for company 2915.
                channel.setCompanyId(SystemContext.getCompanyId() == null ? 2915l : SystemContext.getCompanyId().longValue());
                channel.setSourceType(0);
                // Without an outside relation id, the channel code itself is stored as the
                // third-party user number.
                channel.setThirdUserNo(null == mobileUserVO.getOutRelationId() ? mobileUserVO.getChannelCode() : mobileUserVO.getOutRelationId());
                // The member type comes from the sysCode; the base level of that type is looked up
                // per company and set only when found, and neither is set when no type exists.
                MemberTypeVO dto = memberTypeMapper.getType(vo.getSysCode());
                if (null != dto) {
                    UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
                    channel.setMemberTypeId(dto.getId());
                    if (Objects.nonNull(levelVO)) {
                        channel.setMemberLevelId(levelVO.getId());
                    }
                }
                channels.add(channel);
                uUserChannelMapper.batchAdd(new BatchInsertParam(channels));
            } else {
                // A link whose destroy status is YES blocks login with the same code used for
                // logged-off users.
                if (TinyTypeEnum.YES.getValue().equals(uUserChannel.getDestroyStatus())) {
                    throw OdyExceptionFactory.businessException("010125");
                }
            }
            userId = identityPO.getId();
            isAvailable = identityPO.getIsAvailable();
        } else {
            //用户存在
            userId = userInDb.getId();
            // Existing user: the availability read in the first query decides the checks after
            // both branches.
            isAvailable = userInDb.getIsAvailable();
            //用户是否与渠道关联，没有关联渠道进行关联
            UUserChannel uUserChannel = userMapper.queryUserChannelById(userId, mobileUserVO.getChannelCode() == null ? 110101 : Integer.parseInt(mobileUserVO.getChannelCode()));
            if (uUserChannel == null) {
                List<UUserChannel> channels = new ArrayList<>();
                UUserChannel channel = new UUserChannel();
                channel.setChannelId(mobileUserVO.getChannelCode() == null ? 110101 : Integer.parseInt(mobileUserVO.getChannelCode()));
                channel.setUserId(userId);
                channel.setStatus(1);
                channel.setRegisterTime(new Date());
                channel.setCreateTime(new Date());
                channel.setIsDeleted(0);
                channel.setSysCode(vo.getSysCode());
                channel.setCompanyId(SystemContext.getCompanyId() == null ? 2915l : SystemContext.getCompanyId().longValue());
                channel.setSourceType(0);
                channel.setThirdUserNo(null == mobileUserVO.getOutRelationId() ? mobileUserVO.getChannelCode() : mobileUserVO.getOutRelationId());
                MemberTypeVO dto = memberTypeMapper.getType(vo.getSysCode());
                if (null != dto) {
                    UcMembershipLevelVO levelVO = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
                    channel.setMemberTypeId(dto.getId());
                    if (Objects.nonNull(levelVO)) {
                        channel.setMemberLevelId(levelVO.getId());
                    }
                }
                channels.add(channel);
                uUserChannelMapper.batchAdd(new BatchInsertParam(channels));

                //插入账户数据(成长值，积分)
                List<Long> userList = new ArrayList<>();
                userList.add(userId);
                UserAccountPO userAccount = new UserAccountPO();
                userAccount.setEntityIds(userList);
                userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
                userAccount.setType(AccountTypeEnum.GROWTH.getValue());
                userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
                userAccount.setSysCode(vo.getSysCode());
                logger.debug("批量新增成长值账户");
                userAccountService.batchAddIfNotExistWithTx(userAccount);
                logger.debug("批量新增成长值账户完成");
                userAccount = new UserAccountPO();
                userAccount.setEntityIds(userList);
                userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
                userAccount.setType(AccountTypeEnum.POINT.getValue());
                userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
                userAccount.setSysCode(vo.getSysCode());
                logger.debug("批量新增积分账户");
                userAccountService.batchAddIfNotExistWithTx(userAccount);
                logger.debug("批量新增积分账户完成");
            } else {
                if (TinyTypeEnum.YES.getValue().equals(uUserChannel.getDestroyStatus())) {
                    throw OdyExceptionFactory.businessException("010125");
                }
            }


            //  检查是否存在用户身份  没有则新建
            List<UUserIdentityPO> insertIdentities = new ArrayList<>();
            // A result of 0 means the user has no identity row in the current company (2915 when
            // none is set), so one is built from defaults.
            if (uUserIdentityMapper.queryUserIdentityById(userId, SystemContext.getCompanyId() == null ? 2915 : Integer.parseInt(SystemContext.getCompanyId().toString())) == 0) {

                UUserIdentityPO identity = new UUserIdentityPO();
                //设置个人信息
                identity.setMobile(AESUtil3.encrypt(mobileUserVO.getMobile()));
                // Nickname is "user_" followed by the value of PassWordUtils.getRandomNum(10).
                identity.setNickname("user_" + PassWordUtils.getRandomNum(10));
                // The default avatar URL is read from page config key "avatarSetting".
                String headUrl = pageInfoManager.getStringByKey("avatarSetting");
                identity.setHeadPicUrl(headUrl);
                //是否可用
                identity.setIsAvailable(userInDb.getIsAvailable());
                // 性别未设置
                identity.setSex(SexEnum.NULL.getValue());
                DateUtil.setUserBirthday(identity);
                // id and userId are both set to the user id, so the identity row is keyed by it.
                identity.setId(userId);
                identity.setUserId(userId);
                // Identity type code is the channel code parsed as an integer.
                identity.setIdentityTypeCode(Integer.parseInt(mobileUserVO.getChannelCode()));
                identity.setCompanyId(SystemContext.getCompanyId() == null ? 2915l : SystemContext.getCompanyId().longValue());
                identity.setCreateTime(userInDb.getCreateTime());
                identity.setNormalInviteUserId(null);
                // This later call overrides the create time copied from userInDb, so the stored
                // creation time is now.
                identity.setCreateTime(new Timestamp(System.currentTimeMillis()));
                identity.setCreateUsername(userInDb.getCreateUsername());
                identity.setSourceType(0);
                identity.setIsNewMember(1);
                // Only member type 1 is requested; each result list is turned into a map keyed by
                // type, and toMap throws IllegalStateException if two rows share a type.
                Set<Integer> memberTypes = new HashSet<>();
                memberTypes.add(1);
                List<MemberTypeVO> memberTypeVos = memberTypeMapper.listMemberTypeByTypes(memberTypes, SystemContext.getCompanyId());
                Map<Integer, MemberTypeVO> memberTypeMap = memberTypeVos.stream().collect(Collectors.toMap(MemberTypeVO::getType, Function.identity()));
                // The member type id and its base level id are taken from the entries for type 1.
                identity.setMemberTypeId(memberTypeMap.get(1).getId());
                List<UcMembershipLevelVO> levels = ucMembershipLevelMapper.listBaseLevelByMemberTypes(memberTypes, SystemContext.getCompanyId());
                Map<Integer, UcMembershipLevelVO> levelMap = levels.stream().collect(Collectors.toMap(UcMembershipLevelVO::getMemberType, Function.identity()));
                identity.setMemberLevelId(levelMap.get(1).getId());
                identity.setEducation(null);
                identity.setAnimalSign(null);
                identity.setConstellation(null);
                identity.setNormalInviteUserId(null);
                insertIdentities.add(identity);
                uUserIdentityManage.batchAddWithTx(insertIdentities);
            }
            // Runs for every existing user, whether or not a channel link or identity was just
            // created.
            userAccountService.selectUserAccountByUserIdsAndAdd(userId, mobileUserVO.getSysCode());
        }
        //用户登录状态判断
        if (Objects.equals(isAvailable, UserAvailableEnum.STOP_USEING.getValue())) {
            //用户已禁用
            throw OdyExceptionFactory.businessException("010058");
        }
        // Logged-off users get the same code as a destroyed channel link.
        if (Objects.equals(isAvailable, UserAvailableEnum.LOG_OFF.getValue())) {
            //用户已注销
            throw OdyExceptionFactory.businessException("010125");
        }
        //登陆所需数据
        mobileUserVO.setId(userId);
        mobileUserVO.setUserId(userId);

        //生成并返回ut
        String ut = UUID.randomUUID().toString().replace("-", "");
        UserCookie userCookie = new UserCookie();
        userCookie.setCookieValue(ut);
        userCookie.setCookieName(CookieKeyEnum.UT.getKey());
        userCookie.setUserId(userId);
        // Member tokens are typed FRONTIER, while employee tokens below are typed BUSINESS.
        userCookie.setType(PlatformEnum.FRONTIER.getPlatformId());
        userCookie.setSysCode(vo.getSysCode());
        Calendar timeout = Calendar.getInstance();
        timeout.setTime(new Date());
        // utTimeOut is read as minutes; without it the lifetime is 60 * 24 * 365 = 525600 minutes,
        // one 365-day year, and a value such as "30" expires the token 30 minutes after now; a
        // non-numeric value throws NumberFormatException.
        String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
        if (utTimeOut == null) {
            timeout.add(Calendar.MINUTE, 60 * 24 * 365);
        } else {
            timeout.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
        }
        userCookie.setExpirationTime(timeout.getTime());
        // The cookie row is what ties the token to the user; the same value is returned on the
        // User object.
        cookieMapper.insert(userCookie);
        mobileUserVO.setUt(ut);
        return mobileUserVO;
    }

    @Override
    public User loginBackendWithTx(User mobileUserVO) {
        // 检查当前登录用户的用户名或手机号是否存在  密码是否正确
        EmployeePO userInDb = userCoreMapper.queryEmployeeByUsernameOrMobile(mobileUserVO);
        if (userInDb == null) {
            //用户不存在
            throw OdyExceptionFactory.businessException("010066");
        }
        Long userId = userInDb.getId();
        //登陆所需数据
        mobileUserVO.setId(userId);
        mobileUserVO.setUserId(userId);


        // The password is checked only when isMobile is null or 0; any other value skips it here.
        if (null == mobileUserVO.getIsMobile() || mobileUserVO.getIsMobile() == 0) {
            //验证密码
            employeePasswordManage.checkEmployeePassword(mobileUserVO);
        }

        //用户登录状态判断
        if (Objects.equals(userInDb.getIsAvailable(), UserAvailableEnum.STOP_USEING.getValue())) {
            //用户已禁用
            throw OdyExceptionFactory.businessException("010058");
        }

        //员工帐号过期判断（自动计算无需手动启用和禁用）
        if (userInDb.getExpireDay() != null && userInDb.getExpireDay().getTime() < System.currentTimeMillis()) {
            throw OdyExceptionFactory.businessException("010059");
        }
        //获取对应用户角色
        //取角色中最小的平台ID
        int platformId = Integer.MAX_VALUE;
        List<Role> roleList = userRoleWriteManage.getUserRealRole(UserRoleDTO.of(userId));
        for (Role id : roleList) {
            if (id.getPlatformId() < platformId) {
                platformId = id.getPlatformId();
            }
        }
        //生成并返回ut
        String ut = UUID.randomUUID().toString().replace("-", "");
        EmployeeCookiePO userCookie = new EmployeeCookiePO();
        userCookie.setCookieValue(ut);
        userCookie.setCookieName(CookieKeyEnum.UT.getKey());
        userCookie.setUserId(userId);
        userCookie.setType(PlatformEnum.BUSINESS.getPlatformId());
        userCookie.setPlatformId(platformId);
        Calendar timeout = Calendar.getInstance();
        timeout.setTime(new Date());
        // Same lifetime rule as member login: minutes from utTimeOut, or 525600 when unset.
        String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
        if (utTimeOut == null) {
            timeout.add(Calendar.MINUTE, 60 * 24 * 365);
        } else {
            timeout.add(Calendar.MINUTE, Integer.parseInt(utTimeOut));
        }
        userCookie.setExpirationTime(timeout.getTime());
        // Employee tokens are stored through EmployeeCookieManage, not the member cookie table, so
        // member logout can't remove them.
        employeeCookieManage.addWithTx(userCookie);
        mobileUserVO.setUt(ut);
        return mobileUserVO;
    }

    @Override
    public void logOutWithTx(String ut) {
        UserCookie userCookieParams = new UserCookie();
        userCookieParams.setCookieValue(ut);
        cookieMapper.deleteByCookieValue(userCookieParams);
    }

    @Override
    public void refreshPlatformIdWithTx(String ut, Integer platformId) {
        // The update is scoped to the company in SystemContext.
        employeeCookieMapper.refreshPlatformId(ut, platformId, SystemContext.getCompanyId());
    }

    @Override
    public void refreshPlatformIdById(Long userId, String ut, Integer platformId) {
        // Same as refreshPlatformIdWithTx but also matched on the user id.
        employeeCookieMapper.refreshPlatformIdById(userId, ut, platformId, SystemContext.getCompanyId());
    }

    @Override
    public void backendLogOutWithTx(String ut) {
        UserCookie userCookieParams = new UserCookie();
        userCookieParams.setCookieValue(ut);
        employeeCookieMapper.deleteByCookieValue(userCookieParams);
    }

    @Override
    public Integer destroyWithTx(Long userId, Integer channelCode) {
        // 置用户渠道删除状态
        Integer num = uUserChannelMapper.deleteByUserIdAndChannelId(userId, channelCode);

        // The user's cookies are listed before being disabled so their token values are still
        // available for the refresh calls; this covers all of the user's cookies, not just those
        // for channelCode.
        List<UserCookie> list = cookieMapper.listCookieByUserId(UserCookie.of(userId));
        if (CollectionUtils.isNotEmpty(list)) {
            //逻辑删除cookie
            cookieMapper.disabledAllCookie(UserCookie.of(userId));
            // Each disabled token value is passed to MemberContainer.refreshUt one at a time.
            list.forEach(o -> {
                MemberContainer.refreshUt(o.getCookieValue());
            });
        }
        return num;
    }
}

/*
 * Registers, batch-registers, logs in and edits back-office employee accounts, and links each
 * account to an employee user row found by mobile. Registration checks the input, looks up
 * existing accounts by mobile and by username through EmployeeAccountMapper, and reuses the user
 * id when the mobile is already registered under another tenant. Otherwise it creates a user with
 * a RedisSEQ id before it inserts the salted account. Login finds the account, checks
 * availability, password and expiry, then stores a random token as an EmployeeCookiePO and returns
 * it. The two update methods use the reflective fillField helper so that only values differing
 * from the stored row are written.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.common.ocache.util.MD5Support;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.ouser.center.model.dto.EmployeeAccountDto;
import com.calvatro.ouser.center.model.dto.EmployeeAccountQueryDto;
import com.calvatro.ouser.center.model.dto.EmployeeAccountUpdateDto;
import com.calvatro.ouser.center.model.dto.EmployeeLoginDto;
import com.calvatro.ouser.center.model.dto.EmployeeUserDto;
import com.calvatro.ouser.center.model.dto.EmployeeUserUpdateDto;
import com.calvatro.ouser.center.model.vo.EmployeeAccountVo;
import com.calvatro.ouser.center.model.vo.EmployeeLoginVo;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.tenant.business.dao.TenantOrgnizationUserMapper;
import com.calvatro.tenant.model.po.EmployeeAccount;
import com.calvatro.tenant.model.po.EmployeeUser;
import com.calvatro.tenant.model.po.TenantOrgnizationUser;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.EmployeeAccountMapper;
import com.calvatro.user.business.dao.EmployeeUserMapper;
import com.calvatro.user.business.manage.EmployeeAccountService;
import com.calvatro.user.business.manage.EmployeeCookieManage;
import com.calvatro.user.business.manage.OrgnizationUserService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.model.enums.PlatformEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.calvatro.user.model.po.UOrgnizationUserPO;
import com.calvatro.user.model.utils.AESUtil3;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service that adds account-specific flows on top of the generic OdyEntityService base,
 * which reaches the account table through the mapper returned by getMapper.
 */
@Service
public class EmployeeAccountServiceImpl extends OdyEntityService<EmployeeAccount, EmployeeAccountVo, PageQueryArgs, QueryArgs, EmployeeAccountMapper>
    implements EmployeeAccountService{

    private static final Logger log = LoggerFactory.getLogger(EmployeeAccountServiceImpl.class);

    @Autowired
    EmployeeUserMapper employeeUserMapper;

    @Autowired
    EmployeeAccountMapper employeeAccountMapper;

    @Autowired
    OrgnizationUserService orgnizationUserService;

    @Autowired
    TenantOrgnizationUserMapper tenantOrgnizationUserMapper;

    @Autowired
    private EmployeeCookieManage employeeCookieManage;

    @Autowired
    private PageInfoManager pageInfoManager;

    /**
     * Supplies the injected account mapper to the OdyEntityService base; the update path below
     * also reaches it through this method.
     */
    @Override
    protected EmployeeAccountMapper getMapper() {
        return employeeAccountMapper;
    }

    @Override
    public EmployeeAccountVo addWithTx(EmployeeUserDto dto) {
        // 参数检查
        String mobile = dto.getMobile();
        // Mobile is the key that links accounts to a shared user row, so it is required before any
        // lookup.
        if (StringUtils.isBlank(mobile)) {
            throw new SimpleBusinessException("mobile参数不能为空");
        }

        EmployeeAccountDto accountInfo = dto.getAccountInfo();
        if (null == accountInfo) {
            throw new SimpleBusinessException("账号信息不能为空");
        }

        String username = accountInfo.getUsername();
        String password = accountInfo.getPassword();
        String passwordRpt = accountInfo.getPasswordRpt();
        Integer category = accountInfo.getCategory();
        Long tenantId = accountInfo.getTenantId();

        if (StringUtils.isBlank(username)) {
            throw new SimpleBusinessException("userName参数不能为空");
        }
        if (StringUtils.isBlank(password)) {
            throw new SimpleBusinessException("password参数不能为空");
        }
        // A blank repeat or any mismatch rejects the request before anything is queried or
        // written.
        if (StringUtils.isBlank(passwordRpt)||!password.equals(passwordRpt)) {
            throw new SimpleBusinessException("两次密码输入不同，注册失败。");
        }
        // Category 2 accounts belong to a tenant and must name one; for other categories a missing
        // tenant becomes 0, e.g. category 1 with no tenantId is stored under tenant 0.
        if(2 ==category && null ==tenantId ) {
            throw new SimpleBusinessException("tenantId参数不能为空");
        }
        if(null==tenantId) {
            tenantId = 0L;
        }

        //检测手机号是否注册
        EmployeeAccountQueryDto param = new EmployeeAccountQueryDto();
        param.setMobile(mobile);
        // Accounts with this mobile may exist under several tenants; only a match on the same
        // tenant is a conflict.
        List<EmployeeAccountVo> accountVoArr = employeeAccountMapper.queryEmployeeAccountByParam(param);
        Long userId = null;
        if(null !=accountVoArr && !accountVoArr.isEmpty()) {
            //判断当前商户下是否存在
            final Long accountTenantId=tenantId;
            // The tenant id is copied into a final local so the lambda can capture it, since
            // tenantId itself is reassigned above.
            List<EmployeeAccountVo> tenantAccountArr = accountVoArr.stream().filter(v->{
                return  null!=v.getTenantId()&& v.getTenantId().equals(accountTenantId);
            }).collect(Collectors.toList());
            if(null !=tenantAccountArr&& !tenantAccountArr.isEmpty()) {
                throw new SimpleBusinessException("手机号:{} 在当前商户下已注册",mobile);
            }else {
                // Example: the mobile already has an account under tenant 5 and this request is
                // for tenant 7, so no exception is thrown and the new account reuses that existing
                // user id instead of creating a second user.
                userId=accountVoArr.get(0).getUserId();
            }
        }

        // 判断用户名是否已注册
        param = new EmployeeAccountQueryDto();
        // Usernames must be unique across all tenants, unlike mobiles, so this query carries no
        // tenant filter.
        param.setUsername(username);
        accountVoArr = employeeAccountMapper.queryEmployeeAccountByParam(param);
        if (null != accountVoArr && !accountVoArr.isEmpty()) {
            throw new SimpleBusinessException("账号名:{} 已注册", username);
        }

        // 查询配置用户默认头像地址
        String headUrl = pageInfoManager.getStringByKey("avatarSetting");
        // The configured avatar is only a fallback for a new user without headPicUrl; a blank
        // value is logged and registration still continues.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(headUrl)) {
            log.debug("defaultHeadPic:{}", headUrl);
        } else {
            log.error("获得用户默认头像配置失");
        }

        // The operator taken from EmployeeContainer may be null, in which case creator and updater
        // fields are left unset.
        UserInfo userInfo = EmployeeContainer.getUserInfo();

        // A new user row is created only when the mobile lookup found no reusable user id.
        if(null ==userId) {
            // 存入用户user
            userId = RedisSEQ.UUID(null);
            // The mobile is stored as the output of AESUtil3.encrypt, not as the raw string;
            // isAvailable defaults to 1 when the request leaves it null.
            EmployeeUser user = new EmployeeUser();
            user.setId(userId);
            user.setMobile(AESUtil3.encrypt(mobile));
            user.setIdentityCardName(dto.getIdentityCardName());
            user.setEmail(dto.getEmail());
            user.setIsAvailable(dto.getIsAvailable());
            if(user.getIsAvailable()==null) {
                user.setIsAvailable(1);
            }

            user.setRemarks(dto.getRemarks());
            user.setGender(dto.getGender());
            user.setBirthday(dto.getBirthday());

            if (StringUtils.isBlank(dto.getHeadPicUrl())) {
                user.setHeadPicUrl(headUrl);
            } else {
                user.setHeadPicUrl(dto.getHeadPicUrl());
            }
            if (null != userInfo) {
                user.setCreateUserid(userInfo.getUserId());
                user.setCreateUsername(userInfo.getUsername());
                user.setUpdateUserid(userInfo.getUserId());
                user.setUpdateUsername(userInfo.getUsername());
            }
            // The id was already set from RedisSEQ before the insert, so the null check that
            // follows only catches a user object whose id was cleared.
            employeeUserMapper.add(new InsertParam(user));

            userId = user.getId();
            if (null == userId) {
                throw new SimpleBusinessException("注册失败");
            }
        }


        // 存入account
        EmployeeAccount account = new EmployeeAccount();
        // The account points at either the reused user id or the one just created.
        account.setUserId(userId);
        account.setUsername(username);
        account.setPassword(password);
        account.setExpireDay(accountInfo.getExpireDay());
        account.setEmployeNum(accountInfo.getEmployeNum());
        account.setOuterNum(accountInfo.getOuterNum());
        account.setCategory(accountInfo.getCategory());
        account.setTenantId(tenantId);
        // Administration level 2 is granted only when the request asks for 2 and the acting
        // operator has level 1; every other combination, including no operator, stores 0.
        if (null != accountInfo.getAdministrationLevel() && 2 == accountInfo.getAdministrationLevel()
                && null != userInfo && 1 == userInfo.getAdministrationLevel()) {
            account.setAdministrationLevel(2);
        } else {
            account.setAdministrationLevel(0);
        }

        // 获得盐
        String salt = PassWordUtils.getSalt();
        // Password was already required to be non-blank, so in this method the random-password
        // branch is not reached.
        if (StringUtils.isBlank(account.getPassword())) {
            // 密码为空，则使用随机密码作为初始密码。
            account.setPassword(PassWordUtils.getRandomPassword());
        }

        // The plain password is replaced by the value PassWordUtils.getSecretPassWord derives from
        // it and a fresh salt, and that same salt is saved with its update time so login can
        // repeat the derivation.
        account.setPassword(PassWordUtils.getSecretPassWord(account.getPassword(), salt));

        // 设置新盐值
        account.setBSalt(salt);
        account.setBSaltUpdateTime(new Date());

        // create and update
        if (null != userInfo) {
            account.setCreateUserid(userInfo.getUserId());
            account.setCreateUsername(userInfo.getUsername());
            account.setUpdateUserid(userInfo.getUserId());
            account.setUpdateUsername(userInfo.getUsername());
        }
        // The account id is read back from the entity after the insert, so the mapper is expected
        // to fill it in.
        employeeAccountMapper.add(new InsertParam(account));

        Long accountId = account.getId();
        if (null == accountId) {
            throw new SimpleBusinessException("注册失败");
        }
        Long departmentId = accountInfo.getDepartmentId();
        // The new account is re-read by id so the returned VO carries the joined data the query
        // builds; a null result list ends in the registration-failed exception.
        List<EmployeeAccountVo> queryEmployeeAccountByParam = employeeAccountMapper.queryEmployeeAccountByParam(new EmployeeAccountQueryDto() {{
            setId(accountId);
        }});
        EmployeeAccountVo vo = Optional.ofNullable(queryEmployeeAccountByParam).map(l -> {
            return l.get(0);
        }).orElseThrow(() -> {
            return new SimpleBusinessException("注册失败");
        });
        // 存入部门组织信息
        if (null == departmentId) {
            // Without a department the account is returned with no organisation link.
            return vo;
        }
        // Category 1 links the user to the department through OrgnizationUserService; isDirector
        // is a string on the DTO and is parsed to an integer here, defaulting to TinyTypeEnum.NOT.
        if (1 == category) {
            UOrgnizationUserPO orgUser = new UOrgnizationUserPO();
            orgUser.setUserId(userId);
            orgUser.setOrgnizationId(departmentId);
            if (accountInfo.getIsDirector() != null) {
                orgUser.setIsDirector(Integer.parseInt(accountInfo.getIsDirector()));
            } else {
                orgUser.setIsDirector(TinyTypeEnum.NOT.getValue());
            }

            orgnizationUserService.addWithTx(orgUser);
        }
        // Category 2 writes a tenant organisation row that also records tenant and account ids,
        // and keeps isDirector as a string.
        if (2 == category && null !=tenantId ) {
            TenantOrgnizationUser orgUser = new TenantOrgnizationUser();
            orgUser.setUserId(userId);
            orgUser.setOrgnizationId(departmentId);
            orgUser.setTenantId(tenantId);
            orgUser.setAccountId(accountId);
            if (accountInfo.getIsDirector() != null) {
                orgUser.setIsDirector(accountInfo.getIsDirector());
            } else {
                orgUser.setIsDirector(TinyTypeEnum.NOT.getValue().toString());
            }
            tenantOrgnizationUserMapper.add(new InsertParam(orgUser));
        }

        return vo;

    }

    /**
     * Validates every entry first and only then inserts all collected users and accounts in two
     * batch calls, so a rejected entry stops the whole batch before anything is written; it writes
     * no department rows.
     */
    @Override
    public void btchAddWithTx(List<EmployeeUserDto> userArr) {
        List<EmployeeUser> users = new ArrayList<>();
        List<EmployeeAccount> accounts = new ArrayList<>();
        // Guards username uniqueness among entries of this batch, which the database lookup cannot
        // see yet.
        Set<String> batchUsernames = new HashSet<>();
        // Holds mobile plus tenant keys already used in this batch, e.g. mobile A under tenant 3
        // becomes "A_3"; a second "A_3" is rejected as already registered.
        Set<String> batchMobileTenants = new HashSet<>();
        // Maps each mobile to the user id generated for it earlier in this batch, so a later entry
        // with the same mobile under another tenant shares that user.
        Map<String, Long> batchMobileUserIds = new HashMap<>();
        for (EmployeeUserDto dto : userArr) {
            // 参数检查
            String mobile = dto.getMobile();
            if (StringUtils.isBlank(mobile)) {
                throw new SimpleBusinessException("mobile参数不能为空");
            }

            EmployeeAccountDto accountInfo = dto.getAccountInfo();
            if (null == accountInfo) {
                throw new SimpleBusinessException("账号信息不能为空");
            }

            String username = accountInfo.getUsername();
            String password = accountInfo.getPassword();
            Integer category = accountInfo.getCategory();
            Long tenantId = accountInfo.getTenantId();

            if (StringUtils.isBlank(username)) {
                throw new SimpleBusinessException("userName参数不能为空");
            }
            if (StringUtils.isBlank(password)) {
                throw new SimpleBusinessException("password参数不能为空");
            }

            // Same tenant rule as single registration: category 2 needs a tenant, others default
            // to 0.
            if (2 == category && null == tenantId) {
                throw new SimpleBusinessException("tenantId参数不能为空");
            }
            if (null == tenantId) {
                tenantId = 0L;
            }

            //检测手机号是否注册
            EmployeeAccountQueryDto param = new EmployeeAccountQueryDto();
            param.setMobile(mobile);
            List<EmployeeAccountVo> accountVoArr = employeeAccountMapper.queryEmployeeAccountByParam(param);
            Long userId = null;
            if (null != accountVoArr && !accountVoArr.isEmpty()) {
                //判断当前商户下是否存在
                final Long accountTenantId = tenantId;
                List<EmployeeAccountVo> tenantAccountArr = accountVoArr.stream().filter(v -> {
                    return null != v.getTenantId() && v.getTenantId().equals(accountTenantId);
                }).collect(Collectors.toList());
                if (null != tenantAccountArr && !tenantAccountArr.isEmpty()) {
                    throw new SimpleBusinessException("手机号:{} 在当前商户下已注册", mobile);
                } else {
                    // A user already stored in the database wins over any user id generated in
                    // this batch.
                    userId = accountVoArr.get(0).getUserId();
                }
            }

            // 判断本批次内手机号是否重复
            if (!batchMobileTenants.add(mobile + "_" + tenantId)) {
                // The set add returns false on a repeat, which is how an in-batch duplicate is
                // detected.
                throw new SimpleBusinessException("手机号:{} 在当前商户下已注册", mobile);
            }
            if (null == userId) {
                // Example: entries 1 and 2 both use mobile A, for tenants 3 and 4, and A is not
                // stored; entry 1 queues a new user and entry 2 takes the same id here, so only
                // one user row is queued.
                userId = batchMobileUserIds.get(mobile);
            }

            // 判断用户名是否已注册
            param = new EmployeeAccountQueryDto();
            param.setUsername(username);
            accountVoArr = employeeAccountMapper.queryEmployeeAccountByParam(param);
            if (null != accountVoArr && !accountVoArr.isEmpty()) {
                throw new SimpleBusinessException("账号名:{} 已注册", username);
            }
            // Checked after the database lookup so that both stored and in-batch duplicate
            // usernames give the same message.
            if (!batchUsernames.add(username)) {
                throw new SimpleBusinessException("账号名:{} 已注册", username);
            }

            // 查询配置用户默认头像地址
            String headUrl = pageInfoManager.getStringByKey("avatarSetting");
            if (org.apache.commons.lang3.StringUtils.isNotBlank(headUrl)) {
                log.debug("defaultHeadPic:{}", headUrl);
            } else {
                log.error("获得用户默认头像配置失");
            }

            UserInfo userInfo = EmployeeContainer.getUserInfo();

            if (null == userId) {
                // 存入用户user
                userId = RedisSEQ.UUID(null);
                // Built the same way as in addWithTx but queued in users rather than inserted, and
                // its id is remembered per mobile for later entries.
                EmployeeUser user = new EmployeeUser();
                user.setId(userId);
                user.setMobile(AESUtil3.encrypt(mobile));
                user.setIdentityCardName(dto.getIdentityCardName());
                user.setEmail(dto.getEmail());
                user.setIsAvailable(dto.getIsAvailable());
                if (user.getIsAvailable() == null) {
                    user.setIsAvailable(1);
                }

                user.setRemarks(dto.getRemarks());
                user.setGender(dto.getGender());
                user.setBirthday(dto.getBirthday());

                if (StringUtils.isBlank(dto.getHeadPicUrl())) {
                    user.setHeadPicUrl(headUrl);
                } else {
                    user.setHeadPicUrl(dto.getHeadPicUrl());
                }
                if (null != userInfo) {
                    user.setCreateUserid(userInfo.getUserId());
                    user.setCreateUsername(userInfo.getUsername());
                    user.setUpdateUserid(userInfo.getUserId());
                    user.setUpdateUsername(userInfo.getUsername());
                }
                users.add(user);
                batchMobileUserIds.put(mobile, userId);
            }


            // 存入account
            EmployeeAccount account = new EmployeeAccount();
            account.setUserId(userId);
            account.setUsername(username);
            account.setPassword(password);
            account.setExpireDay(accountInfo.getExpireDay());
            account.setEmployeNum(accountInfo.getEmployeNum());
            account.setOuterNum(accountInfo.getOuterNum());
            account.setCategory(accountInfo.getCategory());
            account.setTenantId(tenantId);
            if (null != accountInfo.getAdministrationLevel() && 2 == accountInfo.getAdministrationLevel()
                    && null != userInfo && 1 == userInfo.getAdministrationLevel()) {
                account.setAdministrationLevel(2);
            } else {
                account.setAdministrationLevel(0);
            }

            // 获得盐
            String salt = PassWordUtils.getSalt();
            if (StringUtils.isBlank(account.getPassword())) {
                // 密码为空，则使用随机密码作为初始密码。
                account.setPassword(PassWordUtils.getRandomPassword());
            }

            account.setPassword(PassWordUtils.getSecretPassWord(account.getPassword(), salt));

            // 设置新盐值
            account.setBSalt(salt);
            account.setBSaltUpdateTime(new Date());

            // create and update
            if (null != userInfo) {
                account.setCreateUserid(userInfo.getUserId());
                account.setCreateUsername(userInfo.getUsername());
                account.setUpdateUserid(userInfo.getUserId());
                account.setUpdateUsername(userInfo.getUsername());
            }
            // Each entry always yields exactly one account, while a user is queued only for
            // mobiles new to both the database and the batch.
            accounts.add(account);
        }

        // Users are inserted before accounts because accounts reference their user ids.
        employeeUserMapper.batchAdd(new BatchInsertParam(users));
        employeeAccountMapper.batchAdd(new BatchInsertParam(accounts));

    }

    /**
     * Authenticates by username, or by mobile within a tenant, then issues a token stored through
     * EmployeeCookieManage and returned in the login VO.
     */
    @Override
    public EmployeeLoginVo loginBackendWithTx(EmployeeLoginDto dto) {
        Integer category = dto.getCategory();//账号类型
        String username = dto.getUsername();//用户名
        String mobile = dto.getMobile();//手机号
        String password = dto.getPassword();//密码
        // A missing platform id defaults to 1.
        Integer platformId = null ==dto.getPlatformId()?1: dto.getPlatformId();//平台
        // Only category 1 gets tenant 0 when none is given; for other categories a missing tenant
        // stays null and mobile login then fails the check below.
        Long tenantId = null == dto.getTenantId()&&1==category? Long.valueOf(0L) : dto.getTenantId();


        EmployeeAccountQueryDto param = new EmployeeAccountQueryDto();
        // Example: blank username, a mobile, category 2 and no tenantId gives a null tenant, so
        // the login-info-required exception is thrown.
        if (StringUtils.isBlank(username)&&(StringUtils.isBlank(mobile) ||  null==tenantId)) {
            throw new SimpleBusinessException("登陆账号信息不能为空");
        }

        // Username takes precedence; the mobile and tenant pair is used only when the username is
        // blank.
        if(StringUtils.isNotBlank(username)) {
            param.setUsername(username);
        }else{
            param.setMobile(mobile);
            param.setTenantId(tenantId);
        }

        EmployeeAccountVo accountVo = employeeAccountMapper.getLoginAccountByParam(param);
        if (accountVo == null) {
            throw new SimpleBusinessException("账号信息不存在");
        }
        // The availability check runs before the password check, so a stopped account is rejected
        // even with a wrong password.
        if (Objects.equals(accountVo.getIsAvailable(), UserAvailableEnum.STOP_USEING.getValue())) {
            throw new SimpleBusinessException("账号不可用");
        }

        Long userId = accountVo.getUserId();
        String dbSalt = accountVo.getbSalt();
        String dbPassword = accountVo.getPassword();
        // The stored salt and PassWordUtils.encryptPassword rebuild the value to compare with the
        // stored password.
        String encryptPassword = PassWordUtils.encryptPassword(password, dbSalt);
        boolean pwdValid = false;
        //当前加密
        pwdValid = Objects.equals(encryptPassword, dbPassword);
        // On a mismatch the input is first passed through MD5Support.MD5 and compared again, so
        // stored values derived from that pre-digested form still match.
        if(!pwdValid) { //兼容之前Md5加密方式
            password = MD5Support.MD5(password);
            encryptPassword = PassWordUtils.encryptPassword(password, dbSalt);
            pwdValid = Objects.equals(encryptPassword, dbPassword);
        }

        if (!pwdValid) {
            throw new SimpleBusinessException("账号或密码错误");
        }
        //判断该账号的有效期
        if(accountVo.getExpireDay() !=null) {
            // A null expiry means the account never expires; otherwise the current time must not
            // be past it.
            if(accountVo.getExpireDay().getTime()<System.currentTimeMillis()) {
                throw new SimpleBusinessException("账号有效期已过");
            }
        }
        //保存cookie
        String ut = UUID.randomUUID().toString().replace("-","");
        // The token is a random UUID with its hyphens removed, 32 hex characters, stored under the
        // TENANT_UT cookie name.
        EmployeeCookiePO userCookie = new EmployeeCookiePO();
        userCookie.setCookieValue(ut);
        userCookie.setCookieName(CookieKeyEnum.TENANT_UT.getKey());
        // The cookie is keyed by the account id, not the user id, because one user may own
        // accounts in several tenants.
        userCookie.setUserId(accountVo.getId());
        // Type is always the BUSINESS platform id, while platformId is the caller's value or its
        // default of 1.
        userCookie.setType(PlatformEnum.BUSINESS.getPlatformId());
        userCookie.setPlatformId(platformId);
        Calendar timeout = Calendar.getInstance();
        timeout.setTime(new Date());
        String utTimeOut = pageInfoManager.getStringByKey("utTimeOut");
        // With no utTimeOut setting the token lives one year, 1*365*24*60 = 525600 minutes; a
        // setting of "30" would add 30 minutes instead.
        if(utTimeOut == null){
            // 默认设置1年
            timeout.add(Calendar.MINUTE,1 * 365 * 24 * 60);
        } else{
            timeout.add(Calendar.MINUTE,Integer.parseInt(utTimeOut));
        }

        userCookie.setExpirationTime(timeout.getTime());
        // The cookie is saved before the VO is built, so the returned token already exists in
        // storage.
        employeeCookieManage.addWithTx(userCookie);
        EmployeeLoginVo loginVo = accountVo.convertTo(EmployeeLoginVo.class);
        loginVo.setAccountId(accountVo.getId());
        loginVo.setUt(userCookie.getCookieValue());
        return loginVo;
    }

    /**
     * Updates only the user fields in the DTO that differ from the stored user, checks a changed
     * mobile for duplicates and stores it in AESUtil3-encrypted form.
     */
    @Override
    public void updateEmployeeUserWithTx(EmployeeUserUpdateDto dto) {
        // 判断身份信息是否传入正确
        Long userId = dto.getUserId();
        if (null == userId) {
            throw new SimpleBusinessException("userId参数不能为空");
        }
        // Loads the stored user by id so fillField can compare every DTO value against it.
        EmployeeUser dbUser = employeeUserMapper.getEmployeeUser(userId, null);
        if (null == dbUser) {
            throw new SimpleBusinessException("用户不存在");
        }
        String headUrl = pageInfoManager.getStringByKey("avatarSetting");
        if (org.apache.commons.lang3.StringUtils.isNotBlank(headUrl)) {
            log.debug("defaultHeadPic:{}", headUrl);
        } else {
            log.error("获得用户默认头像配置失");
        }

        UserInfo userInfo = EmployeeContainer.getUserInfo();

        // outUser starts empty and receives only non-null DTO values that differ from dbUser.
        EmployeeUser outUser = new EmployeeUser();
        //过滤与数据库中一样的信息
        fillField(dto, dbUser, outUser);

        String mobile = outUser.getMobile();
        // Mobile is non-blank here only when the DTO sent one that did not equal the stored value.
        if (StringUtils.isNotBlank(mobile)) {
            // 判断手机号是否已注册
            EmployeeUser temp = employeeUserMapper.getEmployeeUser(null, mobile);
            // Any other user already holding this mobile blocks the change.
            if (null != temp) {
                throw new SimpleBusinessException("手机号:{} 重复", mobile);
            }
            //手机号以AES方式加密存储
            outUser.setMobile(AESUtil3.encrypt(mobile));
        }

        // Without an operator in EmployeeContainer no update time or updater is set.
        if (null != userInfo) {
            outUser.setUpdateTime(new Date());
            outUser.setUpdateUserid(userInfo.getUserId());
            outUser.setUpdateUsername(userInfo.getUsername());
        }
        // Matching on id means a zero row count reports a failed update.
        int update = employeeUserMapper.update(new UpdateParam(outUser, true).eq("id", userId));

        if (0 == update) {
            throw new SimpleBusinessException("更新失败");
        }

    }

    /**
     * Updates the changed account fields and, when a new password is confirmed, stores a freshly
     * salted value.
     */
    @Override
    public void updateEmployeeAccountWithTx(EmployeeAccountUpdateDto dto) {
        // 判断身份信息是否传入正确
        Long accountId = dto.getAccountId();
        if (null == accountId) {
            throw new SimpleBusinessException("accountId参数不能为空");
        }
        // The account is loaded through the login query by id and converted to the entity so
        // fillField can compare against its getters.
        EmployeeAccountVo accountVo = employeeAccountMapper.getLoginAccountByParam(new EmployeeAccountQueryDto() {
            {
                setId(accountId);
            }
        });
        EmployeeAccount dbAccount = accountVo.convertTo(EmployeeAccount.class);

        UserInfo userInfo = EmployeeContainer.getUserInfo();

        EmployeeAccount outEmployeeAccount = new EmployeeAccount();
        //过滤与数据库中一样的信息
        fillField(dto, dbAccount, outEmployeeAccount);
        // The id is set explicitly because fillField copies only fields the DTO carries and that
        // differ.
        outEmployeeAccount.setId(accountId);

        // fillField may already have copied the DTO password into the output; the branch below
        // always overwrites it with the derived value or null.
        String password = dto.getPassword();
        String passwordRpt = dto.getPasswordRpt();
        // A new password needs a matching non-blank repeat, and then gets a new salt and the value
        // from PassWordUtils.getSecretPassWord.
        if (StringUtils.isNotBlank(password)) {
            if (StringUtils.isBlank(passwordRpt)){
                throw new SimpleBusinessException("passwordRpt参数不能为空,请二次确认密码");
            }
            if(!password.equals(passwordRpt)){
                throw new SimpleBusinessException("两次密码不一致");
            }
            // 获得盐
            String salt = PassWordUtils.getSalt();
            outEmployeeAccount.setPassword(PassWordUtils.getSecretPassWord(password, salt));
            // 设置新盐值
            outEmployeeAccount.setBSalt(salt);
        } else {
            outEmployeeAccount.setPassword(null);
        }

        if (null != userInfo) {
            outEmployeeAccount.setUpdateTime(new Date());
            outEmployeeAccount.setUpdateUserid(userInfo.getUserId());
            outEmployeeAccount.setUpdateUsername(userInfo.getUsername());
        }
        // Goes through getMapper, which is the same employeeAccountMapper used elsewhere in this
        // class.
        int update = this.getMapper().update(new UpdateParam(outEmployeeAccount, true).eq("id", accountId));

        if (0 == update) {
            throw new SimpleBusinessException("更新失败");
        }
    }

    /**
     * Copies each non-null field declared on the source's own class into the same-named declared
     * field of output, skipping values equal to the target's matching getter result; any failure
     * on a field is caught and that field is left unset.
     */
    private void fillField(Object source, Object target, Object output) {
        Field[] sFields = source.getClass().getDeclaredFields();
        // getDeclaredFields returns only fields of the exact runtime class, so fields inherited by
        // the DTO are not compared.
        for (Field field : sFields) {
            try {
                field.setAccessible(true);
                Object s = field.get(source);
                if (null == s) {
                    continue;
                }
                // getMethod also finds public getters inherited by the target, and throws rather
                // than returning null when there is none, which moves on to the next field.
                Method method = target.getClass().getMethod(getMethodName(field.getName()));
                if (null == method) {
                    continue;
                }
                Object t = method.invoke(target);
                // Equality uses the source value's equals, e.g. an unchanged email string is
                // skipped.
                if (s.equals(t)) {
                    continue;
                }
                // The output must declare a field with the same name itself; otherwise the lookup
                // throws and the value is dropped.
                Field of = output.getClass().getDeclaredField(field.getName());
                if (null == of) {
                    continue;
                }
                of.setAccessible(true);
                of.set(output, s);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Builds the getter name by upper-casing the first letter, e.g. "mobile" becomes "getMobile";
     * an empty name would throw in substring and be caught by the caller.
     */
    private String getMethodName(String fieldName) {
        String head = fieldName.substring(0, 1);
        head = head.toUpperCase();
        String sub = fieldName.substring(1, fieldName.length());
        return String.format("get%s%s", head, sub);
    }

}

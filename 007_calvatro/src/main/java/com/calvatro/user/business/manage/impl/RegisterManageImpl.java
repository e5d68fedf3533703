/*
 * Registers users in bulk and logs them off. batchRegisterWithTx rejects mobile numbers that are
 * already stored and fills in blank passwords. It then calls batchCreateUserWithTx, which
 * validates, salts and hashes each user, inserts the core rows, and builds identity rows with
 * member type and base level ids. That method also opens growth and point accounts, updates member
 * counts and sends MQ messages, then hands action logs, register logs and success messages to a
 * thread pool. The User objects passed in are changed along the way: they get new ids, hashed
 * passwords and defaults, and end with a null password.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.facade.social.SocialFacade;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUnionLoginMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.dao.UserTypeMapper;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.MemberTypePO;
import com.calvatro.user.model.po.URegistLogPO;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("registerManage")
public class RegisterManageImpl implements RegisterManage {

    private static final Logger log = LoggerFactory.getLogger(RegisterManage.class);

    /**
     * Accepts exactly 11 digits beginning with 1, because matches() must cover the whole string:
     * 13800138000 passes, while 1380013800 (10 digits) or a +86 prefix fails.
     */
    private final static Pattern mobilePattern = Pattern.compile("1[0-9]{10}");

    @Autowired
    private UnionLoginMapper unionLoginMapper;
    @Autowired
    private UserManage userManage;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private MemberTypeMapper memberTypeMapper;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private UcMembershipLevelMapper ucMembershipLevelMapper;
    @Autowired
    private UserTypeMapper userTypeMapper;
    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;
    @Autowired
    private SocialFacade socialFacade;
    @Autowired
    private UUnionLoginMapper uUnionLoginMapper;
    @Autowired
    private UserActionLogManage userActionLogManage;
    @Autowired
    private SendMqService sendMqService;
    @Autowired
    private RegisterManage registerManage;
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private UserCoreMapper userCoreMapper;
    @Autowired
    private UserIdentityManage userIdentityManage;

    /**
     * Wraps one user in a singleton list so single and batch registration share one path. The
     * transaction on this method covers the whole batch call, and any Exception rolls it back. The
     * returned User is the same object that was passed in, now carrying its generated id.
     */
    @Override
    @Transactional(value = "ouserTxManage", rollbackFor = Exception.class)
    public User registerWithTx(User user) {
        return batchRegisterWithTx(Collections.singletonList(user)).get(0);
    }

    /**
     * Checks every mobile against stored users first, with one query per user by the encrypted
     * number, so a taken number fails the whole batch before anything is written. Numbers repeated
     * within the list itself are not compared with each other here. An empty list is returned as
     * it is.
     */
    @Override
    public List<User> batchRegisterWithTx(List<User> params) {
        if (params.isEmpty()) return params;

        params.forEach(user -> {
            // 判断手机号是否注册
            UUserVO userVO = userManage.get(new Q("id").eq("mobile", AESUtil3.encrypt(user.getMobile())));
            if (null != userVO) {
                throw OdyExceptionFactory.businessException("010124");
            }
        });

        // 注册的用户有可能会未传密码，此处生成随机密码
        log.debug("没有密码的用户生成随机密码");
        // Filling blank passwords here means this random value is what batchCreateUserWithTx salts
        // and hashes; that method repeats the step for callers that reach it directly.
        params.forEach(user -> {
            if (StringUtils.isBlank(user.getPassword())) {
                user.setPassword(PassWordUtils.getRandomPassword());
            }
        });

        batchCreateUserWithTx(params);

        return params;
    }

    /**
     * Returns the identity rows built for the users, in input order; an empty input returns an
     * empty list and writes nothing.
     */
    @Override
    public List<UUserIdentityPO> batchCreateUserWithTx(List<User> users) {
        if (users.isEmpty()) {
            log.debug("没有需要新增的用户");
            return Collections.emptyList();
        }
        log.debug("batchCreateUserWithTx begin,paramSize:{}", users.size());

        // A blank avatar setting only logs an error. Registration goes on, and users without their
        // own picture get that blank value.
        String defaultHeadPic = pageInfoManager.getStringByKey("avatarSetting") ;
        if (StringUtils.isNotBlank(defaultHeadPic))
            log.debug("defaultHeadPic:{}", defaultHeadPic);
        else
            log.error("获得用户默认头像配置失");

        // 参数校验
        log.debug("参数校验");
        users.forEach(user -> {
            // Each user gets a new id from RedisSEQ before validation. The same id later becomes
            // the identity row's id and userId and the register log's userId.
            user.setId(RedisSEQ.UUID());

            // 验证手机号
            if (StringUtils.isBlank(user.getMobile())) {
                // A blank mobile fails with 010074, and a mobile not matching mobilePattern fails
                // with 010075; either throw stops the batch before the insert.
                throw OdyExceptionFactory.businessException("010074");
            }
            if (StringUtils.isNotBlank(user.getMobile())
                    && (!mobilePattern.matcher(user.getMobile()).matches())) {
                throw OdyExceptionFactory.businessException("010075");
            }
            // A fresh salt is made for each user. The stored password is getSecretPassWord of the
            // plain password and that salt, and the salt and its update time are stored alongside
            // it.
            String bSalt = PassWordUtils.getSalt();
            if (StringUtils.isBlank(user.getPassword()))
                user.setPassword(PassWordUtils.getRandomPassword());
            user.setPassword(PassWordUtils.getSecretPassWord(user.getPassword(), bSalt));
            user.setbSalt(bSalt);
            user.setbSaltUpdateTime(new Date());
            // Missing availability and member type default to 1, so every user has a member type
            // key for the lookups below.
            if (user.getIsAvailable() == null)
                user.setIsAvailable(1);
            if (user.getMemberType() == null)
                user.setMemberType(1);
        });

        log.debug("开始批量插入用户信息");
        // Core user rows go in first, holding the hashed password and the ids set above.
        userCoreMapper.batchInsert(users);
        log.debug("批量插入用户信息完成");

        List<UUserIdentityPO> uUserIdentityPOList = new ArrayList<>();
        List<URegistLogPO> uRegistLogPOList = new ArrayList<>();

        // 批量查询会员等级
        Set<Integer> memberTypes = users.stream().map(User::getMemberType).collect(Collectors.toSet());
        // memberTypes holds each distinct type once. The type rows and base level rows below are
        // loaded for those types and the current company, and the level map is keyed by the type
        // as a String. toMap throws IllegalStateException if a type comes back twice.
        // memberTypeCountMap counts users per type, so types 1, 1, 2 give {1=2, 2=1}.
        log.debug("入参用户类型：{}", JSON.toJSONString(memberTypes));
        // 用户类型数据
        Map<Integer, MemberTypeVO> memberTypeMap  = memberTypeMapper.listMemberTypeByTypes(memberTypes, SystemContext.getCompanyId())
                .stream().collect(Collectors.toMap(MemberTypeVO::getType, Function.identity()));
        // 等级数据
        Map<String, UcMembershipLevelVO> levelMap = ucMembershipLevelMapper.listBaseLevelByMemberTypes(memberTypes, SystemContext.getCompanyId())
                .stream().collect(Collectors.toMap(UcMembershipLevelVO::getMemberType, Function.identity()));
        // 用户类型进行分组，用于更新统计信息
        Map<Integer, Long> memberTypeCountMap = users.stream()
                .collect(Collectors.groupingBy(User::getMemberType, Collectors.counting()));

        // Builds one identity row and one register log row per user. Each user's member type must
        // have both a type row and a base level row for the company; otherwise the map lookup
        // returns null, the dereference throws, and the batch fails.
        users.forEach(user->{
            Long userId = user.getId();

            // u_user_identity
            UUserIdentityPO uUserIdentityPO = new UUserIdentityPO();
            // The mobile is stored encrypted with AESUtil3, the same form the duplicate check in
            // batchRegisterWithTx queries by.
            uUserIdentityPO.setMobile(AESUtil3.encrypt(user.getMobile()));
            // A blank nickname becomes user_ followed by the result of
            // PassWordUtils.getRandomNum(10).
            if (StringUtils.isBlank(user.getNickname()))
                uUserIdentityPO.setNickname("user_" + PassWordUtils.getRandomNum(10));
            else
                uUserIdentityPO.setNickname(user.getNickname());
            // Only a null picture takes the default; an empty string is kept as given.
            if (user.getHeadPicUrl() == null){
                uUserIdentityPO.setHeadPicUrl(defaultHeadPic);
            } else{
                uUserIdentityPO.setHeadPicUrl(user.getHeadPicUrl());
            }
            uUserIdentityPO.setIsAvailable(user.getIsAvailable());
            if (uUserIdentityPO.getSex() == null)
                uUserIdentityPO.setSex(SexEnum.NULL.getValue());
            DateUtil.setUserBirthday(uUserIdentityPO);
            uUserIdentityPO.setId(userId);
            uUserIdentityPO.setUserId(userId);
            uUserIdentityPO.setIdentityTypeCode(user.getIdentityTypeCode());
            uUserIdentityPO.setCompanyId(SystemContext.getCompanyId());
            if (user.getCreateTime() != null)
                uUserIdentityPO.setCreateTime(user.getCreateTime());
            else
                uUserIdentityPO.setCreateTime(new Timestamp(System.currentTimeMillis()));
            uUserIdentityPO.setNormalInviteUserId(user.getInviteUserId());
            if (user.getCreateTime() != null) {
                uUserIdentityPO.setCreateTime(user.getCreateTime());
            } else {
                uUserIdentityPO.setCreateTime(new Timestamp(System.currentTimeMillis()));
            }
            uUserIdentityPO.setCreateUsername(user.getCreateUsername());

            // Every row created here is marked with source type 0 and as a new member.
            uUserIdentityPO.setSourceType(0);
            uUserIdentityPO.setIsNewMember(1);
            // 获取用户类型对象
            uUserIdentityPO.setMemberTypeId(memberTypeMap.get(user.getMemberType()).getId());
            // 获取会员等级对象
            uUserIdentityPO.setMemberLevelId(levelMap.get(String.valueOf(user.getMemberType())).getId());
            uUserIdentityPO.setEducation(user.getEducation());
            uUserIdentityPO.setAnimalSign(user.getAnimalSign());
            uUserIdentityPO.setConstellation(user.getConstellation());
            // extField1 is converted through its string form, so a value that does not parse as an
            // integer throws NumberFormatException.
            if (user.getExtField1() != null)
                uUserIdentityPO.setExtField1(Integer.parseInt(user.getExtField1().toString()));
            uUserIdentityPO.setNormalInviteUserId(user.getNormalInviteUserId());
            // Store binding is copied only for a non-null, non-zero store id; 0 counts as no
            // store.
            if (user.getStoreId() != null && user.getStoreId() != 0) {
                uUserIdentityPO.setBoundStoreId(user.getStoreId());
                uUserIdentityPO.setBoundStoreCode(user.getStoreCode());
                uUserIdentityPO.setBoundStoreName(user.getStoreName());
            }
            uUserIdentityPOList.add(uUserIdentityPO);

            // u_registe_log
            URegistLogPO uRegistLogPO = new URegistLogPO();
            uRegistLogPO.setUserId(user.getId());
            uRegistLogPO.setStatus(1);
            uRegistLogPO.setDeviceId(user.getDeviceId());
            uRegistLogPO.setBrowser(user.getBrowser());
            uRegistLogPO.setIp(user.getUserIp());
            // Clearing the password before serializing keeps the hash out of the register log
            // param. It also leaves the caller's User, and the MQ messages sent later, without a
            // password.
            user.setPassword(null);
            uRegistLogPO.setParam(JSON.toJSONString(user));

            uRegistLogPO.setCompanyId(SystemContext.getCompanyId());
            uRegistLogPOList.add(uRegistLogPO);
        });

        log.debug("批量新增用户详情");
        // Identity rows are inserted in one batch only after all rows are built, so a failed
        // lookup above stops the method before this write.
        uUserIdentityManage.batchAddWithTx(uUserIdentityPOList);
        log.debug("批量新增用户详情完成");

        List<Long> userIds = users.stream().map(User::getId).collect(Collectors.toList());

        // 初始化成长值账户
        UserAccountPO growthAccount = new UserAccountPO();
        // Each account object carries the whole id list, so one call per account type covers the
        // batch; growth and point accounts are the two created here.
        growthAccount.setEntityIds(userIds);
        growthAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
        growthAccount.setType(AccountTypeEnum.GROWTH.getValue());
        growthAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
        log.debug("批量新增成长值账户");
        userAccountService.batchAddIfNotExistWithTx(growthAccount);
        log.debug("批量新增成长值账户完成");
        // 初始化积分账户
        UserAccountPO indenAccount = new UserAccountPO();
        indenAccount.setEntityIds(userIds);
        indenAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
        indenAccount.setType(AccountTypeEnum.POINT.getValue());
        indenAccount.setSubType(AccountTypeEnum.POINT.getSubType());
        log.debug("批量新增积分账户");
        userAccountService.batchAddIfNotExistWithTx(indenAccount);
        log.debug("批量新增积分账户完成");

        log.debug("处理mq");
        users.forEach(user->{
            //更新会员统计信息
            userMapper.updateMemberType(memberTypeCountMap.entrySet().stream().map(item -> {
                MemberTypePO po = new MemberTypePO();
                po.setType(item.getKey());
                po.setMemberCount(item.getValue());
                return po;
            }).collect(Collectors.toList()));
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, user);
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, user);
            sendMqService.sendMq(MqProduceTopicEnum.CRM_REGISTER, user);
        });
        log.debug("处理mq完成");

        // These steps run on the thread pool, so the caller does not wait for them. The Spring
        // transaction is bound to the calling thread, so failures here do not roll back the
        // inserts, and the task may run before that transaction commits.
        threadPoolExecutor.execute(() -> {
            log.debug("批量插入用户操作日志");
            userActionLogManage.batchInsertUserActionLog(users, UserActionLogEnum.register.getType());
            log.debug("批量插入用户操作日志完成");

            log.debug("批量插入注册日志");
            userMapper.batchAddRegisterLogs(uRegistLogPOList);
            log.debug("批量插入注册日志完成");

            log.debug("处理短信，站内信");
            socialFacade.batchSendMessageRegisterSuccess(users);
            log.debug("处理短信，站内信完成");
        });

        return uUserIdentityPOList;
    }

    /**
     * Sets isAvailable to LOG_OFF by id on both the user row and the identity row, naming only
     * that field in each update, then passes the same param to unionLoginMapper.logOff.
     */
    @Override
    public void logoffWithTx(User param) {
        UUserPO uUserPO = new UUserPO();
        uUserPO.setId(param.getId());
        uUserPO.setIsAvailable(UserAvailableEnum.LOG_OFF.getValue());
        userManage.updateFieldsByIdWithTx(uUserPO, "isAvailable");

        UUserIdentityPO uUserIdentityPO = new UUserIdentityPO();
        uUserIdentityPO.setId(param.getId());
        uUserIdentityPO.setIsAvailable(UserAvailableEnum.LOG_OFF.getValue());
        uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentityPO, "isAvailable");

        unionLoginMapper.logOff(param);
    }
}

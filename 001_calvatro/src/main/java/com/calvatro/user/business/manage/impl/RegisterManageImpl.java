/*
 * Registers users by mobile number and can bind a registered user to a channel; it also logs users
 * off and checks channel codes. registerWithTx runs batchRegisterWithTx on a single user, then
 * attaches the channel. batchRegisterWithTx copies the stored id onto any input whose mobile
 * already exists and passes only new mobiles to batchCreateUserWithTx. That method assigns ids and
 * hashes passwords, then writes user, identity and account rows and member-type counts and sends
 * queue messages. It hands action logs, register logs and success messages to a thread pool. Input
 * User objects are changed in place and returned to the caller.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.application.common.ThreadPoolExecutor;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.user.business.common.facade.social.SocialFacade;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UnionLoginMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.manage.UserActionLogManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.enums.UserActionLogEnum;
import com.calvatro.user.model.enums.UserAvailableEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.MemberTypePO;
import com.calvatro.user.model.po.URegistLogPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.po.UserAccountPO;
import com.calvatro.user.model.po.common.BasePO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.ChannelVO;
import com.calvatro.user.model.vo.UUserVO;

import java.sql.SQLIntegrityConstraintViolationException;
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

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("registerManage")
public class RegisterManageImpl implements RegisterManage{

    private static final Logger logger = LoggerFactory.getLogger(RegisterManage. class);

    /**
     * Requires the whole string to be eleven digits starting with 1, since matches() is anchored:
     * "13800000000" passes, while "+8613800000000" and "1380000000" fail.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("1[0-9]{10}");

    @Autowired
    private UnionLoginMapper unionLoginMapper;
    @Autowired
    private UserManage userManage;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Autowired
    private UUserIdentityMapper uUserIdentityMapper;
    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private MemberTypeMapper memberTypeMapper;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private UcMembershipLevelMapper ucMembershipLevelMapper;
    /**
     * Runs the post-registration work of batchCreateUserWithTx on another thread, outside the
     * caller's transaction, which Spring binds to a thread.
     */
    @Autowired
    private ThreadPoolExecutor threadPoolExecutor;
    @Autowired
    private SocialFacade socialFacade;
    @Autowired
    private UserActionLogManage userActionLogManage;
    @Autowired
    private SendMqService sendMqService;

    /**
     * Source of the default avatar URL read under the key "avatarSetting" when a new user has no
     * head picture.
     */
    @Autowired
    private PageInfoManager pageInfoManager;

    @Autowired
    private UserCoreMapper userCoreMapper;

    @Resource
    private UUserChannelMapper uUserChannelMapper;

    @Resource
    private ChannelMapper channelMapper;

    @Override
    @Transactional(value = "ouserTxManage",rollbackFor = Exception.class)
    public User registerWithTx(User userDto) {

        List<User> users = batchRegisterWithTx(Collections.singletonList(userDto));

        // Channel code must be numeric text here, as it is parsed with Integer.parseInt and a
        // non-numeric value throws NumberFormatException.
        if (userDto.getBoolChannel()){

            UUserChannel uUserChannel = userMapper.queryUserChannelById(users.get(0).getId(), Integer.parseInt(userDto.getChannelCode()));

            // A channel binding whose destroy status is YES blocks registration on that channel
            // with business error 010125; a missing binding or any other status continues.
            if (uUserChannel != null && TinyTypeEnum.YES.getValue().equals(uUserChannel.getDestroyStatus())) {

                throw OdyExceptionFactory.businessException("010125");
            }

            //判断渠道插入是否存在，不存在则是新渠道注册需要再插入一条渠道信息
            if (uUserChannelMapper.selectUserChannelByUserIdAndChannelId(users.get(0).getId(), Integer.valueOf(Integer.parseInt(userDto.getChannelCode()))) == 0) {
                UUserChannel channel = new UUserChannel();
                channel.setChannelId(Integer.parseInt(userDto.getChannelCode()));
                channel.setUserId(users.get(0).getId());
                // Without a sysCode on the input, the channel row looks one up from the channel
                // code, so that code must exist in the channel table.
                if (userDto.getSysCode() == null) {
                    ChannelVO channelVO = new ChannelVO();
                    channelVO.setChannelCode(userDto.getChannelCode());
                    ChannelVO vo = channelMapper.queryBySysCode(channelVO);
                    channel.setSysCode(vo.getSysCode());
                } else {
                    channel.setSysCode(userDto.getSysCode());
                }
                channel.setStatus(1);
                channel.setRegisterTime(new Date());
                channel.setIsDeleted(0);
                // Every binding created here is written with company id 2915 and source type 0,
                // independent of SystemContext.
                channel.setCompanyId(2915L);
                channel.setSourceType(0);
                // The third-party user number falls back to the channel code when no outRelationId
                // is given.
                channel.setThirdUserNo(null == userDto.getOutRelationId() ? userDto.getChannelCode() : userDto.getOutRelationId());
                // When the sysCode maps to a member type, the binding gets that type and its base
                // membership level for the current company; otherwise both stay unset.
                MemberTypeVO dto = memberTypeMapper.getType(channel.getSysCode());

                if (null != dto) {
                    UcMembershipLevelVO vo = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
                    channel.setMemberTypeId(dto.getId());
                    channel.setMemberLevelId(vo.getId());
                }
                try {
                    uUserChannelMapper.batchAdd(new BatchInsertParam(Collections.singletonList(channel)));
                } catch (Exception e) {
                    // The driver exception arrives wrapped, so the cause is examined rather than
                    // the exception itself.
                    Throwable cause = e.getCause();
                    if (cause instanceof SQLIntegrityConstraintViolationException) {
                        String errMsg = ((SQLIntegrityConstraintViolationException) cause).getMessage();
                        // A duplicate on the unique index for user and channel means the binding
                        // already exists, perhaps from a concurrent request, so the user is
                        // returned as registered. Every other failure becomes business error
                        // 050139.
                        if (StringUtils.isNotBlank(errMsg) && errMsg.indexOf("uk_idx_userid_delete_channelid") != -1) {
                            logger.error("mysql唯一索引重复,UUserChannel{}", errMsg.toString());
                            return users.get(0);
                        } else {
                            logger.error("e.getMessage:{}", e.getMessage());
                            throw OdyExceptionFactory.businessException("050139");
                        }
                    }else{
                        logger.error("e.getMessage:{}", e.getMessage());
                        throw OdyExceptionFactory.businessException("050139");
                    }
                }
            }
        }
        return users.get(0);
    }

    @Override
    public List<User> batchRegisterWithTx(List<User> userDtos) {
        if (userDtos.isEmpty()) {
            return userDtos;
        }
        List<User> newUsers = new ArrayList<>();
        for (User userDto : userDtos) {
            //手机号已注册则取已有用户
            UUserVO user = userManage.get(new Q<UUserPO>("id").eq("mobile", AESUtil3.encrypt(userDto.getMobile())));
            if (user != null) {
                userDto.setId(user.getId());
            } else {
                newUsers.add(userDto);
            }
        }

        logger.debug("没有密码的用户生成随机密码");
        newUsers.forEach(i -> {
            // Blank passwords are filled before creation; batchCreateUserWithTx hashes whatever
            // password is present.
            if (StringUtils.isBlank(i.getPassword())) {
                i.setPassword(PassWordUtils.getRandomPassword());
            }
        });

        batchCreateUserWithTx(newUsers);
        return userDtos;
    }

    @Override
    public List<UUserIdentityPO> batchCreateUserWithTx(List<User> newUsers) {
        if (newUsers.isEmpty()) {
            logger.debug("没有需要新增的用户");
            return Collections.emptyList();
        }
        logger.debug("batchCreateUserWithTx begin,paramSize:{}", newUsers.size());
        // A missing avatar setting is only logged; users without a head picture then get a blank
        // or null URL.
        String headUrl = pageInfoManager.getStringByKey("avatarSetting");
        if (StringUtils.isNotBlank(headUrl)) {
            logger.debug("defaultHeadPic:{}", headUrl);
        } else {
            logger.error("获得用户默认头像配置失");
        }

        logger.debug("参数校验");
        newUsers.forEach(i -> {
            // Ids come from RedisSEQ before validation, so a failing mobile aborts the whole batch
            // before any insert.
            i.setId(RedisSEQ.UUID());
            if (StringUtils.isBlank(i.getMobile())) {
                throw OdyExceptionFactory.businessException("010074", new Object[]{});
            }
            if (StringUtils.isNotBlank(i.getMobile()) && !MOBILE_PATTERN.matcher(i.getMobile()).matches()) {
                throw OdyExceptionFactory.businessException("010075", new Object[]{});
            }
            // Each user gets a fresh salt, stored with its update time next to the salted hash, so
            // the plain password is gone after this loop.
            String salt = PassWordUtils.getSalt();
            if (StringUtils.isBlank(i.getPassword())) {
                i.setPassword(PassWordUtils.getRandomPassword());
            }
            i.setPassword(PassWordUtils.getSecretPassWord(i.getPassword(), salt));
            i.setbSalt(salt);
            i.setbSaltUpdateTime(new Date());
            // Defaults: available = 1 and memberType = 1 when the caller left them null.
            if (i.getIsAvailable() == null) {
                i.setIsAvailable(1);
            }
            if (i.getMemberType() == null) {
                i.setMemberType(1);
            }
        });

        logger.debug("开始批量插入用户信息");
        userCoreMapper.batchInsert(newUsers);
        logger.debug("批量插入用户信息完成");

        List<UUserIdentityPO> insertIdentities = new ArrayList<>();
        List<URegistLogPO> registerLogs = new ArrayList<>();
        // Collects the distinct member types of the batch so type and base-level rows are fetched
        // in one query each.
        Set<Integer> memberTypes = newUsers.stream().map(User::getMemberType).collect(Collectors.toSet());
        logger.debug("入参用户类型：{}", JSON.toJSONString(memberTypes));
        List<MemberTypeVO> memberTypeVos = memberTypeMapper.listMemberTypeByTypes(memberTypes, SystemContext.getCompanyId());
        // toMap throws IllegalStateException if the query returns two rows for the same type.
        Map<Integer, MemberTypeVO> memberTypeMap = memberTypeVos.stream().collect(Collectors.toMap(MemberTypeVO::getType, Function.identity()));
        List<UcMembershipLevelVO> levels = ucMembershipLevelMapper.listBaseLevelByMemberTypes(memberTypes, SystemContext.getCompanyId());
        Map<Integer, UcMembershipLevelVO> levelMap = levels.stream().collect(Collectors.toMap(UcMembershipLevelVO::getMemberType, Function.identity()));
        // Counts users per member type, e.g. three users of type 1 and one of type 2 give {1=3,
        // 2=1}, later passed to updateMemberType.
        Map<Integer, Long> memberTypeGroup = newUsers.stream().collect(Collectors.groupingBy(User::getMemberType, Collectors.counting()));

        newUsers.forEach(i -> {
            Long userId = i.getId();
            UUserIdentityPO identity = new UUserIdentityPO();
            identity.setMobile(AESUtil3.encrypt(i.getMobile()));
            if (StringUtils.isBlank(i.getNickname())) {
                // Generated nicknames take the form "user_" followed by ten random digits.
                identity.setNickname("user_" + PassWordUtils.getRandomNum(10));
            } else {
                identity.setNickname(i.getNickname());
            }
            if (i.getHeadPicUrl() == null) {
                identity.setHeadPicUrl(headUrl);
            } else {
                identity.setHeadPicUrl(i.getHeadPicUrl());
            }
            identity.setIsAvailable(i.getIsAvailable());

            if (identity.getSex() == null) {
                identity.setSex(SexEnum.NULL.getValue());
            }

            DateUtil.setUserBirthday(identity);

            identity.setId(userId);
            identity.setUserId(userId);
            identity.setIdentityTypeCode(i.getIdentityTypeCode());
            identity.setCompanyId(SystemContext.getCompanyId());
            identity.setCreateTime(i.getCreateTime());
            identity.setNormalInviteUserId(i.getInviteUserId());

            // Keeps a caller-supplied create time, for example from an import, and otherwise
            // stamps the current time.
            if (i.getCreateTime() != null) {
                identity.setCreateTime(i.getCreateTime());
            } else {
                identity.setCreateTime(new Timestamp(System.currentTimeMillis()));
            }

            identity.setCreateUsername(i.getCreateUsername());
            identity.setSourceType(0);
            identity.setIsNewMember(1);
            // Assumes every member type in the batch has both a type row and a base-level row for
            // the company; a missing one makes get return null here.
            identity.setMemberTypeId(memberTypeMap.get(i.getMemberType()).getId());
            identity.setMemberLevelId(levelMap.get(i.getMemberType()).getId());
            identity.setEducation(i.getEducation());
            identity.setAnimalSign(i.getAnimalSign());
            identity.setConstellation(i.getConstellation());
            if (i.getExtField1() != null) {
                // extField1 must print as an integer, otherwise parseInt throws and the batch
                // aborts.
                identity.setExtField1(Integer.parseInt(i.getExtField1().toString()));
            }
            identity.setNormalInviteUserId(i.getNormalInviteUserId());
            // A store id of zero is treated like no store, so no store binding is copied.
            if (i.getStoreId() != null && !(i.getStoreId() == 0)) {
                identity.setBoundStoreId(i.getStoreId());
                identity.setBoundStoreCode(i.getStoreCode());
                identity.setBoundStoreName(i.getStoreName());
            }
            insertIdentities.add(identity);

            URegistLogPO registerLogPo = new URegistLogPO();
            registerLogPo.setUserId(i.getId());
            registerLogPo.setStatus(1);
            registerLogPo.setDeviceId(i.getDeviceId());
            registerLogPo.setBrowser(i.getBrowser());
            registerLogPo.setIp(i.getUserIp());
            // Clears the hashed password from the User before it is published on the queue, handed
            // to the async task and returned.
            i.setPassword(null);
            // The register log stores the identity as JSON; the password is not part of that
            // object.
            registerLogPo.setParam(JSON.toJSONString(identity));
            registerLogPo.setCompanyId(SystemContext.getCompanyId());
            registerLogs.add(registerLogPo);
        });


        logger.debug("批量新增用户详情");
        uUserIdentityMapper.adduserWithTx(insertIdentities);
        logger.debug("批量新增用户详情完成");
        // Ids are read after the first loop set them, so they match the inserted user and identity
        // rows.
        List<Long> userIds = newUsers.stream().map(BasePO::getId).collect(Collectors.toList());
        // 批量新增用户的成长值、积分账户
        UserAccountPO userAccount = new UserAccountPO();
        userAccount.setEntityIds(userIds);
        userAccount.setEntityType(AccountTypeEnum.GROWTH.getEntityType());
        userAccount.setType(AccountTypeEnum.GROWTH.getValue());
        userAccount.setSubType(AccountTypeEnum.GROWTH.getSubType());
        // The first user's sysCode is applied to the accounts of the whole batch.
        userAccount.setSysCode(newUsers.get(0).getSysCode());
        logger.debug("批量新增成长值账户");
        // Delegates to a method that adds accounts only where they do not exist, so an id already
        // holding an account is skipped.
        userAccountService.batchAddIfNotExistWithTx(userAccount);
        logger.debug("批量新增成长值账户完成");

        userAccount = new UserAccountPO();
        userAccount.setEntityIds(userIds);
        userAccount.setEntityType(AccountTypeEnum.POINT.getEntityType());
        userAccount.setType(AccountTypeEnum.POINT.getValue());
        userAccount.setSubType(AccountTypeEnum.POINT.getSubType());
        userAccount.setSysCode(newUsers.get(0).getSysCode());
        logger.debug("批量新增积分账户");
        userAccountService.batchAddIfNotExistWithTx(userAccount);
        logger.debug("批量新增积分账户完成");


        logger.debug("处理mq");
        // Adds the per-type counts from memberTypeGroup, e.g. {type 1, count 3} and {type 2, count
        // 1}.
        userMapper.updateMemberType(memberTypeGroup.entrySet().stream().map(j -> {
            MemberTypePO one = new MemberTypePO();
            one.setType(j.getKey());
            one.setMemberCount(j.getValue());
            return one;
        }).collect(Collectors.toList()));
        // Each new user is published three times, as an ouser register event, an ouser update
        // event and a CRM register event.
        newUsers.forEach(i -> {
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, i);
            sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, i);
            sendMqService.sendMq(MqProduceTopicEnum.CRM_REGISTER, i);
        });
        logger.debug("处理mq完成");
        // Runs on the pool thread after this method returns. A failure there does not roll back
        // the registration, and the logs may be written before the transaction commits.
        threadPoolExecutor.execute(() -> {
            logger.debug("批量插入用户操作日志");
            userActionLogManage.batchInsertUserActionLog(newUsers, UserActionLogEnum.register.getType());
            logger.debug("批量插入用户操作日志完成");

            logger.debug("批量插入注册日志");
            userMapper.batchAddRegisterLogs(registerLogs);
            logger.debug("批量插入注册日志完成");

            logger.debug("处理短信，站内信");
            socialFacade.batchSendMessageRegisterSuccess(newUsers);
            logger.debug("处理短信，站内信完成");
        });
        return insertIdentities;
    }


    @Override
    public void logoffWithTx(User param) {
        //注销用户
        UUserPO uUserPO = new UUserPO();
        uUserPO.setId(param.getId());
        uUserPO.setIsAvailable(UserAvailableEnum.LOG_OFF.getValue());
        userManage.updateFieldsByIdWithTx(uUserPO,"isAvailable");

        //注销用户详情
        UUserIdentityPO uUserIdentityPO = new UUserIdentityPO();
        uUserIdentityPO.setId(param.getId());
        uUserIdentityPO.setIsAvailable(UserAvailableEnum.LOG_OFF.getValue());
        uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentityPO,"isAvailable");


        unionLoginMapper.logOff(param);
    }

    @Override
    public Boolean matcherChannelCode(String code) {

        // Uses company id 2915 when SystemContext has none. The result is true only when a code
        // for that company equals the argument exactly; a null argument gives false.
        List<String> list = channelMapper.queryChannelCode(SystemContext.getCompanyId() == null ? 2915L : SystemContext.getCompanyId());
        return list.stream().filter(s -> s.equals(code)).findAny().isPresent();
    }

}

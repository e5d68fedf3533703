/*
 * Reads and updates user accounts through several mappers and manage services. Base info gets a
 * channel name and a date-only birthday. Channel lists are deduplicated and mapped to Channel
 * values. Account info combines the user row, a status label, a formatted creation time and social
 * login records. Writes split fields between the user and identity records: a status change goes
 * to both and is then announced on an MQ topic, while profile fields go through the write manage
 * and the identity mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.ouser.center.model.dto.UserInputDTO;
import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.input.UserDetailInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.UserAccountOutDTO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.ouser.center.model.vo.Channel;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UUnionLoginMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserDetailMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UUserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserManageImpl extends OdyEntityService<UUserPO, UUserVO, PageQueryArgs, QueryArgs, UserCoreMapper> implements UserManage {

    /**
     * Only its pattern is used; getAccountInfoById builds a new formatter from it on each call
     * instead of formatting with this shared instance.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Autowired
    private UserDetailMapper userDetailMapper;
    /**
     * updateUserStatus calls updateFieldsByIdWithTx through this injected bean rather than
     * directly on this object.
     */
    @Autowired
    private UserManage userManage;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Autowired
    private UserCoreMapper userCoreMapper;
    @Autowired
    private SendMqService sendMqService;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private UserWriteManage userWriteManage;
    @Autowired
    private UUnionLoginMapper uUnionLoginMapper;
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    @Autowired
    private StoreManage storeManage;

    protected UserCoreMapper getUserCoreMapper() {
        return userCoreMapper;
    }

    protected BaseSelectMapper getMapper() {
        return getUserCoreMapper();
    }

    @Override
    public UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userDetailInfoVO) {
        // The channel name is set only when a channel id is present and Channel.transform maps it;
        // an unknown id leaves the name unset.
        UserDetailInfoVO baseInfoById = userDetailMapper.getUserBaseInfoById(userDetailInfoVO);
        if (baseInfoById != null && baseInfoById.getChannelId() != null) {
            Channel channel = Channel.transform(baseInfoById.getChannelId());
            if (channel != null) {
                baseInfoById.setChannelName(channel.getChannelName());
            }
        }

        // Keeps the first 10 characters, so a yyyy-MM-dd HH:mm:ss value becomes yyyy-MM-dd; a
        // non-empty birthday needs at least 10 characters here.
        if (baseInfoById != null && StringUtils.isNotEmpty(baseInfoById.getBirthday())) {
            baseInfoById.setBirthday(baseInfoById.getBirthday().substring(0, 10));
        }
        return baseInfoById;
    }

    @Override
    public List<Channel> getChannelsByUserId(Long userId) {
        List<Channel> channelList = new ArrayList<>();
        List<Integer> channelIds = userDetailMapper.getChannelsByUserId(userId);
        if (channelIds != null && channelIds.size() > 0) {
            // A repeated id yields one Channel, and ids that transform cannot map are dropped;
            // null or empty input returns an empty list.
            channelList = channelIds.stream().distinct().map(channelId -> Channel.transform(channelId)).filter(Objects::nonNull).collect(Collectors.toList());
        }
        return channelList;
    }

    @Override
    public UserAccountOutDTO getAccountInfoById(UserActionLogInDto inDto) {
        // An unknown user id returns an empty DTO rather than null.
        UserAccountOutDTO outDto = new UserAccountOutDTO();
        User user = userMapper.selectByPrimaryKey(inDto.getUserId());
        if (user != null) {
            outDto.setUserId(user.getId());
            if (null != user.getIsAvailable()) {
                outDto.setIsAvailable(user.getIsAvailable());
                // Only 0 and 1 get a status label; any other value is copied to isAvailable but
                // leaves userStatus unset.
                if (user.getIsAvailable() == 0) {
                    outDto.setUserStatus("禁用");
                }
                if (user.getIsAvailable() == 1) {
                    outDto.setUserStatus("已启用");
                }
            }
            if (StringUtils.isNotEmpty(user.getUsername())) {
                outDto.setUserName(user.getUsername());
            }
            if (StringUtils.isNotEmpty(user.getMobile())) {
                outDto.setMobile(user.getMobile());
            }
            if (null != user.getCreateTime()) {
                // A new SimpleDateFormat is made from the field's pattern on each call, so
                // concurrent calls never share one mutable formatter.
                outDto.setCreateTime(new SimpleDateFormat(dateTimeFormat.toPattern()).format(user.getCreateTime()));
            }
            outDto.setSocialMediaAccounts(uUnionLoginMapper.selectByUserId(inDto.getUserId()));
        }
        return outDto;
    }


    @Override
    public boolean updateUserStatus(UserInputDTO inputDTO) {
        UUserPO user = new UUserPO();
        user.setId(inputDTO.getUserId());
        user.setIsAvailable(inputDTO.getStatus());
        // The user row and the identity record with the same id both get the new status; each
        // counts as a success only when exactly one row was updated.
        boolean flag = userManage.updateFieldsByIdWithTx(user, "isAvailable") == 1;
        UUserIdentityPO uUserIdentityPO = new UUserIdentityPO();
        uUserIdentityPO.setId(inputDTO.getUserId());
        uUserIdentityPO.setIsAvailable(inputDTO.getStatus());
        boolean updateUserIdentity = uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentityPO, "isAvailable") == 1;
        //建立消息对象，发送同步用户信息给关联系统
        ImmutableMap<String, Object> paramMap = ImmutableMap.of("userIds", Lists.newArrayList(inputDTO.getUserId()), "companyId", SystemContext.getCompanyId());
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, paramMap);
        // The non-short-circuit & combines both results, so the return is true only when both
        // updates hit one row.
        return flag & updateUserIdentity;
    }

    @Override
    public void updateUserInfo(UserDetailInfoInDTO userDetailInfoInDTO) {
        // Only nickname, birthday, sex and remarks are copied into the user DTO; its other fields
        // stay null.
        UserDto userDto = new UserDto();
        userDto.setId(userDetailInfoInDTO.getId());
        userDto.setNickname(userDetailInfoInDTO.getNickname());
        userDto.setBirthday(userDetailInfoInDTO.getBirthday());
        userDto.setSex(userDetailInfoInDTO.getSex());
        userDto.setRemarks(userDetailInfoInDTO.getRemarks());
        userWriteManage.updateUserWithTx(userDto);
        // The identity update is matched by user id and runs after the user update, so an
        // exception from updateUserWithTx stops it from running.
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userDetailInfoInDTO.getId());
        userIdentity.setConstellation(userDetailInfoInDTO.getConstellation());
        userIdentity.setEducation(userDetailInfoInDTO.getEducation());
        userIdentity.setAnimalSign(userDetailInfoInDTO.getAnimalSign());
        userIdentity.setPlatformRemark(userDetailInfoInDTO.getPlatformRemark());
        userIdentity.setShoppingGuiderRemark(userDetailInfoInDTO.getShoppingGuiderRemark());
        userIdentityMapper.updateUserIdentityByUserId(userIdentity);

    }
}

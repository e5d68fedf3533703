/*
 * Serves user profile, account, status, channel and registration operations on top of several
 * mappers, with UserCoreMapper as the mapper of the OdyEntityService base. Read methods load a
 * record and reshape it for display: codes become labels, dates are cut to a day, and ID card
 * numbers and mobiles are masked. Status writes go through the injected UserManage and
 * UUserIdentityManage beans and end with an OUSER_UPDATE message. checkUserIsNewOrOld joins
 * channel lookups with an order-count call to OrderDeliveryService to tell new users from old
 * ones. registerUserInfo builds a User from the request and passes it to RegisterManage.
 */
package com.calvatro.user.business.manage.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.UserInputDTO;
import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.input.UserDetailInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.UserAccountOutDTO;
import com.calvatro.ouser.center.model.po.UUnionLoginPO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.ouser.center.model.vo.Channel;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.UUnionLoginMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserDetailMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.UUserVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.oms.OrderDeliveryService;
import ody.soa.oms.request.GetPayOrdeNumberRequest;
import ody.soa.oms.response.PayOrderNumberResponse;
import ody.soa.ouser.request.RegisterUserInfoRequest;
import ody.soa.ouser.request.UserStatusIsNewOrOldRequest;
import ody.soa.ouser.response.RegisterUserInfoResponse;
import ody.soa.ouser.response.UserStatusIsNewOrOldResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserManageImpl extends OdyEntityService<UUserPO, UUserVO, PageQueryArgs, QueryArgs, UserCoreMapper> implements UserManage {

    /**
     * Formats user create times as full date and time in getAccountInfoById.
     */
    private final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Autowired
    private UserDetailMapper userDetailMapper;
    /**
     * This class's own UserManage interface, injected as a bean; updateUserStatusWithTx calls
     * updateFieldsByIdWithTx through it rather than through this.
     */
    @Autowired
    private UserManage userManage;
    @Autowired
    private UUserIdentityManage uUserIdentityManage;
    @Resource
    private UUserIdentityMapper uUserIdentityMapper;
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
    @Resource
    private UUserChannelMapper uUserChannelMapper;
    @Resource
    private OrderDeliveryService orderDeliveryService;
    @Autowired
    private RegisterManage registerManage;

    @Override
    public UserDetailInfoVO getUserInfoBySysCode(UserDetailInfoVO vo) {
        UserDetailInfoVO result = userDetailMapper.getUserInfoBySysCode(vo);
        if (result != null && result.getSex() != null) {
            // The stored sex is a numeric string; it is parsed and replaced by whatever
            // SexEnum.getByValue maps the code to, so a non-numeric value throws
            // NumberFormatException.
            result.setSex(SexEnum.getByValue(Integer.parseInt(result.getSex())));
        }
        if (result != null && StringUtils.isNotEmpty(result.getBirthday())) {
            // Keeps the first 10 characters, e.g. "1990-01-01 00:00:00" becomes "1990-01-01"; the
            // value must be at least 10 characters long.
            result.setBirthday(result.getBirthday().substring(0, 10));
        }
        return result;
    }

    @Override
    public UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO vo) {
        UserDetailInfoVO result = userDetailMapper.getUserBaseInfoById(vo);
        if (result == null) {
            return null;
        }
        if (result != null && result.getChannelId() != null) {
            String channelName = "";
            Integer channelId = result.getChannelId();
            result.setChannelName(channelName);
        }
        String idCard = result.getIdCard();
        // Only 18-character values are masked: the first and last three characters stay, e.g.
        // "123456789012345678" becomes "123************678". Any other length is returned
        // unchanged.
        if (StringUtils.isNotBlank(idCard) && idCard.length() == 18) {
            idCard = idCard.replaceAll("(\\d{3})\\d{12}(\\w{3})", "$1************$2");
            result.setIdCard(idCard);
        }
        if (result.getAddress() != null) {
        	// The address is read in AES-encrypted form and decrypted for the caller.
        	result.setAddress(AESUtil3.decrypt(result.getAddress()));
        }
        if (result.getSex() != null) {
            result.setSex(SexEnum.getByValue(Integer.parseInt(result.getSex())));
        }
        if (result != null && StringUtils.isNotEmpty(result.getBirthday())) {
            result.setBirthday(result.getBirthday().substring(0, 10));
        }
        return result;
    }

    @Override
    public List<Channel> getChannelsByUserId(Long userId) {
        List<Channel> channels = new ArrayList<>();
        List<Integer> channelIds = userDetailMapper.getChannelsByUserId(userId);
        if (channelIds != null && channelIds.size() > 0) {
        }
        return channels;
    }

    @Override
    public UserAccountOutDTO getAccountInfoById(UserActionLogInDto userActionLogInDto) {
        // A missing user yields an empty DTO, not null.
        UserAccountOutDTO result = new UserAccountOutDTO();
        User user = userMapper.selectByPrimaryKey(userActionLogInDto.getUserId());
        if (user != null) {
            result.setUserId(user.getId());
            if (null != user.getIsAvailable()) {
                result.setIsAvailable(user.getIsAvailable());
                // Only 0 and 1 get a status label; any other value sets isAvailable but leaves
                // userStatus unset.
                if (user.getIsAvailable() == 0) {
                    result.setUserStatus("禁用");
                }
                if (user.getIsAvailable() == 1) {
                    result.setUserStatus("已启用");
                }
            }
            if (StringUtils.isNotEmpty(user.getUsername())){
                result.setUserName(user.getUsername());
            }
            // An 11-character mobile keeps its first three and last four digits, e.g.
            // "12345678901" becomes "123****8901". Other lengths leave the DTO's mobile unset.
            if (StringUtils.isNotBlank(user.getMobile()) && user.getMobile().length() == 11) {
                String phone = user.getMobile();
                phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                result.setMobile(phone);
            }
            if (null != user.getCreateTime()) {
                result.setCreateTime(SDF.format(user.getCreateTime()));
            }
            // Attaches the user's linked social login records.
            List<UUnionLoginPO> list = uUnionLoginMapper.selectByUserId(userActionLogInDto.getUserId());
            result.setSocialMediaAccounts(list);
        }
        return result;
    }

    @Override
    public boolean updateUserStatusWithTx(UserInputDTO userInputDTO) {
        UUserPO uUserPO = new UUserPO();
        uUserPO.setId(userInputDTO.getUserId());
        uUserPO.setIsAvailable(userInputDTO.getStatus());
        // True only when exactly one user row was changed.
        boolean userUpdated = userManage.updateFieldsByIdWithTx(uUserPO, "isAvailable") == 1;

        UUserIdentityPO uUserIdentityPO = new UUserIdentityPO();
        // The identity record is addressed by the same id as the user.
        uUserIdentityPO.setId(userInputDTO.getUserId());
        uUserIdentityPO.setIsAvailable(userInputDTO.getStatus());
        boolean identityUpdated = uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentityPO, "isAvailable") == 1;

        // 发送用户变更消息
        ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(userInputDTO.getUserId()), "companyId", SystemContext.getCompanyId());
        // The message is sent whatever the two updates returned, and carries the user id in a list
        // plus the current company id.
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE, map);

        // Both updates have already run, so this only combines their results: true when each
        // changed exactly one row.
        return userUpdated & identityUpdated;
    }

    @Override
    public void updateUserInfo(UserDetailInfoInDTO userDetailInfoInDTO) {
        UserDto userDto = new UserDto();
        userDto.setId(userDetailInfoInDTO.getId());
        userDto.setNickname(userDetailInfoInDTO.getNickname());
        userDto.setBirthday(userDetailInfoInDTO.getBirthday());
        userDto.setSex(userDetailInfoInDTO.getSex());
        userDto.setRemarks(userDetailInfoInDTO.getRemarks());
        // Core user fields are written first; the identity extras below are a separate write keyed
        // by userId.
        userWriteManage.updateUserWithTx(userDto);
        UserIdentity userIdentity = new UserIdentity();
        userIdentity.setUserId(userDetailInfoInDTO.getId());
        userIdentity.setConstellation(userDetailInfoInDTO.getConstellation());
        userIdentity.setEducation(userDetailInfoInDTO.getEducation());
        userIdentity.setAnimalSign(userDetailInfoInDTO.getAnimalSign());

        userIdentity.setPlatformRemark(userDetailInfoInDTO.getPlatformRemark());
        userIdentity.setShoppingGuiderRemark(userDetailInfoInDTO.getShoppingGuiderRemark());
        userIdentityMapper.updateUserIdentityByUserId(userIdentity);
    }

    @Override
    public boolean updateUserChannelStatus(UserInputDTO param) {
        // Sets status on the row matching both userId and channelId; true only when exactly one
        // row changed.
        boolean channelUpdated = uUserChannelMapper.updateField(new UpdateFieldParam("status", param.getStatus())
                .eq("userId", param.getUserId()).eq("channelId", param.getChannelId())) == 1;
        return channelUpdated;
    }


    @Override
    public UserStatusIsNewOrOldResponse checkUserIsNewOrOld(UserStatusIsNewOrOldRequest userInputDTO) {
        // A null userId throws business exception 160205.
        if (userInputDTO.getUserId() != null) {
            UserStatusIsNewOrOldResponse response = new UserStatusIsNewOrOldResponse();
            response.setUserid(userInputDTO.getUserId());
            GetPayOrdeNumberRequest getPayOrdeNumberRequest = new GetPayOrdeNumberRequest();
            getPayOrdeNumberRequest.setUserId(userInputDTO.getUserId());
            if (null != userInputDTO.getSysCode()) {
                // With a sysCode, the user is new when that sysCode has no channel codes or no
                // paid orders across them.
                List<String> userChannelCode = uUserChannelMapper.getChannelCodesBySysCode(userInputDTO.getSysCode());
                if (CollectionUtils.isEmpty(userChannelCode)) {
                    response.setIsNewStatus(true);  // 未关联渠道的用户默认为新用户
                } else {
                    // All channel codes are sent in one order-count request.
                    getPayOrdeNumberRequest.setChannelCode(userChannelCode);
                    // 进行下单等状态查询
                    response.setIsNewStatus(getUserStatus(getPayOrdeNumberRequest));
                }
            } else {
                // 按渠道编码查询系统编码，逐个判断是否有下单
                List<String> userMallSysCodes = uUserChannelMapper.getUserSysCodesByChannelCodes(userInputDTO.getChannelCode());
                // Without a sysCode, the request's channel codes are mapped to sysCodes, and each
                // sysCode's channels are checked in turn.
                if (CollectionUtils.isEmpty(userMallSysCodes)) {
                    response.setIsNewStatus(true);
                } else {
                    // The same request object is reused, with its channel codes replaced on each
                    // pass. The first sysCode with zero paid orders makes the user new and returns
                    // at once; the user is old only if every sysCode has orders.
                    for (int i = 0; i < userMallSysCodes.size(); i++) {
                        List<String> userChannelCode = uUserChannelMapper.getChannelCodesBySysCode(userMallSysCodes.get(i));
                        getPayOrdeNumberRequest.setChannelCode(userChannelCode);
                        if (getUserStatus(getPayOrdeNumberRequest)) {
                            response.setIsNewStatus(true);
                            return response;
                        }
                    }
                    response.setIsNewStatus(false);
                }
            }
            return response;
        } else {
            throw OdyExceptionFactory.businessException("160205");
        }

    }

    @Override
    protected UserCoreMapper getMapper() {
        // Supplies the mapper that the OdyEntityService base uses for UUserPO operations.
        return userCoreMapper;
    }

    /**
     * Returns true (new user) when OrderDeliveryService reports zero paid orders for the request's
     * user and channel codes, false otherwise.
     */
    private Boolean getUserStatus(GetPayOrdeNumberRequest request) {
        InputDTO<GetPayOrdeNumberRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        PayOrderNumberResponse invoke = orderDeliveryService.getPayOrdeNumber(inputDTO).getData();
        // 根据是否下单判断用户状态
        if(invoke.getPayOrderNumber() == 0){
            // 新用户
            return true;
        }else{
            // 老用户
            return false;
        }
    }

    @Override
    public List<UUserChannel> findUserAuthSysCode(Long userId) {
        return uUserChannelMapper.list(new Q("sysCode").eq("userId", userId).eq("isDeleted", 0));
    }

    @Override
    public RegisterUserInfoResponse registerUserInfo(RegisterUserInfoRequest userInfoRequest){
        User user = new User();
        user.setMobile(userInfoRequest.getMobile());
        if (StringUtils.isBlank(userInfoRequest.getPassword())){
            // A blank or missing password is replaced by one from PassWordUtils.getRandomPassword.
            user.setPassword(PassWordUtils.getRandomPassword());
        } else {
            user.setPassword(userInfoRequest.getPassword());
        }

        user.setPlatformId(DomainContainer.getPlatformId());
        user.setMobile(userInfoRequest.getMobile());
        // Both the identity type and the sysCode are derived from the request's channel code.
        user.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(userInfoRequest.getChannelCode()));
        user.setSysCode(uUserChannelMapper.getSysCode(userInfoRequest.getChannelCode()));
        user.setBoolChannel(userInfoRequest.getBoolChannel());
        user.setChannelCode(userInfoRequest.getChannelCode());
        User registerResult = registerManage.registerWithTx(user);
        RegisterUserInfoResponse response = new RegisterUserInfoResponse();
        // Id, nickname, username and email are read from the user object built here, after
        // registerWithTx has had it; only the mobile comes from the returned User.
        response.setId(user.getId());
        response.setNickname(user.getNickname());
        response.setUsername(user.getUsername());
        response.setEmail(user.getEmail());
        response.setMobile(registerResult.getMobile());
        return response;
    }
}

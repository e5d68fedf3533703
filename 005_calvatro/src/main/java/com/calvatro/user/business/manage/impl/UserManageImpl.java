/*
 * Implements user management over the user, identity, user-channel and member-type tables. It
 * reads user detail and account data and masks it for display, and it switches user and
 * user-channel availability. It decides whether a user is new by asking the order service for
 * paid-order counts, and it registers users and binds them to channels with a member type and
 * level. It also checks or resets passwords against per-channel identities. The methods are
 * independent handlers that call injected mappers and services; several set the SystemContext
 * company id before querying, and registration and member updates refresh the MemberContainer
 * cache afterwards.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.support.base.db.EQ;
import com.calvatro.user.model.dto.UserCookie;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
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
import com.calvatro.user.business.dao.ChannelMapper;
import com.calvatro.user.business.dao.MemberTypeMapper;
import com.calvatro.user.business.dao.UUnionLoginMapper;
import com.calvatro.user.business.dao.UUserChannelMapper;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.dao.UcMembershipLevelMapper;
import com.calvatro.user.business.dao.UserCoreMapper;
import com.calvatro.user.business.dao.UserDetailMapper;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.dao.UserMapper;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.ChannelIdentityService;
import com.calvatro.user.business.manage.MemberRegisterManage;
import com.calvatro.user.business.manage.RegisterManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.enums.SexEnum;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.po.UChannelIdentityPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.utils.UserIdentityTypeUtil;
import com.calvatro.user.model.vo.UUserVO;
import com.calvatro.util.date.DatetimeUtils;

import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.oms.OrderDeliveryService;
import ody.soa.oms.request.GetPayOrdeNumberRequest;
import ody.soa.oms.response.PayOrderNumberResponse;
import ody.soa.ouser.request.RegisterUserInfoRequest;
import ody.soa.ouser.request.UserMemberInfoUpdateRequest;
import ody.soa.ouser.request.UserStatusIsNewOrOldRequest;
import ody.soa.ouser.response.RegisterUserInfoResponse;
import ody.soa.ouser.response.UserMemberInfoUpdateResponse;
import ody.soa.ouser.response.UserStatusIsNewOrOldResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: 用户主表
 */
@Service
public class UserManageImpl extends OdyEntityService<UUserPO, UUserVO, PageQueryArgs, QueryArgs, UserCoreMapper> implements UserManage {

    @Autowired
    private UserDetailMapper userDetailMapper;

    /**
     * Injected UserManage bean; the status update and the password lookups call through this
     * reference rather than directly on this.
     */
    @Autowired
    private UserManage userManage;

    @Autowired
    private UUserIdentityManage uUserIdentityManage;

    @Resource
    private UUserIdentityMapper uUserIdentityMapper;

    /**
     * Mapper handed to the base entity service through getMapper.
     */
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

    /**
     * Remote order service that getUserStatus asks for a user's paid-order count.
     */
    @Resource
    private OrderDeliveryService orderDeliveryService;

    @Autowired
    private RegisterManage registerManage;

    @Autowired
    private ChannelIdentityService channelIdentityService;

    /**
     * Performs member registration and the channel-identity writes that finish both password
     * flows.
     */
    @Autowired
    private MemberRegisterManage memberRegisterManage;

    @Autowired
    private ChannelMapper channelMapper;

    @Autowired
    private MemberTypeMapper memberTypeMapper;

    @Autowired
    private UcMembershipLevelMapper ucMembershipLevelMapper;

    /**
     * Resolves a channel code to its channel system code and lists that system's channel services.
     */
    @Autowired
    private SysChannelFacade sysChannelFacade;


    @Override
    public UserDetailInfoVO getUserInfoBySysCode(UserDetailInfoVO userDetailInfoVO) {
        UserDetailInfoVO result =userDetailMapper.getUserInfoBySysCode(userDetailInfoVO);
        if (result == null) {
            return result;
        }
        // Sex is read as a numeric string and turned into a SexEnum value, so a non-numeric value
        // throws NumberFormatException here.
        if (result.getSex() != null) {
            result.setSex(SexEnum.getByValue(Integer.parseInt(result.getSex())));
        }
        // Keeps only the date part, e.g. "1990-05-01 00:00:00" becomes "1990-05-01"; the value
        // needs at least 10 characters.
        if (StringUtils.isNotEmpty(result.getBirthday())) {
            result.setBirthday(result.getBirthday().substring(0, 10));
        }
        return result;
    }

    @Override
    public UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userDetailInfoVO) {
        UserDetailInfoVO result = userDetailMapper.getUserBaseInfoById(userDetailInfoVO);
        // The channel id is used as a channel code to look up a display name; the first matching
        // row supplies it, and "未知" is used when none matches.
        if (result != null&&result.getChannelId()!=null){
           ChannelPO channelPO = new ChannelPO();
           channelPO.setChannelCode(String.valueOf(result.getChannelId()));
            List<ChannelPO> channelPOS = channelMapper.queryChannelPage(channelPO);
            String channelName = "";
           if(CollectionUtils.isNotEmpty(channelPOS)){
               channelName = channelPOS.get(0).getChannelName();
           }else{
               channelName = "未知";
           }
           result.setChannelName(channelName);
        }
        if (result == null) {
            return result;
        }
        String idCard = result.getIdCard();
        // Masks an 18-character ID number, keeping the first and last three characters:
        // "110101199001011234" becomes "110************234". It matches only when the first 15
        // characters are digits, and \w lets the tail end in a letter such as X.
        if (StringUtils.isNotBlank(idCard) && idCard.length() ==18 ){
            idCard = idCard.replaceAll("(\\d{3})\\d{12}(\\w{3})", "$1************$2");
            result.setIdCard(idCard);
        }
        if (result.getAddress() != null) {
            // The address is stored AES-encrypted and is decrypted here before it is returned.
            result.setAddress(AESUtil3.decrypt(result.getAddress()));
        }
        if (result.getSex() != null) {
            result.setSex(SexEnum.getByValue(Integer.parseInt(result.getSex())));
        }
        if(result!=null&&StringUtils.isNotEmpty(result.getBirthday())){
            result.setBirthday(result.getBirthday().substring(0,10));
        }
        return result;
    }

    @Override
    public List<Channel> getChannelsByUserId(Long userId) {
        List<Channel> channels = new ArrayList<Channel>();
        List<Integer> channelIds = userDetailMapper.getChannelsByUserId(userId);
        if (channelIds != null && channelIds.size() > 0) {
        }
        return channels;
    }

    @Override
    public UserAccountOutDTO getAccountInfoById(UserActionLogInDto userActionLogInDto) {
        // When no user has the id, an empty DTO is returned rather than null.
        UserAccountOutDTO userAccountOutDTO = new UserAccountOutDTO();
        User user = userMapper.selectByPrimaryKey(userActionLogInDto.getUserId());
        if (user != null){
            userAccountOutDTO.setUserId(user.getId());
            if (null != user.getIsAvailable()) {
                userAccountOutDTO.setIsAvailable(user.getIsAvailable());
                // isAvailable 0 maps to the label "禁用" and 1 to "已启用"; any other value leaves
                // userStatus unset but still copies isAvailable.
                if (user.getIsAvailable() == 0) {
                    userAccountOutDTO.setUserStatus("禁用");
                }
                if (user.getIsAvailable() == 1) {
                    userAccountOutDTO.setUserStatus("已启用");
                }
            }
            if (StringUtils.isNotEmpty(user.getUsername())) {
                userAccountOutDTO.setUserName(user.getUsername());
            }
            // Masks an 11-character mobile number, keeping three leading and four trailing digits:
            // "13812345678" becomes "138****5678".
            if (StringUtils.isNotBlank(user.getMobile()) && user.getMobile().length() == 11) {
                String phone = user.getMobile();
                phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                userAccountOutDTO.setMobile(phone);
            }
            if (null != user.getCreateTime()) {
                userAccountOutDTO.setCreateTime(DatetimeUtils.formatDate(user.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
            }
            // Linked third-party login accounts are listed by user id and attached as they are,
            // including an empty result.
            List<UUnionLoginPO> list = uUnionLoginMapper.selectByUserId(userActionLogInDto.getUserId());
            userAccountOutDTO.setSocialMediaAccounts(list);
         }
        return userAccountOutDTO;
    }

    @Override
    public boolean updateUserStatusWithTx(UserInputDTO userInputDTO) {
        // The same status is written to the user row and to the identity row, and the identity row
        // is addressed by the user id as its primary key.
        UUserPO uUserPO = new UUserPO();
        uUserPO.setId(userInputDTO.getUserId());
        uUserPO.setIsAvailable(userInputDTO.getStatus());
        // The update counts as successful only when exactly one row changed.
        boolean bo1 = userManage.updateFieldsByIdWithTx(uUserPO,"isAvailable")==1;

        UUserIdentityPO uUserIdentityPO=new UUserIdentityPO();
        uUserIdentityPO.setId(userInputDTO.getUserId());
        uUserIdentityPO.setIsAvailable(userInputDTO.getStatus());
        boolean bo2=uUserIdentityManage.updateFieldsByIdWithTx(uUserIdentityPO,"isAvailable")==1;

        //发送用户更新消息
        ImmutableMap map = ImmutableMap.of("userIds", Lists.newArrayList(userInputDTO.getUserId()),
                                          "companyId", SystemContext.getCompanyId());
        // The OUSER_UPDATE message is sent whatever the two updates returned.
        sendMqService.sendMq(MqProduceTopicEnum.OUSER_UPDATE,map);
        // The non-short-circuit & changes nothing here because both updates have already run; the
        // result is true only if each touched exactly one row.
        return bo1 & bo2;
    }

    @Override
    public void updateUserInfo(UserDetailInfoInDTO userDetailInfoInDTO) {
        // 调用用户服务，修改基本信息
        UserDto userDto = new UserDto();
        userDto.setId(userDetailInfoInDTO.getId());
        userDto.setNickname(userDetailInfoInDTO.getNickname());
        userDto.setBirthday(userDetailInfoInDTO.getBirthday());
        userDto.setSex(userDetailInfoInDTO.getSex());
        userDto.setRemarks(userDetailInfoInDTO.getRemarks());
        // Base profile fields go through userWriteManage, while the identity extras below are
        // written separately by user id.
        userWriteManage.updateUserWithTx(userDto);
        // 修改身份信息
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
        // Sets the status of the single user-channel row for this user and channel pair; the
        // result is true only when exactly one row changed.
        boolean bo =uUserChannelMapper.updateField(new UpdateFieldParam("status", param.getStatus())
                .eq("userId", param.getUserId())
                .eq("channelId", param.getChannelId())) == 1;
        return bo;
    }

    @Override
    public UserStatusIsNewOrOldResponse checkUserIsNewOrOld(UserStatusIsNewOrOldRequest userInputDTO) {
        // A user id is required; without one a business exception with code "160205" is thrown.
        if (userInputDTO.getUserId() != null ){
            UserStatusIsNewOrOldResponse userStatusIsNewOrOldResponse = new UserStatusIsNewOrOldResponse();
            userStatusIsNewOrOldResponse.setUserid(userInputDTO.getUserId());
            GetPayOrdeNumberRequest getPayOrdeNumberRequest = new GetPayOrdeNumberRequest();
            getPayOrdeNumberRequest.setUserId(userInputDTO.getUserId());
            // With a sysCode, the user counts as new when that code has no channel codes, or when
            // the user has no paid orders across those channel codes.
            if(null != userInputDTO.getSysCode()){
                List<String> userChannelCode = uUserChannelMapper.getChannelCodesBySysCode(userInputDTO.getSysCode());
                if(CollectionUtils.isEmpty(userChannelCode)){
                    userStatusIsNewOrOldResponse.setIsNewStatus(true);
                }else {
                    getPayOrdeNumberRequest.setChannelCode(userChannelCode);
                    userStatusIsNewOrOldResponse.setIsNewStatus(getUserStatus(getPayOrdeNumberRequest));
                }
            }else {
                // Without a sysCode, the request channel code is mapped to its sys codes, and the
                // user counts as new as soon as one sys code's channel set shows zero paid orders.
                // If every sys code shows orders, the user is old, and if there are no sys codes
                // the user is new.
                List<String> userMallSysCodes = uUserChannelMapper.getUserSysCodesByChannelCodes(userInputDTO.getChannelCode());
                if(CollectionUtils.isEmpty(userMallSysCodes)){
                    userStatusIsNewOrOldResponse.setIsNewStatus(true);
                }else {
                    for (int i = 0; i < userMallSysCodes.size(); i++) {
                        List<String> userChannelCode = uUserChannelMapper.getChannelCodesBySysCode(userMallSysCodes.get(i));
                        // The same request object is reused, and its channel codes are overwritten
                        // on each pass.
                        getPayOrdeNumberRequest.setChannelCode(userChannelCode);
                        if(getUserStatus(getPayOrdeNumberRequest)){
                            userStatusIsNewOrOldResponse.setIsNewStatus(true);
                            return userStatusIsNewOrOldResponse;
                        }
                    }
                    userStatusIsNewOrOldResponse.setIsNewStatus(false);
                }
            }
            return userStatusIsNewOrOldResponse;
        }else {
            throw OdyExceptionFactory.businessException("160205");
        }
    }


    @Override
    protected UserCoreMapper getMapper() {
        return this.userCoreMapper;
    }

    /**
     * Wraps the request for the order service and returns true only when the reported paid-order
     * count is 0.
     */
    private Boolean getUserStatus(GetPayOrdeNumberRequest request){
        InputDTO<GetPayOrdeNumberRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);
        PayOrderNumberResponse invoke = orderDeliveryService.getPayOrdeNumber(inputDTO).getData();
        if (invoke.getPayOrderNumber()==0){
            return true;
        }else {
            return false;
        }
    }

    @Override
    public List<UUserChannel>  findUserAuthSysCode(Long userId) {
        // Selects only the sysCode and sysChannelCode columns of the user's non-deleted channel
        // rows.
        return uUserChannelMapper.list(
                 new Q(new String[]{"sysCode","sysChannelCode"})
                .eq("userId", userId).eq("isDeleted", 0));
    }

    @Override
    public RegisterUserInfoResponse registerUserInfo(RegisterUserInfoRequest userInfoRequest) {
        //未传密码时生成随机密码
        User user = new User();
        user.setMobile(userInfoRequest.getMobile());
        // A blank or missing password is replaced with a random one from PassWordUtils.
        if(StringUtils.isBlank(userInfoRequest.getPassword())){
            user.setPassword(PassWordUtils.getRandomPassword());
        }else{
            user.setPassword(userInfoRequest.getPassword());
        }
        user.setPlatformId(DomainContainer.getPlatformId());
        user.setMobile(userInfoRequest.getMobile());
        // The identity type and the sysCode are both derived from the request channel code.
        user.setIdentityTypeCode(UserIdentityTypeUtil.getIdentityTypeByChannel(userInfoRequest.getChannelCode()));
        user.setSysCode(uUserChannelMapper.getSysCode(userInfoRequest.getChannelCode()));
        user.setBoolChannel(userInfoRequest.getBoolChannel());
        //设置渠道编号
        user.setChannelCode(userInfoRequest.getChannelCode());
        // The response takes id, nickname, username and email from the submitted user object and
        // the mobile from the object registerWithTx returns.
        User registerResult = memberRegisterManage.registerWithTx(user);
        RegisterUserInfoResponse response1 = new RegisterUserInfoResponse();
        response1.setId(user.getId());
        response1.setNickname(user.getNickname());
        response1.setUsername(user.getUsername());
        response1.setEmail(user.getEmail());
        response1.setMobile(registerResult.getMobile());

        // The member cache is refreshed for the new id after registration.
        MemberContainer.refreshMemberCache(user.getId());
        return  response1;
    }

    @Override
    public UserMemberInfoUpdateResponse updteUserMemberInfoWithTx(UserMemberInfoUpdateRequest request) {
        UserMemberInfoUpdateResponse resp = new UserMemberInfoUpdateResponse();
        String channelCode = request.getChannelCode(); //渠道Code

        String mobile = request.getMobile(); //手机号

        // The mobile is required and must not be blank after trimming.
        if(null == mobile || mobile.trim().isEmpty()){
            throw new SimpleBusinessException("无效参数mobile");
        }
        // The user is looked up by mobile within the current SystemContext company, and a missing
        // user is a business error.
        UUserPO user = userMapper.selectByMobileUser(mobile, SystemContext.getCompanyId());
        if(user == null){
            throw new SimpleBusinessException("查不到该用户数据");
        }
        Long userId = user.getId();

        //渠道体系编码
        String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);
        // The channel code resolves to its channel system, and only services whose state is 1
        // count as that system's channel codes.
        List<ChannelServiceDTO> serviceOfSysChannels = sysChannelFacade.queryChannelServices(sysChannelCode);
        List<String> channelCodes = serviceOfSysChannels.stream().filter(s -> s.getChannelServiceState() == 1).map(m -> m.getChannelServiceCode()).collect(Collectors.toList());
        // Loads the user's bindings in that channel system whose destroyStatus is 0 or null.
        // Bindings with a channel code are updated later, and active channel codes that no binding
        // holds yet are queued for creation.
        List<UUserChannel> ucArr = uUserChannelMapper.list(new Q().eq("userId", userId).eq("sysChannelCode", sysChannelCode)
                .orBracket(Filter.eq("destroyStatus", 0), Filter.nvl("destroyStatus")));
        //库中渠道
        List<UUserChannel> dbChannels = ucArr.stream().filter(c -> null != c.getChannelCode()).collect(Collectors.toList());
        //需要入库的渠道
        List<String> toSaveChannels = channelCodes.stream().filter(c -> null != c && dbChannels.stream().noneMatch(d -> c.equals(d.getChannelCode()))).collect(Collectors.toList());

        //会员类型
        com.calvatro.crm.model.dto.MemberTypeVO dto = memberTypeMapper.getType(null, sysChannelCode);
        // For one specific channel code, the default member type is replaced by scanning all types
        // of the channel system. When isBlueCard is true, types whose name contains "蓝卡" are
        // chosen; otherwise types whose name lacks it are chosen. A later match overwrites an
        // earlier one, so the last matching type in list order wins.
        if(channelCode!=null&&"0000970003".equals(channelCode)){
            List<com.calvatro.crm.model.dto.MemberTypeVO> memberTypes = memberTypeMapper.getMemberTypeByParam(null, sysChannelCode, null);
            for(com.calvatro.crm.model.dto.MemberTypeVO memberTypeVO:memberTypes){
                if(request.getIsBlueCard()!=null&&request.getIsBlueCard()&&memberTypeVO.getName()!=null&&memberTypeVO.getName().contains("蓝卡")){
                    dto = memberTypeVO;
                }else if((request.getIsBlueCard()==null||!request.getIsBlueCard())&&memberTypeVO.getName()!=null&&!memberTypeVO.getName().contains("蓝卡")){
                    dto = memberTypeVO;
                }
            }
        }
        // An explicit member type code must exist in the channel system. Its type and id are
        // copied onto the chosen dto, which is mutated in place, or the found type is used
        // directly when no dto was chosen.
        String memberTypeCode = request.getMemberTypeCode();
        if(null != memberTypeCode){
            List<com.calvatro.crm.model.dto.MemberTypeVO> memberTypePOs = memberTypeMapper.getMemberTypeByParam(null, sysChannelCode,
                memberTypeCode);  //会员类型Code
            if(null == memberTypePOs || memberTypePOs.isEmpty()){
                throw new SimpleBusinessException("无此会员类型数据");
            }else{
                com.calvatro.crm.model.dto.MemberTypeVO memberTypeVO = memberTypePOs.get(0);
                if(null == dto){
                    dto = memberTypeVO;
                }
                dto.setType(memberTypeVO.getType());
                dto.setId(memberTypeVO.getId());
            }
        }

        //初始等级
        Long memberTypeId=null;
        Long memberLevelId = null;
        // Without a member type, both the type id and the level id stay null. With one, the base
        // level for its type in the current company is looked up, and a level row is expected to
        // exist.
        if(null!=dto){
            UcMembershipLevelVO vo = ucMembershipLevelMapper.getBaseLevelByMemberType(dto.getType(), SystemContext.getCompanyId());
            memberTypeId= dto.getId();
            memberLevelId = vo.getId();
        }

        // Creates a binding for each active channel code the user lacks, all with the same member
        // type and level.
        if(null != toSaveChannels && !toSaveChannels.isEmpty()){
            for (int i = 0; i < toSaveChannels.size(); i++) {
                String channelCodeStr = toSaveChannels.get(i);
                createUserChannel(channelCodeStr,user,userId,sysChannelCode,memberTypeId,memberLevelId);
            }
            resp.setUserId(userId);
        }
        // Existing bindings are moved to the resolved member type and level only when a member
        // type was found.
        if(dto!=null&&null!=dbChannels&&!dbChannels.isEmpty()){
            for (UUserChannel userChannel : dbChannels){
                userChannel.setMemberTypeId(memberTypeId);
                userChannel.setMemberLevelId(memberLevelId);
                uUserChannelMapper.update(new UpdateParam(userChannel,true).eqField("id"));
            }
        }
        resp.setUserId(userId);
        // The member cache is refreshed even when nothing was created or updated.
        MemberContainer.refreshMemberCache(userId);
        return resp;
    }

    private UserMemberInfoUpdateResponse createUserChannel(String channelCode, UUserPO user, Long userId, String sysChannelCode, Long memberTypeId, Long memberLevelId) {
        // Overwrites the SystemContext company id with a fixed value, and it stays set after this
        // method returns, including for later calls in the same update loop.
        SystemContext.setCompanyId(2915L);
        UserMemberInfoUpdateResponse resp = new UserMemberInfoUpdateResponse();
        UUserChannel channel = new UUserChannel();
        // The channel code must be numeric because it is parsed as the channel id; it is also
        // stored as the third-party user number.
        channel.setChannelId(Long.parseLong(channelCode));
        channel.setChannelCode(channelCode);
        channel.setUserId(user.getId());
        channel.setSysChannelCode(sysChannelCode);
        channel.setSourceType(0);
        channel.setStatus(1);//有效
        channel.setRegisterTime(new Date());
        channel.setIsDeleted(0);
        channel.setCompanyId(2915L);
        channel.setDestroyStatus(0);
        channel.setThirdUserNo(channelCode);
        channel.setMemberTypeId(memberTypeId);
        channel.setMemberLevelId(memberLevelId);
        resp.setUserId(userId);
        try{
            uUserChannelMapper.add(new InsertParam(channel));
            // A failure to send the OUSER_REGISTER message is only logged, and the inserted
            // binding stays in place.
            try {
                User mqBean = new User();
                mqBean.setCompanyId(user.getCompanyId());
                mqBean.setId(userId);
                mqBean.setUserId(userId);
                // The stored mobile is encrypted, so it is decrypted before it goes into the
                // message.
                mqBean.setMobile(AESUtil3.decrypt(user.getMobile()));
                mqBean.setChannelCode(channelCode);
                //发送MQ
                sendMqService.sendMq(MqProduceTopicEnum.OUSER_REGISTER, mqBean);
            } catch (Throwable t){
                logger.error(t.getMessage(), t);
            }
        }catch(Exception e){
            // Only the exception's direct cause is inspected. A unique-key violation naming
            // uk_idx_userid_delete_channelid is logged and ignored as an existing binding, and
            // every other insert failure becomes a RuntimeException.
            Throwable cause = e.getCause();
            if(cause instanceof SQLIntegrityConstraintViolationException){
                String errMsg  = ((SQLIntegrityConstraintViolationException)cause).getMessage();
                if(StringUtils.isNotBlank(errMsg) && errMsg.indexOf("uk_idx_userid_delete_channelid")!=-1){
                    logger.error("mysql唯一索引重复,UUserChannel{}",errMsg.toString());
                }else{
                    logger.error("e.getMessage:{}",e.getMessage());
                    throw new RuntimeException("数据保存出错");
                }
            }else{
                logger.error("e.getMessage:{}",e.getMessage());
                throw new RuntimeException("数据保存出错");
            }
        }

        return resp;
    }

    /**
     * 修改密码：
     * 修改步骤：比较输入的原始密码与库中的密码的一致性，不一致则抛出异常。一致则更新密码。
     */
    @Override
    public User changePassword(User user) throws Exception {
        // The company id is fixed to CommonConstant.COMPANY_ID before the lookups below. Password
        // holds the old password, and password1 holds the new one.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String mobile = user.getMobile();
        //用户名
        String username = user.getUsername();
        //原始密码
        String pwd = user.getPassword();
        //新密码
        String nPwd = user.getPassword1();
        String sysChannelCode = user.getSysChannelCode();

        // At least one of mobile or username is required, and mobile takes priority when both are
        // given.
        if (StringUtils.isBlank(mobile) && StringUtils.isBlank(username)) {
            throw new SimpleBusinessException("修改密码需要传入手机号或登陆账号。");
        }
        if(!StringUtils.isBlank(mobile)){
            // Mobiles are stored encrypted, so the input is encrypted and compared with the stored
            // value.
            UUserVO userInDb  = userManage.get(new Q("id", "isAvailable", "password", "bSalt")
                   .eq("mobile", AESUtil3.encrypt(mobile)));
            if(userInDb==null){
                throw new SimpleBusinessException("用户账号不存在。");
            }
            Long userId = userInDb.getId();
            String bSalt = userInDb.getbSalt();
            String passwordInDb = userInDb.getPassword();

            UChannelIdentityPO channelIdentity = channelIdentityService.get(new Q("userId", "isAvailable", "password", "bSalt").eq("userId", userId)
                   .eq("sysChannelCode", sysChannelCode));

            // When the user has an identity in this channel system, its salt and password replace
            // the user-row values for the check.
            if(null == channelIdentity){
                //用户在该渠道下的密码不存或用用户本身的密码
            }else{
                bSalt = channelIdentity.getbSalt();
                passwordInDb = channelIdentity.getPassword();
            }

            // The old password is hashed with the chosen salt and compared with the stored hash;
            // Objects.equals returns false, not an exception, when either side is null.
            String password = PassWordUtils.encryptPassword(pwd, bSalt);

            if(!Objects.equals(password, passwordInDb)){
                throw new SimpleBusinessException("账号原始密码不正确。");
            }
            user.setId(userId);
            user.setUserId(userId);
        }else if(!StringUtils.isBlank(username)){
            // The username path checks only the channel identity in this channel system, because
            // no user-row fallback exists.
            UChannelIdentityPO channelIdentity = channelIdentityService.get(new Q("userId", "isAvailable", "password", "bSalt")
                    .eq("username", username).eq("sysChannelCode", sysChannelCode));
            if(null == channelIdentity){
                throw new SimpleBusinessException("用户账号不存在。");
            }

            String password = PassWordUtils.encryptPassword(pwd, channelIdentity.getbSalt());
            if(!Objects.equals(password, channelIdentity.getPassword())){
                throw new SimpleBusinessException("账号原始密码不正确。");
            }
            user.setId(channelIdentity.getUserId());
            user.setUserId(channelIdentity.getUserId());
        }

        // The user object, now carrying the resolved id, is passed to
        // memberRegisterManage.updateChannelIdentity for the given channel system.
        memberRegisterManage.updateChannelIdentity(sysChannelCode, user);
        return user;
    }
    /**
     * 重置（忘记）密码
     */
    @Override
    public User updatePassword(User user) throws Exception {
        // Unlike changePassword, no old password is checked; the account only has to be found.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String mobile = user.getMobile();//手机号
        String username = user.getUsername(); //用户名
        String pwd = user.getPassword();//新密码
        String sysChannelCode = user.getSysChannelCode();
        // The new password is copied into password1, the field changePassword uses for the new
        // password, before the same updateChannelIdentity call.
        user.setPassword1(pwd);
        if (StringUtils.isBlank(mobile) && StringUtils.isBlank(username)) {
            throw new SimpleBusinessException("修改密码需要传入手机号或登陆账号。");
        }
        if(!StringUtils.isBlank(mobile)){
            // The user is resolved by encrypted mobile from the user row, or by username from the
            // channel identity below.
            UUserVO userInDb  = userManage.get(new Q("id", "isAvailable", "password", "bSalt").eq("mobile", AESUtil3.encrypt(mobile)));
            if(userInDb==null){
                throw new SimpleBusinessException("用户账号不存在。");
            }
            user.setId(userInDb.getId());
            user.setUserId(userInDb.getId());
        }else if(!StringUtils.isBlank(username)){
            UChannelIdentityPO channelIdentity = channelIdentityService.get(new Q("userId", "isAvailable", "password", "bSalt").eq("username", username)
                    .eq("sysChannelCode", sysChannelCode));
            if(null == channelIdentity){
                throw new SimpleBusinessException("用户账号不存在。");
            }
            user.setId(channelIdentity.getUserId());
            user.setUserId(channelIdentity.getUserId());
        }

        memberRegisterManage.updateChannelIdentity(sysChannelCode, user);
        return user;
    }

    /**
     * 按ut查询用户的登录记录(含已删除的)
     */
    @Override
    public UserCookie getUserCookieByUt(String ut) {
        // Finds the login record by matching the cookie value to the given ut.
        return userMapper.getForEntity(new EQ<UserCookie>(UserCookie.class).eq("cookieValue", ut));
    }
}

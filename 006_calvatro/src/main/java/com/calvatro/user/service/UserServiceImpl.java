/*
 * Exposes user operations as a registered remote service: each method unwraps the request from its
 * InputDTO envelope, validates it or copies it into an internal DTO, and delegates to
 * UserWriteManage, UserManage, MemberContainer or SysChannelFacade. It then wraps the result with
 * SoaUtil, OutputUtil or PageResponse. No state is kept between calls beyond the injected
 * collaborators, but getUserByUt, changePassword and updatePassword first set a fixed company id
 * on SystemContext. Input problems are thrown as SimpleBusinessException, while the two password
 * methods turn failures from the manage layer into error results instead.
 */
package com.calvatro.user.service;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.exception.SimpleBusinessException;
import com.calvatro.page.PageResult;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.facade.channel.SysChannelFacade;
import com.calvatro.user.business.manage.UserManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.common.util.OutputUtil;
import com.calvatro.user.model.dto.BirthUserInDTO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.po.User;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.UserService;
import ody.soa.ouser.request.ChangePasswordRequest;
import ody.soa.ouser.request.GetUserByUtRequest;
import ody.soa.ouser.request.RegisterUserInfoRequest;
import ody.soa.ouser.request.UpdatePasswordRequest;
import ody.soa.ouser.request.UserGetUserByConditionsRequest;
import ody.soa.ouser.request.UserGetUserByConditionsWithPageRequest;
import ody.soa.ouser.request.UserGetUserChannelByIdRequest;
import ody.soa.ouser.request.UserGetUserIdByThirdUserNoRequest;
import ody.soa.ouser.request.UserGetUserOnlyByConditionsWithPageRequest;
import ody.soa.ouser.request.UserMemberInfoUpdateRequest;
import ody.soa.ouser.request.UserQueryBirthUserListRequest;
import ody.soa.ouser.request.UserStatusIsNewOrOldRequest;
import ody.soa.ouser.request.UserUpdateUserInfoRequest;
import ody.soa.ouser.request.ValidateUtRequest;
import ody.soa.ouser.response.ChangePasswordResponse;
import ody.soa.ouser.response.GetUserByUtResponse;
import ody.soa.ouser.response.RegisterUserInfoResponse;
import ody.soa.ouser.response.UpdatePasswordResponse;
import ody.soa.ouser.response.UserGetUserByConditionsResponse;
import ody.soa.ouser.response.UserGetUserByConditionsWithPageResponse;
import ody.soa.ouser.response.UserGetUserChannelByIdResponse;
import ody.soa.ouser.response.UserGetUserIdByThirdUserNoResponse;
import ody.soa.ouser.response.UserGetUserOnlyByConditionsWithPageResponse;
import ody.soa.ouser.response.UserMemberInfoUpdateResponse;
import ody.soa.ouser.response.UserQueryBirthUserListResponse;
import ody.soa.ouser.response.UserStatusIsNewOrOldResponse;
import ody.soa.ouser.response.ValidateByUtResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userService")
@SoaServiceRegister(interfaceClass = UserService.class)
public class UserServiceImpl implements UserService {

    /**
     * Serves the condition, channel, third-party-number, paged and birthday lookups as well as
     * updateUserInfo, despite its name.
     */
    @Autowired
    private UserWriteManage userWriteManage;
    /**
     * Handles new-or-old status, registration, member-info updates, password changes and token
     * cookie lookup.
     */
    @Autowired
    private UserManage userManage;
    /**
     * Used only by the password methods to turn a caller's channel code into the stored system
     * channel code.
     */
    @Autowired
    private SysChannelFacade sysChannelFacade;

    private static final Logger logger = LoggerFactory.getLogger(UserServiceImpl.class);

    @Override
    public OutputDTO<List<UserGetUserByConditionsResponse>> getUserByConditions(InputDTO<UserGetUserByConditionsRequest> inputDTO) {
        // Request fields are copied into a UserInDTO so the manage layer never sees the remote
        // request type; each returned User is then copied into its own response object.
        List<User> result = userWriteManage.getUserByConditions(inputDTO.getData().copyTo(new UserInDTO()));
        return SoaUtil.resultSucess(result.stream().map(i -> new UserGetUserByConditionsResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    @Override
    public OutputDTO<UserGetUserChannelByIdResponse> getUserChannelById(InputDTO<UserGetUserChannelByIdRequest> inputDTO) {
        return SoaUtil.resultSucess(userWriteManage.getUserChannelById(inputDTO.getData().getUserId()));
    }

    @Override
    public OutputDTO<List<UserGetUserIdByThirdUserNoResponse>> getUserIdByThirdUserNo(InputDTO<UserGetUserIdByThirdUserNoRequest> inputDTO) {
        return SoaUtil.resultSucess(userWriteManage.getUserIdByThirdUserNo(inputDTO.getData().getThirdUserNo(), inputDTO.getData().getChannelIdList()));
    }

    @Override
    public OutputDTO<PageResponse<UserGetUserByConditionsWithPageResponse>> getUserByConditionsWithPage(InputDTO<UserGetUserByConditionsWithPageRequest> inputDTO) {
        // Both paged lookups call the same manage method with the same UserInDTO copy, and they
        // differ only in the response class the page is mapped to. The total comes from the
        // PageResult, not from the size of the current page.
        PageResult<User> result = userWriteManage.getUserByConditionsWithPage(inputDTO.getData().copyTo(new UserInDTO()));
        return new PageResponse(result.getListObj(), UserGetUserByConditionsWithPageResponse.class).withTotal(result.getTotal()).toOutputDTO();
    }

    @Override
    public OutputDTO<PageResponse<UserGetUserOnlyByConditionsWithPageResponse>> getUserOnlyByConditionsWithPage(InputDTO<UserGetUserOnlyByConditionsWithPageRequest> inputDTO) {
        PageResult<User> result = userWriteManage.getUserByConditionsWithPage(inputDTO.getData().copyTo(new UserInDTO()));
        return new PageResponse(result.getListObj(), UserGetUserOnlyByConditionsWithPageResponse.class).withTotal(result.getTotal()).toOutputDTO();
    }

    /**
     * Only id, nickname, birthday, sex and remarks are carried into the UserDto, so any other
     * field on the request never reaches the update. The call returns a plain success with no data
     * once updateUserWithTx returns.
     */
    @Override
    public com.calvatro.soa.OutputDTO updateUserInfo(com.calvatro.soa.InputDTO<UserUpdateUserInfoRequest> inputDTO) {
        UserUpdateUserInfoRequest user = inputDTO.getData();
        UserDto userDto = new UserDto();
        userDto.setId(user.getId());
        userDto.setNickname(user.getNickname());
        userDto.setBirthday(user.getBirthday());
        userDto.setSex(user.getSex());
        userDto.setRemarks(user.getRemarks());

        userWriteManage.updateUserWithTx(userDto);
        return OutputUtil.success();
    }

    @Override
    public com.calvatro.soa.OutputDTO<List<UserQueryBirthUserListResponse>> queryBirthUserList(com.calvatro.soa.InputDTO<UserQueryBirthUserListRequest> inputDTO) {
        BirthUserInDTO data = inputDTO.getData().copyTo(new BirthUserInDTO());
        // A company id in the request body takes precedence. Only when it is null does the
        // envelope's company id fill it, so a request body with company 5 inside an envelope with
        // company 7 queries company 5.
        if (data.getCompanyId() == null) {
            data.setCompanyId(inputDTO.getCompanyId());
        }
        List<User> users = userWriteManage.queryBirthUserList(data);
        return SoaUtil.resultSucess(users.stream().map(i -> new UserQueryBirthUserListResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    @Override
    public com.calvatro.soa.OutputDTO<UserStatusIsNewOrOldResponse> queryUserStatusIsNewOrOld(com.calvatro.soa.InputDTO<UserStatusIsNewOrOldRequest> inputDTO) {
        UserStatusIsNewOrOldRequest requestBody = inputDTO.getData();
        // The request is passed through unchanged, and the response object built by the manage
        // layer is returned as is.
        UserStatusIsNewOrOldResponse response = userManage.checkUserIsNewOrOld(requestBody);
        return SoaUtil.resultSucess(response);
    }

    @Override
    public com.calvatro.soa.OutputDTO<RegisterUserInfoResponse> registerUserInfo(com.calvatro.soa.InputDTO<RegisterUserInfoRequest> inputDTO) {
        RegisterUserInfoRequest userInfoRequest = inputDTO.getData();
        RegisterUserInfoResponse response = userManage.registerUserInfo(userInfoRequest);
        return SoaUtil.resultSucess(response);

    }

    @Override
    public com.calvatro.soa.OutputDTO<UserMemberInfoUpdateResponse> updteUserMemberInfo(com.calvatro.soa.InputDTO<UserMemberInfoUpdateRequest> inputDTO) {
        UserMemberInfoUpdateRequest request = inputDTO.getData();
        // Any exception from the manage call propagates to the caller rather than being turned
        // into an error result.
        UserMemberInfoUpdateResponse response = userManage.updteUserMemberInfoWithTx(request);
        return SoaUtil.resultSucess(response);
    }

    @Override
    public com.calvatro.soa.OutputDTO<GetUserByUtResponse> getUserByUt(com.calvatro.soa.InputDTO<GetUserByUtRequest> inputDTO) {
        // The company id is put on SystemContext before any validation, so it is set even when the
        // call later fails.
        SystemContext.setCompanyId(2915L);
        GetUserByUtRequest req = inputDTO.getData();
        if (null == req || null == req.getUt())
            throw new SimpleBusinessException("ut 参数必填。");

        String ut = req.getUt();
        boolean isLogin = MemberContainer.isLogin(ut);
        if(!isLogin) {
            // The anonymous subclass's initializer block sets only isExpired, so a logged-out
            // token yields a response with no userId.
            return SoaUtil.resultSucess(new GetUserByUtResponse() {{
                setIsExpired(true);
            }});
        }
        // Reached only when MemberContainer reports the token as logged in, so the id is looked up
        // just for active sessions.
        Long userId = MemberContainer.getUserId(ut);
        return SoaUtil.resultSucess(new GetUserByUtResponse() {{
            setUserId(userId);
            setIsExpired(false);
        }});
    }

    @Override
    public com.calvatro.soa.OutputDTO<ChangePasswordResponse> changePassword(com.calvatro.soa.InputDTO<ChangePasswordRequest> inputDTO) {
         SystemContext.setCompanyId(2915L);
         ChangePasswordRequest req = inputDTO.getData();

         if(null == req) {
             throw new SimpleBusinessException("参数缺失。");
         }
        String mobile = req.getMobile();
        String username = req.getUsername();
        // At least one of mobile or username must be non-blank; both are copied to the User even
        // if one is blank, leaving the manage layer to choose which to match.
        if(StringUtils.isBlank(mobile) && StringUtils.isBlank(username)) {
            throw new SimpleBusinessException("请输入手机号或登陆账号。");
        }

        String channelCode = req.getChannelCode();
         if(StringUtils.isBlank(channelCode)) {
             throw new SimpleBusinessException("渠道编码为必填参数。");
         }
        // The channel is resolved before the password checks, so the facade is called even for
        // requests that later fail on a missing password.
        String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);

        String password = req.getPassword();
        if(StringUtils.isBlank(password)) {
            throw new SimpleBusinessException("请输入当前登陆密码。");
        }

        String password1 = req.getPassword1();
        if(StringUtils.isBlank(password1)) {
            throw new SimpleBusinessException("请输入当前新密码。");
        }


        // Here password carries the current password and password1 the new one, which is how
        // userManage.changePassword receives the pair.
        User user = new User();
        user.setUsername(username);
        user.setMobile(mobile);
        user.setPassword(password);
        user.setPassword1(password1);
        user.setSysChannelCode(sysChannelCode);
        // Only exceptions from the manage call become an error result carrying the exception
        // message. The earlier validation exceptions are thrown to the caller instead, and success
        // returns a null payload.
        try {
            userManage.changePassword(user);
        } catch (Exception e) {
            return SoaUtil.resultError(e.getMessage());
        }

        return SoaUtil.resultSucess(null);
    }

    @Override
    public com.calvatro.soa.OutputDTO<UpdatePasswordResponse> updatePassword(com.calvatro.soa.InputDTO<UpdatePasswordRequest> inputDTO) {
         SystemContext.setCompanyId(2915L);
         UpdatePasswordRequest req = inputDTO.getData();

         if(null == req) {
             throw new SimpleBusinessException("参数缺失。");
         }
        String mobile = req.getMobile();
        String username = req.getUsername();
        if(StringUtils.isBlank(mobile) && StringUtils.isBlank(username)) {
            throw new SimpleBusinessException("请输入手机号或登陆账号。");
        }

         String channelCode = req.getChannelCode();
         if(StringUtils.isBlank(channelCode)) {
             throw new SimpleBusinessException("渠道编码为必填参数。");
         }
         String sysChannelCode = sysChannelFacade.getSysChannelByChannelService(channelCode);

        // Unlike changePassword, only one password is taken here, and it is read as the new
        // password.
        String password = req.getPassword();
        if(StringUtils.isBlank(password)) {
            throw new SimpleBusinessException("请输入当前新密码。");
        }

        User user = new User();
        user.setUsername(username);
        user.setMobile(mobile);
        user.setPassword(password);
        // The single password is written into both password fields, so updatePassword receives the
        // same value twice.
        user.setPassword1(password);
        user.setSysChannelCode(sysChannelCode);
        try {
            userManage.updatePassword(user);
        } catch (Exception e) {
            return SoaUtil.resultError(e.getMessage());
        }

        return SoaUtil.resultSucess(null);
    }


    @Override
    public com.calvatro.soa.OutputDTO<ValidateByUtResponse> validateUt(com.calvatro.soa.InputDTO<ValidateUtRequest> inputDTO) {
         ValidateUtRequest data = inputDTO.getData();
         // Unlike getUserByUt, an empty string token is rejected here as well as a null one.
         if(null == data || null == data.getUt() || data.getUt().isEmpty()) {
             throw new SimpleBusinessException("ut 参数必填。");
         }
        String ut = data.getUt();
        // Validation reads the stored cookie record for the token instead of MemberContainer, so
        // an unknown token throws rather than reporting expiry.
        UserCookie cookie = userManage.getUserCookieByUt(ut);
        if(null == cookie) {
            throw new SimpleBusinessException("无效的用户登录令牌。");
        }
        Long userId = cookie.getUserId();
        Date expirationTime = cookie.getExpirationTime();
        Integer isDeleted = cookie.getIsDeleted();
        // A token is valid only when it is not deleted (isDeleted null or 0) and has no expiration
        // time or has not yet reached it. For example, isDeleted 0 with an expiration one minute
        // ahead returns UnExpired straight away.
        if((null == isDeleted || isDeleted.equals(0)) && (null == expirationTime || System.currentTimeMillis() <= expirationTime.getTime())) {
            return SoaUtil.resultSucess(ValidateByUtResponse.build(userId, ValidateByUtResponse.UtExpiredType.UnExpired));
        }
        // Reaching here with no expiration time means the first test failed on isDeleted alone, so
        // a deleted token without an expiration is reported as Expired.
        if(null == expirationTime) {
            return SoaUtil.resultSucess(ValidateByUtResponse.build(userId, ValidateByUtResponse.UtExpiredType.Expired));
        }
        long now = System.currentTimeMillis();
        long time = expirationTime.getTime();
        // A past expiration time is reported as Expired whatever the deleted flag holds.
        if(now > time) {
            return SoaUtil.resultSucess(ValidateByUtResponse.build(userId, ValidateByUtResponse.UtExpiredType.Expired));
        }
        // Only a deleted token whose expiration is still ahead gets here. For example, isDeleted
        // 1, expiration an hour ahead and expireType 2 returns UtExpiredType.of(2), while a null
        // expireType falls back to Expired.
        Integer expireType = cookie.getExpireType();
        if ( null == expireType) {
            return SoaUtil.resultSucess(ValidateByUtResponse.build(userId, ValidateByUtResponse.UtExpiredType.Expired));
        }
        return SoaUtil.resultSucess(ValidateByUtResponse.build(userId, ValidateByUtResponse.UtExpiredType.of(expireType)));
    }
}

/*
 * Interface declaring the user-center operations on users: reading base info, valid info by
 * sysCode, channels and account data, changing status, info and channel status, classifying a user
 * as new or old, registering login info, updating member info, changing passwords and resolving a
 * cookie. It extends the generic IBaseService keyed by Long over UUserPO entities and UUserVO
 * views, so implementations also carry the base service's operations. Several methods take ody.soa
 * request objects and return the matching response types, while others use the center DTO and VO
 * types.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.UserInputDTO;
import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.input.UserDetailInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.UserAccountOutDTO;
import com.calvatro.ouser.center.model.vo.Channel;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UUserVO;

import java.util.List;

import ody.soa.ouser.request.RegisterUserInfoRequest;
import ody.soa.ouser.request.UserMemberInfoUpdateRequest;
import ody.soa.ouser.request.UserStatusIsNewOrOldRequest;
import ody.soa.ouser.response.RegisterUserInfoResponse;
import ody.soa.ouser.response.UserMemberInfoUpdateResponse;
import ody.soa.ouser.response.UserStatusIsNewOrOldResponse;

/**
 * <p>
 * 用户表 服务类
 * </p>
 */
public interface UserManage extends IBaseService<Long, UUserPO, IEntity, UUserVO, PageQueryArgs, QueryArgs> {
    /**
     * <p>
     * 获取用户基本信息
     * </p>
     */
    UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userId);


    /**
     * <p>
     * 根据sysCode获取用户有效信息
     * </p>
     */
    UserDetailInfoVO getUserInfoBySysCode(UserDetailInfoVO userDetailInfoVO);


    /**
     * <p>
     * 获取用销售渠道信息
     * </p>
     */
    List<Channel> getChannelsByUserId(Long userId);

    /**
     * <p>
     * 根据用户Id获取账户信息
     * </p>
     */
    UserAccountOutDTO getAccountInfoById(UserActionLogInDto userActionLogInDto);

    /**
     * <p>
     * 用户中心 ou线上修改用户基本信息（状态）
     * </p>
     */
    boolean updateUserStatusWithTx(UserInputDTO userInputDTO);

    /**
     * Returns nothing, unlike updateUserStatusWithTx, which reports a boolean, so a caller gets no
     * success flag from this update.
     */
    void updateUserInfo(UserDetailInfoInDTO userDetailInfoInDTO);

    /**
     * B端更新用户渠道状态
     * @param userInputDTO
     */
    boolean updateUserChannelStatus(UserInputDTO userInputDTO);

    /**
     * 判断用户是新老
     * @param request
     */
    UserStatusIsNewOrOldResponse checkUserIsNewOrOld(UserStatusIsNewOrOldRequest request);

    /**
     * 根据用户Id，查询用户权限分配的有效渠道
     * @param userId
     */
    List<UUserChannel> findUserAuthSysCode(Long userId);

    /**
     * 注册登陆信息
     * @param request
     */
    RegisterUserInfoResponse registerUserInfo(RegisterUserInfoRequest request);

    /**
     * Member-info update expressed as the SOA request/response pair, named with the WithTx suffix
     * used by the other mutating methods in this interface.
     */
    UserMemberInfoUpdateResponse updteUserMemberInfoWithTx(UserMemberInfoUpdateRequest request);

    /**
     * Takes and returns a User and declares a checked Exception, so every caller must catch it or
     * rethrow it.
     */
    User changePassword(User user) throws Exception;

    /**
     * Has the same User-in, User-out shape and checked Exception as changePassword; callers must
     * pick the right one by name.
     */
    User updatePassword(User user) throws Exception;

    /**
     * Resolves a UserCookie from the ut string passed in.
     */
    UserCookie getUserCookieByUt(String ut);
}

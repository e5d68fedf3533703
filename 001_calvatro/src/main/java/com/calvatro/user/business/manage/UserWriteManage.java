/*
 * Interface for user reads and writes: selective and full updates, disabling users, lookups by id,
 * mobile, email and conditions, paged searches, saving user info, email and mobile, pay-password
 * handling, birthday and registration queries, authorization updates, and mapping third-party user
 * numbers to user ids. Methods named WithTx or WithTX are the mutating ones, and the paged queries
 * return PageResult while the plain queries return Lists.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.PayPasswordDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityOutDTO;
import com.calvatro.ouser.center.model.vo.user.PayPasswordVO;
import com.calvatro.page.PageResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.BirthUserInDTO;
import com.calvatro.user.model.dto.UserCookie;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.MallSysVO;
import com.calvatro.user.model.vo.UserRegistrationVO;

import java.util.List;

import ody.soa.ouser.response.UserGetUserChannelByIdResponse;
import ody.soa.ouser.response.UserGetUserIdByThirdUserNoResponse;

/**
 * <p>
 * 用户表 服务类
 * </p>
 */
public interface UserWriteManage {

    /**
     * Selective update from a User object, with an int result handed back to the caller.
     */
    int updateByPrimaryKeySelectiveWithTx(User userDetailVo);

    /**
     * Takes a batch of user ids and returns a list of UserCookie entries from the same call.
     */
    List<UserCookie> disabledUserCacheAndUtWithTx(List<Long> ids);

    User getUserById(Long id);

    User getUserByMobile(String mobile);

    void updateUserDetailWithTx(UserDto userDto);

    /**
     * Answers whether the mobile in the given UserDto counts as a repeat; it returns only a
     * boolean and changes nothing itself.
     */
    boolean isRepeatMobile(UserDto userDto);

    void updateUserWithTx(UserDto userDto);

    List<User> getUserByConditions(UserInDTO userInDTO);

    /**
     * The two paged condition searches take the same UserInDTO, so callers choose between them by
     * name only.
     */
    PageResult<User> getUserByConditionsWithPage(UserInDTO UserInDTO);

    PageResult<User> getUserByConditionsWithPageNew(UserInDTO userInDTO);

    List<User> getUserByEmail(User user);

    PageResult<User> queryUserInfoByPage(UserInfoInputDTO crmUserInfoInput);

    /**
     * 新增会员相关信息
     */
    void saveUserInfoWithTx(UserDto userDto);

    void saveEmail(UserDto userDto);

    /**
     * Unlike saveEmail, this reports a boolean outcome and carries the WithTx suffix.
     */
    boolean saveMobileWithTx(User user);

    /**
    * @description: 查询用户身份信息
    */
    PageResult<UserIdentityOutDTO> searchUserIdentityList(UserIdentityInputDTO userIdentityInput);

    /**
     * 获取新会员数量
     */
    Long getNewUserNum(QueryArgs queryArgs);

    void updatePayPassword(User param);

    /**
     * Checks a plain password string for a user id and returns a PayPasswordDTO rather than a bare
     * boolean.
     */
    PayPasswordDTO checkPayPassword(Long userId,String password);

    PayPasswordVO queryPayInfo(Long userId);

    List<User> queryBirthUserList(BirthUserInDTO birthUserInDTO);

    void batchUpdateUserAuthWithTx(UserInDTO searchDTO);

    /**
     * Stores a registration-info string for one user and reports success as a boolean.
     */
    boolean updateUserRegistrationInfoWithTX(Long userId, String registrationInfo);

    UserRegistrationVO queryUserRegistrationInfo(Long userId);


    /**
     * Batch form of queryUserRegistrationInfo, taking a list of user ids and returning one list.
     */
    List<UserRegistrationVO> queryUserRegistrations(List<Long> userIds);

    List<MallSysVO> findEmployeeAuthSysCode(Long userId);

    /**
     * 查询默认渠道Id
     * @param userId
     */
    UserGetUserChannelByIdResponse getUserChannelById(Long userId);

    /**
     * 查询用户id
     *
     * @param storeUserIds
     */
    List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(List<String> storeUserIds);


    /**
     * Takes store ids together with the UserInDTO carrying the other update parameters.
     */
    void updateUserAuthMerchant(List<Long> storeIds, UserInDTO param);

    /**
     * Overload of getUserIdByThirdUserNo that also takes a list of channel ids; callers select it
     * by passing two lists.
     */
    List<UserGetUserIdByThirdUserNoResponse> getUserIdByThirdUserNo(List<String> thirdUserNo, List<Integer> channelIdList);
}

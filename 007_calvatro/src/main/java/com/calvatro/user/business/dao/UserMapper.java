/*
 * Mapper for UUserPO rows keyed by Long, extending BaseJdbcMapper. It adds user lookups by id,
 * mobile and company, paged condition queries, registration and sync logs, auth values, and batch
 * writes of users, identities and channels. Named @Param arguments such as mobile, companyId,
 * collect and list are the names the bound statements refer to.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UserSyncLogPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.BirthUserInDTO;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.MemberTypePO;
import com.calvatro.user.model.po.URegistLogPO;
import com.calvatro.user.model.po.UUserChannel;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UUserIdentityVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserMapper extends BaseJdbcMapper<UUserPO, Long> {

    void addRegistLog(URegistLogPO uRegistLogPO);

    User selectByPrimaryKey(@Param("id")Long id);

    int updateByPrimaryKeySelective(User record);

    List<User> selectByExample(User user);

    List<User> checkIsrePeatName(User user);

    /**
     * Same arguments as selectByMobile, but returns every match as a list rather than a single
     * User.
     */
    List<User> selectByMobileAndPlatformId(@Param("mobile") String mobile, @Param("companyId")Long companyId);

    User selectByMobile(@Param("mobile")String mobile, @Param("companyId") Long companyId);

    List<User> selectListUserByuser(User user);

    /**
     * This query, getOnlyUserListByConditionWithPage and getUserListByConditionWithPageOnlyId all
     * take the same UserInDTO; the last returns only Long ids.
     */
    List<User> getUserListByConditionWithPage(UserInDTO in);

    List<User> getOnlyUserListByConditionWithPage(UserInDTO in);

    List<User> selectByuserApi(User in);

    /**
     * 分页查询用户信息
     * @param in
     */
    List<User> queryUserInfoByPage(UserInfoInputDTO in);

    User queryUserBaseInfo(UserInfoInputDTO in);

    int updateForBackend(UserDto in);

    List<Long> getUserListByConditionWithPageOnlyId(UserInDTO in);

    List<Integer> getUserPlatformIds(@Param("userId")Long userId, @Param("companyId") Long companyId);

    List<User> queryBirthUserList(BirthUserInDTO in);

    void batchAddRegisterLogs(@Param("registerLogs")List<URegistLogPO> registerLogs);

    /**
     * getUserAuth, insertUserAuth and updateUserAuth all take a UserInDTO, so one DTO can be used
     * to read and then insert or update.
     */
    String getUserAuth(UserInDTO user);

    void insertUserAuth(UserInDTO userInDTO);

    void updateUserAuth(UserInDTO in);

    void updateMemberType(@Param("collect") List<MemberTypePO> collect);

    void addUserChannelWithTx(List<UUserChannel> userChannels);

    void updateUserIdentityWithTx(List<UUserIdentityVO> userPO);

    void updateUserChannelWithTx(List<UUserChannel> updateSelf);

    List<UUserChannel> queryUserChannel(@Param("list") List<Long> ids);

    void addUserWithTx(List<UUserPO> userPOList);

    void adduserIdentityWithTx(List<UUserIdentityVO> uUserIdentityList);

    void addUserLog(UserSyncLogPO userSyncLog);

    /**
     * The string list is bound as list for the statement.
     */
    List<UUserPO> getMobiles(@Param("list") List<String> newMobileList);

    List<UUserIdentityVO> getLevel(@Param("list") List<String> mobile);
}

/*
 * MyBatis mapper for core user records, declared on top of BaseJdbcMapper typed with UUserPO and a
 * Long key. It mixes lookups that return the User model with ones that return UUserPO. It also has
 * writes for registration logs, user auth, member types, channels, identities and sync logs.
 * Single arguments are read by property name, while multi-argument methods and some list methods
 * name their parameters with @Param.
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

public interface UserMapper extends BaseJdbcMapper<UUserPO,Long> {

    void addRegistLog(URegistLogPO uRegistLog);

    User selectByPrimaryKey(@Param("id") Long id);

    int updateByPrimaryKeySelective(User user);
    List<User> selectByExample(User example);
    List<User> checkIsrePeatName(User user);
    /**
     * Returns a list for a mobile and company, whereas selectByMobile below returns one User and
     * would fail under MyBatis if the statement matched several rows.
     */
    List<User> selectByMobileAndPlatformId(@Param("mobile") String mobile, @Param("companyId") Long companyId);
    /**
     * 根据mobile和companyId查询用户
     * **/
    User selectByMobile(@Param("mobile") String mobile, @Param("companyId") Long companyId);
    List<User> selectListUserByuser(User user);

    List<User> getUserListByConditionWithPage(UserInDTO userInDTO);
    List<User> getOnlyUserListByConditionWithPage(UserInDTO userInDTO);
    List<User>  selectByuserApi(User user);

    List<User> queryUserInfoByPage(UserInfoInputDTO userInfoInputDTO);
    User queryUserBaseInfo(UserInfoInputDTO userInfoInputDTO);
    int updateForBackend(UserDto userDto);

    /**
     * Same input as getUserListByConditionWithPage but returns only the user IDs.
     */
    List<Long> getUserListByConditionWithPageOnlyId(UserInDTO userInDTO);

    /**
     * Takes the same UserInDTO as selectPage, so the count and the page can be built from one set
     * of filters.
     */
    int countPage(UserInDTO userInDTO);
    List<User> selectPage(UserInDTO userInDTO);

    List<Integer> getUserPlatformIds(@Param("userId") Long userId, @Param("companyId") Long companyId);

    List<User> queryBirthUserList(BirthUserInDTO inDTO);

    void batchAddRegisterLogs(@Param("registerLogs") List<URegistLogPO> registerLogs);

    String getUserAuth(UserInDTO userInDTO);
    void insertUserAuth(UserInDTO userInDTO);
    void batchInsertUserAuth(List<UserInDTO> userInDTOs);
    void updateUserAuth(UserInDTO userInDTO);
    void batchUpdateUserAuth(List<UserInDTO> userInDTOs);
    void updateMemberType(@Param("collect") List<MemberTypePO> collect);

    void addUserChannelWithTx(List<UUserChannel> uUserChannels);
    void updateUserIdentityWithTx(List<UUserIdentityVO> userIdentityVOs);
    void updateUserChannelWithTx(List<UUserChannel> userChannels);
    List<UUserChannel> queryUserChannel(@Param("list") List<Long> list);
    UUserChannel queryUserChannelById(@Param("id") Long id,@Param("channelId") Long channelId);
    UUserChannel queryUserSysCodeById(@Param("id") Long id, @Param("sysCode") String sysCode);

    void addUserWithTx(List<UUserPO> uUserPOs);
    void adduserIdentityWithTx(List<UUserIdentityVO> userIdentityVOs);

    void addUserLog(UserSyncLogPO userSyncLogPO);

    /**
     * The mobiles argument is bound as list, not mobiles, so the statement must use that name.
     */
    List<UUserPO> getMobiles(@Param("list") List<String> mobiles);
    List<UUserIdentityVO> getLevel(@Param("list") List<String>levels);

    /**
     * 根据mobile和companyId查询用户
     * **/
    UUserPO selectByMobileUser(@Param("mobile") String mobile, @Param("companyId") Long companyId);

}

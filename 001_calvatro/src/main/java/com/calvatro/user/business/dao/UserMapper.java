/*
 * Declares MyBatis data access for users. It covers lookups by id, mobile and company,
 * condition-based and paged listing, registration and sync logs, and user auth records. It also
 * does list-based inserts and updates of users, channels and identities. Results come back as
 * User, UUserPO, UUserChannel or UUserIdentityVO depending on the query. Generic operations on
 * UUserPO keyed by Long come from BaseJdbcMapper.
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

    //新增用户api渠道数据
    void addRegistLog(URegistLogPO uRegistLogPO);

    /**
     * Returns User rather than the UUserPO of the base interface, and gives null when no row has
     * that id.
     */
    User selectByPrimaryKey(@Param("id") Long id);

    /**
     * The int is the number of rows updated, so 0 means no user matched.
     */
    int updateByPrimaryKeySelective(User user);

    List<User> selectByExample(User record);

    //检测名称是否重复
    List<User> checkIsrePeatName(User user);

    /**
     * The same mobile and companyId pair can return several users here. selectByMobile below
     * returns a single User and fails with TooManyResultsException if the data holds more than
     * one.
     */
    List<User> selectByMobileAndPlatformId(@Param("mobile") String mobile, @Param("companyId") Long companyId);

    User selectByMobile(@Param("mobile") String mobile, @Param("companyId") Long companyId);

    List<User> selectListUserByuser(User user);

    /**
     * 通过条件，查询用户列表
     * 供ouser服务的getUserList接口(UserManage.getUserListByCondition) 和 UserReadManage.getUserListByCondition()使用
     * 根据混合主键查询的时候,不能用in的方式,要采用或的方式组装sql,否则会查询多余数据
     *
     * 外部系统只传递了ouId的情况下不能使用 @see getOnlyUserListByConditionWithPage !!!
     *
     * @param dto
     * @return
     */
    List<User> getUserListByConditionWithPage(UserInDTO dto);

    /**
     * 通过条件，查询真正的用户列表(除业务进行过中间数据存储的用户之外的用户)
     * 外部系统只传递了ouId的情况下可以使用 @see getOnlyUserListByConditionWithPage !!!
     * 相比 getUserListByConditionWithPage ,修改点：去掉mixedIdList/ouIdList入参判断条件，其他无修改
     *
     * @param dto
     * @return
     */
    List<User> getOnlyUserListByConditionWithPage(UserInDTO dto);

    List<User> selectByuserApi(User user);


    /**
     * 获取用户信息
     *
     * @param userInfoInput
     * @return
     */
    List<User> queryUserInfoByPage(UserInfoInputDTO userInfoInput);

    /**
     * 获取用户信息
     *
     * @param userInfoInput
     * @return
     */
    User queryUserBaseInfo(UserInfoInputDTO userInfoInput);

    /**
     * 后台更改密码
     *
     * @param userDto
     * @return
     */
    int updateForBackend(UserDto userDto);

    /**
     * 通过条件，查询用户ID列表
     * oms订单查询时，该接口仅在订单查询时调用 过滤了ouId为空的数据，注意新接口共享了影响到oms
     * @param dto
     * @return
     */
    List<Long> getUserListByConditionWithPageOnlyId(UserInDTO dto);

    /**
     * 根据条件查询数量
     * @param dto
     * @return
     */
    int countPage(UserInDTO dto);

    /**
     * 根据条件查询数据
     * @param dto
     * @return
     */
    List<User> selectPage(UserInDTO dto);

    /**
     * 获取用户平台数据
     * @param userId
     * @param companyId
     * @return
     */
    List<Integer> getUserPlatformIds(@Param("userId") Long userId, @Param("companyId") Long companyId);

    /**
     * 分页查询生日营销的用户
     */
    List<User> queryBirthUserList(BirthUserInDTO birthUserInDTO);

    /**
     * Bound as registerLogs, the name the insert SQL iterates, so one call writes the whole list.
     */
    void batchAddRegisterLogs(@Param("registerLogs") List<URegistLogPO> smallList);

    /**
     * Returns a single String, so the conditions in the DTO must match at most one auth row.
     */
    String getUserAuth(UserInDTO userInDTO);

    /**
     * insertUserAuth and updateUserAuth take the same UserInDTO that getUserAuth reads with.
     */
    void insertUserAuth(UserInDTO userInDTO);

    void updateUserAuth(UserInDTO userInDTO);

    //批量更新用户会员关联规则
    void updateMemberType(@Param("collect")List<MemberTypePO> collect);

    void addUserChannelWithTx(List<UUserChannel> addUUserChannels);

    /**
     * Same binding as addUserChannelWithTx: an unnamed list that MyBatis exposes by its default
     * names.
     */
    void updateUserIdentityWithTx(List<UUserIdentityVO> updateUUserIdentitys);

    /**
     * Updates UUserChannel rows from an unnamed list, bound the same way as the add call.
     */
    void updateUserChannelWithTx(List<UUserChannel> updateUUserChannels);

    /**
     * 根据用户id批量查询用户渠道信息
     * @param list
     * @return
     */
    List<UUserChannel> queryUserChannel(@Param("list") List<Long> list);

    /**
     * 根据用户id和渠道id查询用户渠道信息
     * @param userId
     * @param channelId
     * @return
     */
    UUserChannel queryUserChannelById(Long userId, Integer channelId);

    /**
     * Inserts UUserPO rows from an unnamed list, using MyBatis's default collection binding.
     */
    void addUserWithTx(List<UUserPO> addUsers);

    /**
     * Inserts identity rows from an unnamed list, bound like addUserWithTx.
     */
    void adduserIdentityWithTx(List<UUserIdentityVO> addUUserIdentitys);

    //保存日志
    void addUserLog(UserSyncLogPO userSyncLog);

    /**
     * Looks up UUserPO rows for a list of strings bound under the name list.
     */
    List<UUserPO> getMobiles(@Param("list") List<String> list);

    /**
     * Returns UUserIdentityVO rows for the given level list, also bound as list.
     */
    List<UUserIdentityVO> getLevel(@Param("list") List<String> levelList);

    /**
     * 通过手机查询用户，这里校验了用户实体
     *
     * @param mobile
     * @param companyId
     * @return
     */
    UUserPO selectByMobileUser(@Param("mobile") String mobile, @Param("companyId") Long companyId);
}

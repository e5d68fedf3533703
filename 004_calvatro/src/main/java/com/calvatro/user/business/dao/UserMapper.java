/*
 * Declares the MyBatis mapper for user records, covering registration logs, lookups by key, mobile
 * and condition, backend updates, user auth rows and member type updates. Methods that take
 * several arguments annotate each one with @Param, so the mapped SQL can refer to them by those
 * names.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.dto.BirthUserInDTO;
import com.calvatro.user.model.dto.UserDto;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.MemberTypePO;
import com.calvatro.user.model.po.URegistLogPO;
import com.calvatro.user.model.po.User;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserMapper {

	void addRegistLog(URegistLogPO uRegistLogPO);
	
	/**
	 * Binds the argument as id, so the mapped statement refers to id rather than userId.
	 */
	User selectByPrimaryKey(@Param("id") Long userId);

	int updateByPrimaryKeySelective(User user);

	List<User> selectByExample(User user);

	List<User> checkIsrePeatName(User user);

	/**
	 * Takes the same two arguments as selectByMobile but returns a list. Use it when more than one
	 * user may match, because a single-result MyBatis select fails when several rows come back.
	 */
	List<User> selectByMobileAndPlatformId(@Param("mobile") String mobile,@Param("companyId") Long companyId);

    User selectByMobile(@Param("mobile") String mobile,@Param("companyId") Long companyId);

	List<User> selectListUserByuser(User user);

	List<User> getUserListByConditionWithPage(UserInDTO user);

	List<User> getOnlyUserListByConditionWithPage(UserInDTO user);

	List<User> selectByuserApi(User user);

    List<User> queryUserInfoByPage(UserInfoInputDTO userInfoInputVO);
    
    User queryUserBaseInfo(UserInfoInputDTO inputDTO);

	int updateForBackend(UserDto userDto);

	/**
	 * Takes the same UserInDTO as getUserListByConditionWithPage but returns only Long ids.
	 */
	List<Long> getUserListByConditionWithPageOnlyId(UserInDTO user);
	
	/**
	 * Returns Integer platform ids although companyId is a Long.
	 */
	List<Integer> getUserPlatformIds(@Param("userId") Long userId,@Param("companyId") Long companyId);
	
	List<User> queryBirthUserList(BirthUserInDTO dto);

    /**
     * The list is bound as registerLogs for the mapped statement, the plural counterpart of
     * addRegistLog.
     */
    void batchAddRegisterLogs(@Param("registerLogs") List<URegistLogPO> registerLogs);

    /**
     * Works with insertUserAuth and updateUserAuth, which take the same UserInDTO.
     */
    String getUserAuth(UserInDTO userInDTO);

	void insertUserAuth(UserInDTO userInDTO);

    void updateUserAuth(UserInDTO userInDTO);

	/**
	 * The list is bound under the name collect, which the mapped statement must iterate.
	 */
	void updateMemberType(@Param("collect")List<MemberTypePO> collect);
}

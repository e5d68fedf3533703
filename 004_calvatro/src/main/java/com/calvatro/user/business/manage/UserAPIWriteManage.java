/*
 * Declares two user lookups: a list of users matching a User filter, and one user matched from an
 * input DTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.User;

import java.util.List;

/**
 * 对用户的写操作接口
 *
 */
public interface UserAPIWriteManage {

	/**
	 * 根据条件查询用户信息
	 * @param user
	 * @return 用户对象的集合
	 */
	public List<User> getUserInfoListByUserApi(User user);

	/**
	 * Returns a single User rather than a list, with criteria taken from the DTO instead of a
	 * User.
	 */
	User queryUserBaseInfo(UserInfoInputDTO userInfoInputDTO);
}

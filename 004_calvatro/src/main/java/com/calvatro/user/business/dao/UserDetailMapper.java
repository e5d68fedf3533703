/*
 * Declares a single lookup that takes a user detail value object as its filter and returns a value
 * of the same type.
 */
package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;

public interface UserDetailMapper {

	public UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userDetailInfoVO);
	
}

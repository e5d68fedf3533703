/*
 * Looks up a user's detail VO by id or by system code, and the integer channel codes linked to a
 * user id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;

import java.util.List;

public interface UserDetailMapper {

    UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userDetailInfoVO);

    List<Integer> getChannelsByUserId(Long userId);

    UserDetailInfoVO getUserInfoBySysCode(UserDetailInfoVO userDetailInfoVO);
}

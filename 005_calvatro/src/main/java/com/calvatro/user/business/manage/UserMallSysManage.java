/*
 * Declares the service for binding users to order-source merchant systems, where each binding is
 * keyed by a user id and a system code. Callers can list a user's bindings, look up one pair,
 * delete one pair, or bind a newly registered user. Generic service operations come from
 * IBaseService, parameterised with UUserMallSys records and UserMallSysVo views.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserMallSys;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UserMallSysVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserMallSysManage extends IBaseService<Long, UUserMallSys, IEntity, UserMallSysVo, PageQueryArgs, QueryArgs> {
	/**
	 * 根据用户id查询有权限管理的所有订单来源商家
	 * @param userId
	 * @return
	 */
	List<UserMallSysVo> queryUserMallSysByUserId(@Param("userId") Long userId);

	/**
	 * 根据用户id查询订单来源商家是否授权
	 * @param userId
	 * @param sysCode
	 * @return
	 */
	UserMallSysVo getUserMallSys(@Param("userId") Long userId,@Param("sysCode")  String sysCode);

	/**
	 * 根据用户id删除订单来源商家权限
	 * @param userId
	 * @param sysCode
	 * @return
	 */
	Integer deleteUserMallSys(@Param("userId") Long userId,@Param("sysCode")  String sysCode);

	/**
	 * 注册用户与订单来源商家绑定关系
	 * @param user
	 * @param ugcUser
	 */
	void registerUserMallSys(User user, String ugcUser);
}

package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.User;

import java.util.List;

/**
 * 用户行为日志记录接口
 *
 */
public interface UserActionLogManage {
	/**
	 * 记录行为日志
	 * @param obj
	 * @param type
	 */
	public void insertUserActionLog(User obj,int type);

	/**
	 * 批量记录行为日志
	 * @param objs
	 * @param type
	 */
	public void batchInsertUserActionLog(List<User> objs,int type);

}

package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.po.User;

import java.util.List;

public interface RegisterManage {
	/**
	 * 批量创建用户基本信息
	 * @param userList
	 * @return
	 */
	List<UUserIdentityPO> batchCreateUserWithTx(List<User> userList);

	/**
	 * 注销用户
	 * @param user
	 */
	void logoffWithTx(User user);

	/**
	 * 单个注册用户
	 * @param userData
	 * @return
	 */
	User registerWithTx(User userData);

	/**
	 * 批量注册用户
	 * @param list
	 * @return
	 */
	List<User> batchRegisterWithTx(List<User> list);

	/**
	 * 校验渠道编码
	 * @param channelCode
	 * @return
	 */
	Boolean matcherChannelCode(String channelCode);
}

package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.UserInputDTO;
import com.calvatro.ouser.center.model.dto.input.UserActionLogInDto;
import com.calvatro.ouser.center.model.dto.input.UserDetailInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.UserAccountOutDTO;
import com.calvatro.ouser.center.model.vo.UserDetailInfoVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserPO;
import com.calvatro.user.model.vo.UUserVO;

/**
 * 用户管理接口
 *
 */
public interface UserManage extends IBaseService<Long,UUserPO, IEntity, UUserVO, PageQueryArgs, QueryArgs> {

	/**
	 * 根据用户id和要返回的账户添加
	 *
	 * @param userDetailInfoVO
	 * @return
	 */
	public UserDetailInfoVO getUserBaseInfoById(UserDetailInfoVO userDetailInfoVO);

	/**
	 * 根据用户id获取用户的账户相关的信息(预存款，储值卡，优惠券，积分，会员信息，有效积分，兑换积分,未生效积分)
	 *
	 * @param userActionLogInDto
	 * @return UserAccountOutDTO 用户的账户信息
	 */
	UserAccountOutDTO getAccountInfoById(UserActionLogInDto userActionLogInDto);

	/**
	 * 冻结或解冻用户信息、收货地址、资金等数据
	 *
	 * @param userDto
	 *            前台传递的json对象
	 */
	boolean updateUserStatus(UserInputDTO userDto);

	/**
	 * 更新用户信息
	 *
	 * @param userDetailsDto
	 *            前台传递的json对象
	 */
	void updateUserInfo(UserDetailInfoInDTO userDetailsDto);

}

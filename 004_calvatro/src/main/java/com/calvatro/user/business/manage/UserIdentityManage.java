package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.MemberDetailsInDTO;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.output.MemberDetailsOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.NormalInviteDTO;
import com.calvatro.user.model.dto.UserInDTO;

/**
 * 会员管理接口
 *
 * @package com.calvatro.user.business.manage
 */
public interface UserIdentityManage {
	/**
	 * 查询会员的消费相关信息(累计销售额，注册时间，会员注册渠道，会员卡号)
	 *
	 * @param memberListInDTO 接口需要的参数
	 * @return MemberInfoOutDTO 接口返回的数据
	 */
	MemberInfoOutDTO getMemberInfo(MemberInfoInDTO memberListInDTO);

	/**
	 * 查询会员信息(会员ID, 用户ID，会员卡号，绑定手机, 消费次数，累计销售额，注册时间，会员注册渠道，微信昵称，微信头像，性别，年龄，标签)
	 * @param memberDetailsInDTO 接口需要的参数
	 * @return MemberDetailsOutDTO 接口返回的数据
	 */
	MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO memberDetailsInDTO);

    /**
     * 获取邀请关系
     * @param query
     * @return
     */
    PageResult<NormalInviteDTO> listInvite(NormalInviteDTO query);

    /**
     * 获取注册人数（兼容新老会员）
     * @param userInDTO
     * @return
     */
    int countRegister(UserInDTO userInDTO);
}

package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.MemberDetailsInDTO;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.output.MemberDetailsOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.NormalInviteDTO;
import com.calvatro.user.model.dto.UserInDTO;

import java.util.List;

/**
 * 会员身份业务
 *
 */
public interface UserIdentityManage {
    /**
     * 查询会员基本信息
     * @param param
     * @return
     */
    MemberInfoOutDTO getMemberInfo(MemberInfoInDTO param);


    /**
     * 查询会员详情
     * @param param
     * @return
     */
    MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO param);

    /**
     * 查询新客户
     * @param userIds
     * @return
     */
    List<UserIdentity> getNewMember(List<Long> userIds);

    /**
     * 列出门店人员
     * */
    public PageResult<NormalInviteDTO> listInvite(NormalInviteDTO dto);

    /**
     * 统计某些条件下的人员
     * @param dto
     * @return
     */
    public int countRegister(UserInDTO dto);

}

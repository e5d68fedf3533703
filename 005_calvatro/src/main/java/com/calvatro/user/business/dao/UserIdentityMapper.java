/*
 * MyBatis mapper interface over user identity data, covering employees, members, front-end
 * identities, invites, pay passwords, registration counts and member statistics. Most methods take
 * one DTO or entity, and the bound statement reads its properties by name. Both list arguments are
 * given @Param names so the statement can iterate them. The insert and update methods that return
 * int report how many rows were written, while the void ones give the caller no such count.
 */
package com.calvatro.user.business.dao;

import com.calvatro.ouser.center.model.dto.UserIdentityStoreMapperDTO;
import com.calvatro.ouser.center.model.dto.input.MemberDetailsInDTO;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInDTO;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.MemberDetailsOutDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityOutDTO;
import com.calvatro.ouser.center.model.dto.output.UserInfoOutputDTO;
import com.calvatro.ouser.center.model.dto.result.ChannelMemberStatisticDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberStatisticDTO;
import com.calvatro.ouser.center.model.po.UserIdentity;
import com.calvatro.ouser.center.model.vo.user.PayPasswordVO;
import com.calvatro.user.model.dto.EmployeeInfoDTO;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.NormalInviteDTO;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.dto.input.UUserIdentityInDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface UserIdentityMapper {

    /**
     * 批量更新员工信息（带事务）
     */
    void batchUpdateEmployeeWithTx(EmployeeRequestVo employeeRequestVo);

    /**
     * 查询员工总数
     */
    Integer queryEmployeeTotal(EmployeeRequestVo employeeRequestVo);

    /**
     * 根据ID列表查询员工详细信息列表
     */
    List<EmployeeInfoDTO> queryEmployeeListByIds(EmployeeRequestVo employeeRequestVo);

    /**
     * 查询前台用户身份信息
     */
    UUserIdentityInDTO queryFrontUserIdentity(UUserIdentityInDTO inDTO);

    /**
     * 查询员工信息
     */
    EmployeeInfoDTO getEmployeeById(EmployeeRequestVo employeeRequestVo);

    /**
     * 插入用户身份信息
     */
    int insert(UUserIdentityInDTO user);

    /**
     * 查询门店员工列表
     */
    List<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo vo);

    /**
     * 查询员工关联的门店ID列表
     */
    List<Long> queryEmployeeStoreIds(EmployeeRequestVo vo);
    /**
     * 查询员工列表（仅ID）
     */
    List<EmployeeInfoDTO> queryEmployeeListOnlyId(EmployeeRequestVo vo);
    /**
     * 查询会员详情
     */
    MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO queryReq);

    /**
     * 查询用户身份门店信息
     */
    UserIdentityStoreMapperDTO getUserIdentityStoreInfo(UserIdentityInputDTO queryReq);

    /**
     * 查询用户
     */
    UserInfoOutputDTO getUserIdentityMemberInfo(UserIdentityInputDTO queryReq);

    /**
     * 查询用户身份信息列表
     */
    List<UserInfoOutputDTO> getUserIdentityInfoList(UserIdentityInputDTO queryReq);

    /**
     * 通过手机号查询用户
     */
    MemberInfoOutDTO queryUserByMobile(MemberInfoInDTO inDTO);

    /**
     * 查询用户身份信息列表
     */
    List<UserIdentityOutDTO> getUserIdentityLists(UserIdentityInDTO inDTO);

    /**
     * The list is bound under the name userIds so the statement can iterate over it, and the
     * result is the identity rows it selects for those users.
     */
    List<UserIdentity> getNewMember(@Param("userIds") List<Long> userIds);

    /**
     * Returns nothing, so a caller cannot tell from this call whether any identity row matched the
     * given params.
     */
    void updateUserOldMember(UserIdentityInputDTO params);

    /**
     * Declared to return a single object, so MyBatis throws if the statement yields more than one
     * row and returns null when it yields none.
     */
    UserIdentity getUserIdentityByUserId(UserIdentityInputDTO inputDTO);

    /**
     * The int result is the number of rows changed, so zero means nothing matched.
     */
    int updateUserIdentityByUserId(UserIdentity userIdentity);

    /**
     * Also returns the changed-row count, and the one entity passed in must carry both the values
     * to set and whatever the statement uses to pick rows.
     */
    int updateStoreInfoByUserIds(UserIdentity userIdentity);

    /**
     * 查询支付信息
     */
    PayPasswordVO queryPayInfo(UserIdentity userIdentity);

    /**
     * Unlike the two updates above, this one returns no row count, so a miss is silent to the
     * caller.
     */
    void updatePayPassword(UserIdentity userIdentity);

    /**
     * 获取邀请列表
     */
    List<NormalInviteDTO> listInvite(NormalInviteDTO params);

    /**
     * 统计邀请数量
     */
    int countInvite(NormalInviteDTO params);

    /**
     * 批量插入用户身份
     */
    void batchInsert(@Param("insertIdentities") List<UUserIdentityInDTO> insertIdentities);

    /**
     * 统计注册数量
     */
    int countRegister(UserInDTO userInDTO);

    /**
     * 获取全局会员数量
     * 
     * @return 会员统计数据
     */
    MemberStatisticDTO getGlobalMemberCount();

    /**
     * 按渠道统计会员数量
     * 
     * @return 各渠道会员统计数据列表
     */
    List<ChannelMemberStatisticDTO> getChannelMemberCount();
}

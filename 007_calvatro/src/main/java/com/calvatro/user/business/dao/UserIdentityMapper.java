/*
 * Declares queries and writes for user identity data. These cover employee listing and batch
 * updates driven by EmployeeRequestVo, member detail and mobile lookups, and store and member info
 * for an identity. They also cover pay password read and update, invite listing, single and batch
 * inserts, and a registration count. Methods are abstract, and the @Param names on some of them
 * are the names the bound statements must use for those arguments.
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
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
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

    void batchUpdateEmployeeWithTx(EmployeeRequestVo request);

    /**
     * Takes the same EmployeeRequestVo as queryEmployeeListByIds, so a caller can pair a total
     * with a page of rows.
     */
    Integer queryEmployeeTotal(EmployeeRequestVo request);

    List<EmployeeInfoDTO> queryEmployeeListByIds(EmployeeRequestVo request);

    UUserIdentityInDTO queryFrontUserIdentity(UUserIdentityInDTO userIdentityInDTO);

    EmployeeInfoDTO getEmployeeById(EmployeeRequestVo request);

    int insert(UUserIdentityInDTO uUserIdentityDTO);

    List<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo query);

    List<Long> queryEmployeeStoreIds(EmployeeRequestVo request);

    List<EmployeeInfoDTO> queryEmployeeListOnlyId(EmployeeRequestVo request);

    MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO memberDetailsInDTO);

    UserIdentityStoreMapperDTO getUserIdentityStoreInfo(UserIdentityInputDTO userIdentityInputDTO);

    UserInfoOutputDTO getUserIdentityMemberInfo(UserIdentityInputDTO userIdentityInputDTO);

    List<UserInfoOutputDTO> getUserIdentityInfoList(UserIdentityInputDTO userIdentityInputDTO);

    MemberInfoOutDTO queryUserByMobile(MemberInfoInDTO in);

    List<UserIdentityOutDTO> getUserIdentityLists(UserIdentityInDTO userIdentityInDTO);

    /**
     * The list is bound under the name userIds, so a statement iterating it needs that name.
     */
    List<UserIdentity> getNewMember(@Param(value = "userIds")List<Long> userIds);

    void updateUserOldMember(UserIdentityInputDTO userIdentityInputDTO);

    UserIdentity getUserIdentityByUserId(UserIdentityInputDTO userIdentityInputDTO);

    /**
     * Returns an int, which under MyBatis is the number of rows the statement changed, so 0 means
     * no row matched.
     */
    int updateUserIdentityByUserId(UserIdentity userIdentity);

    int updateStoreInfoByUserIds(UserIdentity userIdentity);

    PayPasswordVO queryPayInfo(UserIdentity userIdentity);

    void updatePayPassword(UserIdentity userIdentity);

    /**
     * listInvite and countInvite share the NormalInviteDTO filter, giving rows and their total.
     */
    List<NormalInviteDTO> listInvite(NormalInviteDTO normalInviteDTO);

    int countInvite(NormalInviteDTO normalInviteDTO);

    /**
     * The list is exposed to the statement as insertIdentities.
     */
    void batchInsert(@Param("insertIdentities")List<UUserIdentityInDTO> insertIdentities);

    /**
     * 查询注册人数
     * @param params
     * @return
     */
    int countRegister(UserInDTO params);
}

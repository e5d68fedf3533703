/*
 * Declares the MyBatis mapper for user identity records, covering employee and member lookups,
 * identity inserts and updates, pay password reads and writes, and invite and register counts.
 * Employee methods take an EmployeeRequestVo as the filter, while identity methods mix
 * UUserIdentityInDTO, UserIdentityInputDTO and the UserIdentity entity. A list query such as
 * listInvite has a matching count method that takes the same input object, so one filter can drive
 * both the rows and the total. Only batchInsert names its parameter through @Param.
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

    void batchUpdateEmployeeWithTx(EmployeeRequestVo employeeRequestVo);

    /**
     * Returns a boxed Integer, unlike the primitive int counts in this mapper.
     */
    Integer queryEmployeeTotal(EmployeeRequestVo employeeRequestVo);

    List<EmployeeInfoDTO> queryEmployeeListByIds(EmployeeRequestVo employeeRequestVo);

    UUserIdentityInDTO queryFrontUserIdentity(UUserIdentityInDTO identityInDTO);

    EmployeeInfoDTO getEmployeeById(EmployeeRequestVo employeeRequestVo);

    /**
     * The parameter is named uUserTypePO even though its type is UUserIdentityInDTO.
     */
    int insert(UUserIdentityInDTO uUserTypePO);

    List<EmployeeInfoDTO> queryStoreEmployeeList(EmployeeRequestVo requestVo);

	/**
	 * Returns only store ids, a narrower result than queryStoreEmployeeList for the same request
	 * type.
	 */
	List<Long> queryEmployeeStoreIds(EmployeeRequestVo employeeRequestVo);

	/**
	 * Returns EmployeeInfoDTO rows under the same request type as queryEmployeeListByIds.
	 */
	List<EmployeeInfoDTO> queryEmployeeListOnlyId(EmployeeRequestVo employeeRequestVo);

	MemberDetailsOutDTO getMemberDetails(MemberDetailsInDTO memberDetailsInDTO);

    UserIdentityStoreMapperDTO getUserIdentityStoreInfo(UserIdentityInputDTO userIdentityInputVO);

    UserInfoOutputDTO getUserIdentityMemberInfo(UserIdentityInputDTO userIdentityInputVO);

    List<UserInfoOutputDTO> getUserIdentityInfoList(UserIdentityInputDTO userIdentityInputVO);

    MemberInfoOutDTO queryUserByMobile(MemberInfoInDTO memberInfoInDTO);

    List<UserIdentityOutDTO> getUserIdentityLists(UserIdentityInDTO userIdentityInDTO);

    void updateUserOldMember(UserIdentityInputDTO userIdentityInputDTO);

    UserIdentity getUserIdentityByUserId(UserIdentityInputDTO identityInputVO);

    /**
     * Updates take the UserIdentity entity, while the read in getUserIdentityByUserId takes
     * UserIdentityInputDTO.
     */
    int updateUserIdentityByUserId(UserIdentity identity);

    int updateStoreInfoByUserIds(UserIdentity identity);

    PayPasswordVO queryPayInfo(UserIdentity userIdentity);

    void updatePayPassword(UserIdentity userIdentity);

    /**
     * Pairs with countInvite, which takes the same NormalInviteDTO, so one filter gives both the
     * rows and the total.
     */
    List<NormalInviteDTO> listInvite(NormalInviteDTO inDTO);

    int countInvite(NormalInviteDTO inDTO);

	void batchInsert(@Param("insertIdentities") List<UUserIdentityInDTO> insertIdentities);

    int countRegister(UserInDTO userInDTO);
}

/*
 * Assembles user identity information for API callers: a single user's record with a new-member
 * flag, and paged user lists that can be enriched with member balances and level from the CRM
 * facade. Paged calls fill the input's limit and offset from its page fields and then delegate to
 * ApiStoreManage, which also starts a PageHelper page from the same input. The detail page then
 * issues one batched CRM lookup for all user ids on that page.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.MemberInfoOutputDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityInfoOutputDTO;
import com.calvatro.ouser.center.model.dto.output.UserInfoOutputDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.common.facade.crm.CrmFacade;
import com.calvatro.user.business.dao.UserIdentityMapper;
import com.calvatro.user.business.manage.ApiStoreManage;
import com.calvatro.user.business.manage.ApiUserInfoManage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ody.soa.crm.response.UserListDetailResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("apiUserInfoManage")
public class ApiUserInfoManageImpl implements ApiUserInfoManage {
    @Autowired
    private ApiStoreManage apiStoreManage;
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    @Autowired
    private CrmFacade crmFacade;

    @Override
    public UserIdentityInfoOutputDTO getUserIdentityInfo(UserIdentityInputDTO userIdentityInputDTO) {
        // Overwrites any company id supplied by the caller with the one from SystemContext, so the
        // lookup is scoped to the current company.
        userIdentityInputDTO.setCompanyId(SystemContext.getCompanyId());
        //用户信息查询返回值
        UserIdentityInfoOutputDTO userIdentityInfoOutputDTO = new UserIdentityInfoOutputDTO();
        UserInfoOutputDTO userIdentityMemberInfo = userIdentityMapper.getUserIdentityMemberInfo(userIdentityInputDTO);
        // isNewMember is false only when memberNumber is exactly 0; any other number, and a
        // missing number, both give true.
        if (null != userIdentityMemberInfo.getMemberNumber()) {
            userIdentityMemberInfo.setIsNewMember(0 == userIdentityMemberInfo.getMemberNumber() ? false : true);
        } else {
            userIdentityMemberInfo.setIsNewMember(true);
        }
        userIdentityInfoOutputDTO.setUserInfo(userIdentityMemberInfo);
        return userIdentityInfoOutputDTO;
    }

    @Override
    public PageResult<UserIdentityInfoOutputDTO> getUserInfoDetailPage(UserIdentityInputDTO userIdentityInputDTO) {
        PageResult<UserIdentityInfoOutputDTO> result = new PageResult<>();

        // Copies the page size and starting item into limit and offset on the caller's DTO before
        // delegating; the DTO is modified in place.
        userIdentityInputDTO.setLimit(userIdentityInputDTO.getItemsPerPage());
        userIdentityInputDTO.setOffset(userIdentityInputDTO.getStartItem());

        PageResult<UserInfoOutputDTO> userInfoOutputDTOArrayList = apiStoreManage.getUserIdentityInfoList(userIdentityInputDTO);
        // One CRM call covers the whole page rather than one per user; the returned map is keyed
        // by user id and read per row below.
        Map<Long, UserListDetailResponse> map = crmFacade.listUserInfo(userInfoOutputDTOArrayList.getListObj().stream().map(ur -> ur.getUserId()).collect(Collectors.toList()));
        List<UserIdentityInfoOutputDTO> identityInfoOutputDTOList = new ArrayList<>();
        for (UserInfoOutputDTO userInfoOutputDTO : userInfoOutputDTOArrayList.getListObj()) {
            // 用户信息
            UserIdentityInfoOutputDTO userIdentityInfoOutputDTO = new UserIdentityInfoOutputDTO();
            userIdentityInfoOutputDTO.setUserInfo(userInfoOutputDTO);
            UserListDetailResponse userInfoDTO = map.get(userInfoOutputDTO.getUserId());
            // Users absent from the CRM map are still listed, just without member info.
            if (userInfoDTO != null) {
                // 会员信息
                MemberInfoOutputDTO memberInfoOutputDTO = new MemberInfoOutputDTO();
                // The point account supplies the balance and frozen amounts, the growth account
                // the growth balance, and the level id is turned into the level code string.
                memberInfoOutputDTO.setAmountBalance(userInfoDTO.getPointAccountInfo().getBalanceAmount());
                memberInfoOutputDTO.setAmountFreeze(userInfoDTO.getPointAccountInfo().getFreezenAmount());
                memberInfoOutputDTO.setGrowthBalence(userInfoDTO.getGrowthAccountInfo().getBalanceAmount());
                memberInfoOutputDTO.setMemberLevelCode(userInfoDTO.getMemberLevelInfo().getId().toString());
                memberInfoOutputDTO.setMemberLevelName(userInfoDTO.getMemberLevelInfo().getLevelName());
                memberInfoOutputDTO.setMemberType(userInfoDTO.getMemberTypeInfo().getType());
                memberInfoOutputDTO.setMemberTypeName(userInfoDTO.getMemberTypeInfo().getName());
                userIdentityInfoOutputDTO.setMemberInfo(memberInfoOutputDTO);
            }
            identityInfoOutputDTOList.add(userIdentityInfoOutputDTO);
        }
        // Total comes from the identity query, so it counts users whether or not CRM returned data
        // for them.
        result.setTotal(userInfoOutputDTOArrayList.getTotal());
        result.setListObj(identityInfoOutputDTOList);
        return result;
    }

    @Override
    public PageResult<UserInfoOutputDTO> listUserIdentityInfoPage(UserIdentityInputDTO userIdentityInputDTO) {
        // Same limit and offset preparation as the detail page, but the identity rows are returned
        // without CRM enrichment.
        userIdentityInputDTO.setLimit(userIdentityInputDTO.getItemsPerPage());
        userIdentityInputDTO.setOffset(userIdentityInputDTO.getStartItem());

        return apiStoreManage.getUserIdentityInfoList(userIdentityInputDTO);
    }

}

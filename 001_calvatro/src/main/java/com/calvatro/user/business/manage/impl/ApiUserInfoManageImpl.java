/*
 * Resolves user identity data for API callers, either for one user or for a page of users. The
 * single lookup writes the caller's company from SystemContext onto the input and reads one record
 * through UserIdentityMapper. The paged lookups copy itemsPerPage and startItem into limit and
 * offset, then delegate to ApiStoreManage. The detail page also makes one CrmFacade call for every
 * user id on the page and merges the returned point, growth, level and type data into each row.
 * Input DTOs are modified in place.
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

/**
 * <p>
 * api 用户信息
 * </p>
 *
 */
@Service("apiUserInfoManage")
public class ApiUserInfoManageImpl implements ApiUserInfoManage {

    @Autowired
    private ApiStoreManage apiStoreManage;
    @Autowired
    private UserIdentityMapper userIdentityMapper;
    @Autowired
    private CrmFacade crmFacade;

    @Override
    public UserIdentityInfoOutputDTO getUserIdentityInfo(UserIdentityInputDTO param) {
        // Overwrites any company id the caller sent, so the mapper query is scoped to the
        // context's company.
        param.setCompanyId(SystemContext.getCompanyId());
        UserIdentityInfoOutputDTO userIdentityInfoOutputDTO = new UserIdentityInfoOutputDTO();
        UserInfoOutputDTO userInfoOutputDTO =
                userIdentityMapper.getUserIdentityMemberInfo(param);
        // A missing record yields null rather than an empty wrapper.
        if (null == userInfoOutputDTO) {
            return null;
        }
        // isNewMember is true when memberNumber is null or non-zero, and false only when it is
        // exactly 0; for example, 0 gives false and 5 gives true.
        if(null != userInfoOutputDTO.getMemberNumber()){
            userInfoOutputDTO.setIsNewMember( 0 != userInfoOutputDTO.getMemberNumber() );
        }else{
            userInfoOutputDTO.setIsNewMember(true);
        }
        userIdentityInfoOutputDTO.setUserInfo(userInfoOutputDTO);
        return userIdentityInfoOutputDTO;
    }

    @Override
    public PageResult<UserIdentityInfoOutputDTO> getUserInfoDetailPage(UserIdentityInputDTO data) {
        PageResult<UserIdentityInfoOutputDTO> userIdentityInfoOutputPageResult=new PageResult<>();

        // Paging fields are turned into limit and offset before the query, which otherwise would
        // run with whatever limit and offset the input already held.
        data.setLimit(data.getItemsPerPage());
        data.setOffset(data.getStartItem());
        PageResult<UserInfoOutputDTO> pageResult = apiStoreManage.getUserIdentityInfoList(data);
        // A single batch CRM call covers every user id on the page, and the result is keyed by
        // user id so each row below is a map lookup rather than a separate call.
        Map<Long, UserListDetailResponse> userMap = crmFacade.listUserInfo(pageResult.getListObj().stream().map(UserInfoOutputDTO::getUserId).collect(Collectors.toList()));
        List<UserIdentityInfoOutputDTO> userIdentityInfoOutputList = new ArrayList<>();
        for (UserInfoOutputDTO userInfoOutputDTO : pageResult.getListObj()) {
            UserIdentityInfoOutputDTO userIdentityInfoOutputDTO = new UserIdentityInfoOutputDTO();
            userIdentityInfoOutputDTO.setUserInfo(userInfoOutputDTO);
            UserListDetailResponse userDTO = userMap.get(userInfoOutputDTO.getUserId());
            // A user missing from the CRM map keeps a null memberInfo. Each account section is
            // copied only when present, so an absent section leaves its fields unset.
            if(userDTO!=null){
                MemberInfoOutputDTO memberInfo = new MemberInfoOutputDTO();
                if(userDTO.getPointAccountInfo()!=null){
                    memberInfo.setAmountBalance(userDTO.getPointAccountInfo().getBalanceAmount());
                    memberInfo.setAmountFreeze(userDTO.getPointAccountInfo().getFreezenAmount());
                }
                if(userDTO.getGrowthAccountInfo()!=null){
                    memberInfo.setGrowthBalence(userDTO.getGrowthAccountInfo().getBalanceAmount());
                }
                if(userDTO.getMemberLevelInfo()!=null){
                    memberInfo.setMemberLevelCode(userDTO.getMemberLevelInfo().getId().toString());
                    memberInfo.setMemberLevelName(userDTO.getMemberLevelInfo().getLevelName());
                }
                if(userDTO.getMemberTypeInfo()!=null){
                    memberInfo.setMemberType(userDTO.getMemberTypeInfo().getType());
                    memberInfo.setMemberTypeName(userDTO.getMemberTypeInfo().getName());
                }
                userIdentityInfoOutputDTO.setMemberInfo(memberInfo);
            }
            userIdentityInfoOutputList.add(userIdentityInfoOutputDTO);
        }
        // The total is passed through from the store query rather than taken from the size of this
        // page's list.
        userIdentityInfoOutputPageResult.setTotal(pageResult.getTotal());
        userIdentityInfoOutputPageResult.setListObj(userIdentityInfoOutputList);

        return userIdentityInfoOutputPageResult;
    }

    @Override
    public PageResult<UserInfoOutputDTO> listUserIdentityInfoPage(UserIdentityInputDTO data) {
        // Uses the same limit and offset translation as the detail page, but the rows are returned
        // without the CRM merge.
        data.setLimit(data.getItemsPerPage());
        data.setOffset(data.getStartItem());


        return apiStoreManage.getUserIdentityInfoList(data);
    }
}

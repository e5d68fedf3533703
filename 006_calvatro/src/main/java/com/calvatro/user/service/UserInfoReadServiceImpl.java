/*
 * Serves the user-info read SOA interface. Each method copies the request data into a
 * UserIdentityInputDTO, passes it to ApiUserInfoManage, and maps the result into that method's
 * response type. getUserInfoDetail first requires a user id or a mobile. When no user matches, it
 * returns an error result rather than throwing. The two paged methods wrap the manage layer's
 * PageResult list and total into a PageResponse built for the requested response class.
 */
package com.calvatro.user.service;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.ouser.center.model.dto.input.UserIdentityInputDTO;
import com.calvatro.ouser.center.model.dto.output.UserIdentityInfoOutputDTO;
import com.calvatro.ouser.center.model.dto.output.UserInfoOutputDTO;
import com.calvatro.page.PageResult;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.exception.I18nCodeKey;
import com.calvatro.user.business.manage.ApiUserInfoManage;

import ody.soa.ouser.UserInfoReadService;
import ody.soa.ouser.request.UserGetUserInfoDetailPageRequest;
import ody.soa.ouser.request.UserGetUserInfoDetailRequest;
import ody.soa.ouser.request.UserListUserIdentityInfoPageRequest;
import ody.soa.ouser.response.UserGetUserInfoDetailPageResponse;
import ody.soa.ouser.response.UserGetUserInfoDetailResponse;
import ody.soa.ouser.response.UserListUserIdentityInfoPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("userInfoReadService")
@SoaServiceRegister(interfaceClass = UserInfoReadService.class)
public class UserInfoReadServiceImpl implements UserInfoReadService {

    /**
     * The bean is injected by the name apiUserInfoManage rather than by type alone.
     */
    @Autowired
    @Qualifier(value = "apiUserInfoManage")
    private ApiUserInfoManage apiUserInfoManage;

    @Override
    public OutputDTO<UserGetUserInfoDetailResponse> getUserInfoDetail(InputDTO<UserGetUserInfoDetailRequest> inputDTO) {
        UserIdentityInputDTO param = inputDTO.getData().copyTo(new UserIdentityInputDTO());
        // At least one identifier must be present. isEmpty treats null and "" as missing but lets
        // a whitespace-only mobile through, so userId null with mobile " " still reaches the
        // lookup.
        if(param.getUserId() == null && StringUtils.isEmpty(param.getMobile())) {
            throw OdyExceptionFactory.allParameterNull("userId", "mobile");
        }
        UserIdentityInfoOutputDTO userIdentityInfoOutputDTO = apiUserInfoManage.getUserIdentityInfo(param);
        // A user that is not found comes back as an error result keyed by the not-found i18n code,
        // not as an exception, so callers must inspect the output's status.
        if(userIdentityInfoOutputDTO == null) {
            return SoaUtil.resultError(I18nCodeKey.UNABLE_TO_FIND_THIS_TYPE_OF_USER.getKey(), "2");
        }
        return new UserGetUserInfoDetailResponse().copyFrom(userIdentityInfoOutputDTO).toOutputDTO();
    }

    @Override
    public OutputDTO<PageResponse<UserGetUserInfoDetailPageResponse>> getUserInfoDetailPage(InputDTO<UserGetUserInfoDetailPageRequest> inputDTO) {
        // Paging parameters travel inside the copied UserIdentityInputDTO. The raw list and the
        // target response class go to PageResponse, and the total is attached separately, so it
        // can exceed the size of the returned page.
        PageResult<UserIdentityInfoOutputDTO> pageResult = apiUserInfoManage.getUserInfoDetailPage(inputDTO.getData().copyTo(new UserIdentityInputDTO()));
        return new PageResponse(pageResult.getListObj(), UserGetUserInfoDetailPageResponse.class).withTotal(pageResult.getTotal()).toOutputDTO();
    }

    @Override
    public OutputDTO<PageResponse<UserListUserIdentityInfoPageResponse>> listUserIdentityInfoPage(InputDTO<UserListUserIdentityInfoPageRequest> inputDTO) {
        // This has the same shape as getUserInfoDetailPage, but here the manage layer returns
        // UserInfoOutputDTO entries rather than UserIdentityInfoOutputDTO.
        PageResult<UserInfoOutputDTO> pageResult = apiUserInfoManage.listUserIdentityInfoPage(inputDTO.getData().copyTo(new UserIdentityInputDTO()));
        return new PageResponse(pageResult.getListObj(), UserListUserIdentityInfoPageResponse.class).withTotal(pageResult.getTotal()).toOutputDTO();
    }
}

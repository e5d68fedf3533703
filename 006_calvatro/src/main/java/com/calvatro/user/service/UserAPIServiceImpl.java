/*
 * Exposes user lookups as a registered SOA service. Each method copies the request payload into an
 * internal object and hands it to a manage component. The User records that come back are copied
 * into response DTOs and wrapped in an OutputDTO. Base-info and list lookups go through the API
 * write manage. The paged lookup goes through the user write manage with a capped page size.
 */
package com.calvatro.user.service;

import com.calvatro.page.PageResult;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.UserAPIWriteManage;
import com.calvatro.user.business.manage.UserTypeService;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.model.dto.input.UserInfoInputDTO;
import com.calvatro.user.model.po.User;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.UserAPIService;
import ody.soa.ouser.request.UserGetUserInfoListByUserAPIRequest;
import ody.soa.ouser.request.UserQueryUserBaseInfoRequest;
import ody.soa.ouser.request.UserQueryUserInfoByPageRequest;
import ody.soa.ouser.response.UserGetUserInfoListByUserAPIResponse;
import ody.soa.ouser.response.UserQueryUserBaseInfoResponse;
import ody.soa.ouser.response.UserQueryUserInfoByPageResponse;
import ody.soa.util.PageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userAPIService")
@SoaServiceRegister(interfaceClass = UserAPIService.class)
public class UserAPIServiceImpl implements UserAPIService {

	@Autowired
	private UserAPIWriteManage userAPIWriteManage;

	@Autowired
	private UserWriteManage userWriteManage;

	@Autowired
	private UserTypeService userTypeService;

	@Override
	public OutputDTO<UserQueryUserBaseInfoResponse> queryUserBaseInfo(InputDTO<UserQueryUserBaseInfoRequest> inputDTO) {
		UserInfoInputDTO userInfoInputDTO = inputDTO.getData().copyTo(new UserInfoInputDTO());
		// The request is copied into a UserInfoInputDTO, and the single User found is copied into
		// the response.
		User user = userAPIWriteManage.queryUserBaseInfo(userInfoInputDTO);
		return new UserQueryUserBaseInfoResponse().copyFrom(user).toOutputDTO();
	}

	@Override
	public OutputDTO<List<UserGetUserInfoListByUserAPIResponse>> getUserInfoListByUserAPI(InputDTO<UserGetUserInfoListByUserAPIRequest> inputDTO){
		User userParam = inputDTO.getData().copyTo(new User());
		List<User> userList = userAPIWriteManage.getUserInfoListByUserApi(userParam);
		// Every user in the list has its inner-member flag set to false before mapping, so each
		// response entry reports false whatever the stored value.
		userList.forEach(i -> {
			i.setInnerMember(false);
		});
		return SoaUtil.resultSucess(userList.stream().map(i -> new UserGetUserInfoListByUserAPIResponse().copyFrom(i)).collect(Collectors.toList()));
	}

	@Override
	public OutputDTO<PageResponse<UserQueryUserInfoByPageResponse>> queryUserInfoByPage(InputDTO<UserQueryUserInfoByPageRequest> inputDTO){
		UserInfoInputDTO userInfoInputDTO = inputDTO.getData().copyTo(new UserInfoInputDTO());
		if(null == userInfoInputDTO) {
			return SoaUtil.resultError(I18nUtil.getI18nMessage("参数为空"));
		}
		//最大取500
		int pageSize = userInfoInputDTO.getItemsPerPage();
		// A page size of 0 or above 500 becomes 500: 0 becomes 500, 800 becomes 500, and 200 is
		// kept.
		if (pageSize == 0 || pageSize > 500){
			userInfoInputDTO.setItemsPerPage(500);
		}
		PageResult<User> pageResult = userWriteManage.queryUserInfoByPage(userInfoInputDTO);
		// The page's list is converted into UserQueryUserInfoByPageResponse objects, and the
		// query's total count is attached.
		return new PageResponse(pageResult.getListObj(), UserQueryUserInfoByPageResponse.class).withTotal(pageResult.getTotal()).toOutputDTO();
	}
}

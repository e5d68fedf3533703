/*
 * Implements the user-role SOA interface. queryUserRoleList is the method that reaches the data
 * layer: it forwards the request's user id, role id and status to UserRoleWriteManage. It then
 * maps each returned UserLogin into a UserRoleQueryUserRoleListResponse inside a success result.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.UserRoleWriteManage;
import com.calvatro.user.model.dto.UserLogin;

import java.util.List;
import java.util.stream.Collectors;

import ody.soa.ouser.UserRoleService;
import ody.soa.ouser.request.UserRoleQueryRolesPGRequest;
import ody.soa.ouser.request.UserRoleQueryUserRoleListByUserIdAndRoleIdRequest;
import ody.soa.ouser.request.UserRoleQueryUserRoleListRequest;
import ody.soa.ouser.response.UserRoleQueryRolesPGResponse;
import ody.soa.ouser.response.UserRoleQueryUserRoleListByUserIdAndRoleIdResponse;
import ody.soa.ouser.response.UserRoleQueryUserRoleListResponse;
import ody.soa.util.PageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("userRoleService")
@SoaServiceRegister(interfaceClass = UserRoleService.class)
public class UserRoleServiceImpl implements UserRoleService {

    @Autowired
    private UserRoleWriteManage userRoleWriteManage;

    @Override
    public OutputDTO<PageResponse<UserRoleQueryRolesPGResponse>> queryRolesPG(InputDTO<UserRoleQueryRolesPGRequest> inputDTO) {
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<List<UserRoleQueryUserRoleListByUserIdAndRoleIdResponse>> queryUserRoleListByUserIdAndRoleId(InputDTO<UserRoleQueryUserRoleListByUserIdAndRoleIdRequest> inputDTO) {
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<List<UserRoleQueryUserRoleListResponse>> queryUserRoleList(InputDTO<UserRoleQueryUserRoleListRequest> inputDTO) {
        UserRoleQueryUserRoleListRequest data = inputDTO.getData();
        // The three filters are forwarded exactly as they arrive in the request, nulls included.
        // An empty list from the manage layer yields a success result carrying an empty list.
        List<UserLogin> list = userRoleWriteManage.getUserRoleListByUserIdAndRoleId(data.getUserId(), data.getRoleId(), data.getStatus());
        // Each UserLogin is copied into a new response through copyFrom, and the manage layer's
        // ordering is preserved in the collected list.
        return SoaUtil.resultSucess(list.stream().map(i -> new UserRoleQueryUserRoleListResponse().copyFrom(i)).collect(Collectors.toList()));
    }
}

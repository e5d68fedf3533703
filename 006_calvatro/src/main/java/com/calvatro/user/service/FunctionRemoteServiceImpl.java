/*
 * Exposes menu and function maintenance, plus role-function updates, as a remote service. Each
 * method takes the request out of InputDTO and copies it into an internal Function or RoleVo. It
 * then delegates to FunctionWriteManage or RoleWriteManage and wraps the outcome with SoaUtil or
 * the response's toOutputDTO. The only state is the two injected managers, so calls do not depend
 * on one another.
 */
package com.calvatro.user.service;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.FunctionWriteManage;
import com.calvatro.user.business.manage.RoleWriteManage;
import com.calvatro.user.model.dto.Function;
import com.calvatro.user.model.dto.Role;
import com.calvatro.user.model.dto.RoleVo;

import ody.soa.ouser.FunctionRemoteService;
import ody.soa.ouser.request.FunctionAddMenuRequest;
import ody.soa.ouser.request.FunctionDeleteRequest;
import ody.soa.ouser.request.FunctionUpdateRequest;
import ody.soa.ouser.request.FunctionUpdateRoleAndFunctionRequest;
import ody.soa.ouser.response.FunctionUpdateRoleAndFunctionResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = FunctionRemoteService.class)
public class FunctionRemoteServiceImpl implements FunctionRemoteService {

    @Autowired
    private FunctionWriteManage functionWriteManage;
    @Autowired
    private RoleWriteManage roleWriteManage;

    @Override
    public OutputDTO<Long> addMenu(InputDTO<FunctionAddMenuRequest> inputDTO) {
        Function function = new Function();
        // The reference returned by copyTo replaces the fresh instance, so the manager receives
        // whatever object copyTo hands back.
        function = inputDTO.getData().copyTo(function);
        // The new id produced by the manager is returned to the caller as the success payload.
        Long id = functionWriteManage.addMenu(function);
        return SoaUtil.resultSucess(id);
    }

    @Override
    public OutputDTO update(InputDTO<FunctionUpdateRequest> inputDTO) {
        // Unlike the other methods, this one copies only id, name and sortValue by hand, so no
        // other request field reaches the manager.
        FunctionUpdateRequest request = inputDTO.getData();
        Function param = new Function();
        param.setId(request.getId());
        param.setName(request.getName());
        param.setSortValue(request.getSortValue());
        functionWriteManage.updateFunctionWithTx(param);
        // Reports success with a null payload whenever the manager call returns normally; anything
        // the manager returns is ignored.
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO delete(InputDTO<FunctionDeleteRequest> inputDTO) {
        Function function = new Function();
        function = inputDTO.getData().copyTo(function);
        functionWriteManage.deleteFunctionWithTx(function);
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<FunctionUpdateRoleAndFunctionResponse> updateRoleAndFunction(InputDTO<FunctionUpdateRoleAndFunctionRequest> inputDTO) {
        RoleVo di = new RoleVo();
        di = inputDTO.getData().copyTo(di);
        // The Role returned by the manager is the source of the response, which is built by
        // copying its fields into the response type.
        Role role = roleWriteManage.updateRoleAndFunctionWithTx(di);
        return new FunctionUpdateRoleAndFunctionResponse().copyFrom(role).toOutputDTO();
    }
}

/*
 * Exposes department operations as a remote SOA service and returns every result or error through
 * SoaUtil or the response's own toOutputDTO. Each request payload is copied into a UDepartmentVO
 * or passed as a plain id, then handed to DepartmentService, DepartmentUserService or
 * UserWriteManage. Linking a department to an organization entity can also grant the linked user
 * rights on that entity. The service also finds the nearest merchant node and tests whether a user
 * is a member of the department whose code is "1".
 */
package com.calvatro.user.service;

import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DepartmentUserService;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.UDepartmentUserVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import ody.soa.ouser.DepartmentRemoteService;
import ody.soa.ouser.request.DepartmentGetNearlyMerchantNodeRequest;
import ody.soa.ouser.request.DepartmentRelDepartmentToOrgRequest;
import ody.soa.ouser.response.DepartmentGetNearlyMerchantNodeResponse;
import ody.soa.ouser.response.DepartmentListResponse;
import ody.soa.util.DeepCopier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@SoaServiceRegister(interfaceClass = DepartmentRemoteService.class)
public class DepartmentRemoteServiceImpl implements DepartmentRemoteService {

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private DepartmentUserService departmentUserService;

    @Autowired
    private UserWriteManage userWriteManage;

    @Override
    public OutputDTO<List<DepartmentListResponse>> list(InputDTO<Long> departmentId) {
        // The department id goes straight to DepartmentService, and DeepCopier converts each
        // UDepartmentVO into a DepartmentListResponse.
        List<UDepartmentVO> lit = departmentService.list(departmentId.getData());
        return SoaUtil.resultSucess(DeepCopier.copy(lit, DepartmentListResponse.class));
    }

    @Override
    public OutputDTO relDepartmentToOrg(InputDTO<DepartmentRelDepartmentToOrgRequest> param) {
        UDepartmentVO vo = (param.getData()).copyTo(new UDepartmentVO());
        if (vo == null) {
            return SoaUtil.resultError("param is null");
        }
        // Four fields are checked in a fixed order: entityName, id, entityId, entityType. Only the
        // first missing one is reported, so a payload missing both id and entityType gets "id is
        // null".
        if (vo.getEntityName() == null) {
            return SoaUtil.resultError("entityName is null");
        }
        if (vo.getId() == null) {
            return SoaUtil.resultError("id is null");
        }
        if (vo.getEntityId() == null) {
            return SoaUtil.resultError("entityId is null");
        }
        if (vo.getEntityType() == null) {
            return SoaUtil.resultError("entityType is null");
        }
        // The relation is written before any rights change, so the rights step only runs once the
        // relation call has returned.
        departmentService.relDepartmentToOrgWithTx(vo);

        Long userId = vo.getUserId();
        // Rights are added only when the user's authOn flag equals TinyTypeEnum.YES. For other
        // users the department is linked and nothing more changes.
        if (Objects.equals(UserContainer.getUserInfo(userId).getAuthOn(), TinyTypeEnum.YES.getValue())) {
            UserInDTO updateAuth = new UserInDTO();
            updateAuth.setEntityType(vo.getEntityType());
            updateAuth.setUserId(userId);
            // The new rights list holds exactly one element, the linked entityId, under the
            // request's entityType.
            updateAuth.setNewList(Collections.singletonList(vo.getEntityId()));
            userWriteManage.batchUpdateUserAuthWithTx(updateAuth);
        }
        return SoaUtil.resultSucess(null);
    }

    @Override
    public OutputDTO<DepartmentGetNearlyMerchantNodeResponse> getNearlyMerchantNode(InputDTO<DepartmentGetNearlyMerchantNodeRequest> param) {
        UDepartmentVO vo = param.getData().copyTo(new UDepartmentVO());
        // Only id is required here, unlike relDepartmentToOrg, which checks four fields.
        if (vo.getId() == null) {
            return SoaUtil.resultError("id is null");
        }
        UDepartmentPO po = departmentService.getNearlyMerchantNode(vo);
        // The PO returned by the lookup is copied field by field into the response.
        return new DepartmentGetNearlyMerchantNodeResponse().copyFrom(po).toOutputDTO();
    }

    @Override
    public OutputDTO<Boolean> checkUserInRoot(InputDTO<Long> userId) {
        // Only the id column of the department with code "1" is read, and that id scopes the
        // membership lookup that follows.
        UDepartmentVO root = departmentService.get(new Q<UDepartmentVO>(UDepartmentVO::getId).eq(UDepartmentVO::getCode, "1"));
        UDepartmentUserVO vo = departmentUserService.get(new Q<UDepartmentUserVO>(UDepartmentUserVO::getId).eq(UDepartmentUserVO::getDepartmentId, root.getId()).eq(UDepartmentUserVO::getUserId, userId.getData()));
        // The answer is true exactly when a department-user row links that department to the given
        // user id.
        return SoaUtil.resultSucess(vo != null);
    }
}

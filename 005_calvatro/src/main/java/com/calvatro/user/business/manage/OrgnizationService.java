/*
 * Declares organization operations on top of the shared base service, which is typed for
 * organization records and view objects keyed by Long ids. The list queries return flat
 * organization records, filtered by a parameter object, by parent codes or by user.
 * buildDepartmentTree takes such a record list and returns view objects, so the output of a list
 * query can be passed straight into it. addWithTx returns the Long id type that also keys the base
 * service.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.po.UOrgnizationPO;
import com.calvatro.user.model.vo.UOrgnizationDTO;
import com.calvatro.user.model.vo.UOrgnizationVO;

import java.util.List;

public interface OrgnizationService extends IBaseService<Long, UOrgnizationPO, IEntity, UOrgnizationVO, PageQueryArgs, QueryArgs> {

    List<UOrgnizationPO> listOrgsByParams(UOrgnizationDTO orgnizationDTO);

    /**
     * Parent codes are varargs, so a caller may pass one code, several codes or an array. A call
     * with no codes passes an empty array.
     */
    List<UOrgnizationPO> listOrgsByParentCode(String ... parentCodes);

    List<UOrgnizationVO> buildDepartmentTree(List<UOrgnizationPO> records);

    List<UOrgnizationVO> listOrgnizationsByUserCodePath(Long id);

    List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo employeeRequestVo);

    List<UOrgnizationVO> list(Long organizationId);

    Long addWithTx(UOrgnizationPO uOrgnizationPO);

    List<UOrgnizationPO> listOrgsByUser(UOrgnizationDTO uOrgnizationDTO);
}

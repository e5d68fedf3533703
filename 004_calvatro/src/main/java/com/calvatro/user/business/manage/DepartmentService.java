/*
 * Extends IBaseService for UDepartmentPO and UDepartmentVO with department operations: relating a
 * department to an organization, adding one, finding the nearest merchant node, listing and
 * searching, and building a tree. Two more methods build TreeNodeWrap lists from an
 * EmployeeRequestVo. buildDepartmentTree takes a flat list of UDepartmentVO and returns a list, so
 * listing and search results can be passed to it.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.EmployeeRequestVo;
import com.calvatro.user.model.dto.TreeNodeWrap;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.List;

public interface DepartmentService extends IBaseService<Long,UDepartmentPO,IEntity,UDepartmentVO,PageQueryArgs,QueryArgs> {

    public void relDepartmentToOrgWithTx(final UDepartmentVO departmentPO);

    /**
     * Returns a Long, unlike the void relDepartmentToOrgWithTx.
     */
    Long addWithTx(UDepartmentPO entity);

    /**
     * Returns the entity type UDepartmentPO, not the view type the other queries return.
     */
    UDepartmentPO getNearlyMerchantNode(UDepartmentVO uDepartmentVO);

    List<UDepartmentVO> list(Long departmentId);

    List<UDepartmentVO> searchByUser(UDepartmentVO departmentVO);

    List<UDepartmentVO> searchByDepartmentName(UDepartmentVO departmentVO);

    /**
     * Its input and output are both List<UDepartmentVO>, so results from list, searchByUser or
     * searchByDepartmentName can be fed straight in.
     */
    List<UDepartmentVO> buildDepartmentTree(List<UDepartmentVO> departmentTreeList);

    List<UDepartmentVO> listEntityById(UDepartmentVO uDepartmentVO);

    List<TreeNodeWrap> listChildrenCodeAndEmployee(EmployeeRequestVo employeeRequestVo);

    List<TreeNodeWrap> searchChildrenCodeAndEmployee(EmployeeRequestVo employeeRequestVo);
}

/*
 * Extends IBaseService for department-user links, adding lookup of a user's departments, single
 * add, delete and batch add.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.po.UDepartmentUserPO;
import com.calvatro.user.model.po.User;
import com.calvatro.user.model.vo.UDepartmentUserVO;

import java.util.List;

public interface DepartmentUserService extends IBaseService<Long,UDepartmentUserPO,IEntity,UDepartmentUserVO,PageQueryArgs,QueryArgs> {
    /**
     * 根据用户查询维护的部门
     * @param user
     * @return
     */
    List<UDepartmentPO> listByUser(User user);

    /**
     * Returns a Long for the added link, while deleteWithTx and batchAddDepartmentUserWithTx take
     * a UDepartmentUserVO and return nothing.
     */
    Long addWithTx(UDepartmentUserPO uDepartmentUserPO);

    void deleteWithTx(UDepartmentUserVO po);

    void batchAddDepartmentUserWithTx(UDepartmentUserVO po);
}

/*
 * Declares no methods of its own; it specializes IBaseService with Long ids, EmployeeLoginPO
 * entities and EmployeeLoginVO views.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.EmployeeLoginPO;
import com.calvatro.user.model.vo.EmployeeLoginVO;

public interface EmployeeLoginManage extends IBaseService<Long, EmployeeLoginPO, IEntity, EmployeeLoginVO, PageQueryArgs, QueryArgs> {

}

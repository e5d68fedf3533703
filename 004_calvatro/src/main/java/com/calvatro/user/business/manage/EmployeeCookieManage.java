/*
 * Declares no methods of its own; it specializes IBaseService with Long ids, EmployeeCookiePO
 * entities and EmployeeCookieVO views.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.calvatro.user.model.vo.EmployeeCookieVO;

public interface EmployeeCookieManage extends IBaseService<Long, EmployeeCookiePO, IEntity, EmployeeCookieVO, PageQueryArgs, QueryArgs> {

}

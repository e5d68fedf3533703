/*
 * Adds no methods of its own; every operation comes from IBaseService, bound here to Long,
 * SalesmanPO, IEntity, SalesmanVO, PageQueryArgs and QueryArgs.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.SalesmanPO;
import com.calvatro.user.model.vo.SalesmanVO;

public interface SalesmanService extends IBaseService<Long, SalesmanPO, IEntity, SalesmanVO, PageQueryArgs, QueryArgs> {

}

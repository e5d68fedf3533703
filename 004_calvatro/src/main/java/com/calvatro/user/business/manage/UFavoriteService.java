/*
 * Adds no methods; all operations come from IBaseService, bound to Long, UFavoritePO, IEntity,
 * UFavoriteVO, PageQueryArgs and QueryArgs, with the PO and VO drawn from the crm model package.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UFavoritePO;
import com.calvatro.crm.model.vo.UFavoriteVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface UFavoriteService extends IBaseService<Long, UFavoritePO, IEntity, UFavoriteVO,PageQueryArgs,QueryArgs> {

}

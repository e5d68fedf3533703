/*
 * Declares no methods of its own; every operation comes from IBaseService, typed with Long ids,
 * ChangeMobileLogPO entities, ChangeMobileLogVO views and the generic PageQueryArgs and QueryArgs.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.ChangeMobileLogPO;
import com.calvatro.user.model.vo.ChangeMobileLogVO;

public interface ChangeMobileLogManage extends IBaseService<Long, ChangeMobileLogPO, IEntity, ChangeMobileLogVO, PageQueryArgs, QueryArgs> {

}

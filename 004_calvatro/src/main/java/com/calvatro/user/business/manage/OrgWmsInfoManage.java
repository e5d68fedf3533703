/*
 * Binds the shared IBaseService contract to OrgWmsInfoPO and OrgWmsInfoVO, with Long, IEntity,
 * PageQueryArgs and QueryArgs as the other type arguments, and declares no methods.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.OrgWmsInfoPO;
import com.calvatro.user.model.vo.OrgWmsInfoVO;

public interface OrgWmsInfoManage extends IBaseService<Long, OrgWmsInfoPO, IEntity, OrgWmsInfoVO, PageQueryArgs, QueryArgs> {

}

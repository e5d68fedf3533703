/*
 * Binds the shared IBaseService contract to UOrgAuthPO and UOrgAuthVO, with Long, IEntity,
 * PageQueryArgs and QueryArgs filling the other slots, and adds nothing further.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UOrgAuthPO;
import com.calvatro.user.model.vo.UOrgAuthVO;

public interface OrgAuthService extends IBaseService<Long, UOrgAuthPO, IEntity, UOrgAuthVO, PageQueryArgs, QueryArgs> {

}

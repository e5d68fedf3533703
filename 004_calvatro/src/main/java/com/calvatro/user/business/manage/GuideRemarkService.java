/*
 * Binds the shared IBaseService contract to UcGuideRemarkPO and UcGuideRemarkVO, using Long,
 * IEntity, PageQueryArgs and QueryArgs as the remaining type arguments; it declares no methods.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UcGuideRemarkPO;
import com.calvatro.user.model.vo.UcGuideRemarkVO;

public interface GuideRemarkService extends IBaseService<Long, UcGuideRemarkPO, IEntity,UcGuideRemarkVO, PageQueryArgs, QueryArgs> {
}

package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UUserLoginPO;
import com.calvatro.crm.model.vo.UUserLoginVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

/**
 * 用户登录信息
 *
 */
public interface UUserLoginService extends IBaseService<Long, UUserLoginPO, IEntity, UUserLoginVO,PageQueryArgs,QueryArgs> {
}

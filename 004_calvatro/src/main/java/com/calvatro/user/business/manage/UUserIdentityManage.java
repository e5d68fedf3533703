package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.vo.UUserIdentityVO;

/**
 * 用户身份关联信息
 *
 */
public interface UUserIdentityManage extends IBaseService<Long, UUserIdentityPO, IEntity, UUserIdentityVO,PageQueryArgs,QueryArgs> {

}

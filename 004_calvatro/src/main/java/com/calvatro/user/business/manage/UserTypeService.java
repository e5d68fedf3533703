package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.UUserTypePO;
import com.calvatro.user.model.vo.UUserTypeVO;

/**
 * 用户类型表
 **/
public interface UserTypeService extends IBaseService<Long, UUserTypePO, IEntity, UUserTypeVO, PageQueryArgs, QueryArgs> {

 }

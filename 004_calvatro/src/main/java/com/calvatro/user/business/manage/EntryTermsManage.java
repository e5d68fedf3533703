/*
 * Binds the shared IBaseService contract to EntryTermsPO and EntryTermsVO, with Long, IEntity,
 * PageQueryArgs and QueryArgs as the other type arguments, and adds no members of its own.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.EntryTermsPO;
import com.calvatro.user.model.vo.EntryTermsVO;

public interface EntryTermsManage extends IBaseService<Long, EntryTermsPO, IEntity,EntryTermsVO, PageQueryArgs, QueryArgs> {
}

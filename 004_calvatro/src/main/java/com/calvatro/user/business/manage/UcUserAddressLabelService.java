/*
 * Adds no methods; all operations come from IBaseService, bound to Long, UcUserAddressLabelPO,
 * IEntity, UcUserAddressLabelVO, PageQueryArgs and QueryArgs.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UcUserAddressLabelPO;
import com.calvatro.crm.model.vo.UcUserAddressLabelVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface UcUserAddressLabelService extends IBaseService<Long, UcUserAddressLabelPO, IEntity, UcUserAddressLabelVO,PageQueryArgs,QueryArgs> {

}

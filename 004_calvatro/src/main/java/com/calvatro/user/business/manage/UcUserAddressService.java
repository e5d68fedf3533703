/*
 * Adds no methods; all operations come from IBaseService, bound to Long, UcUserAddressPO, IEntity,
 * UcUserAddressVO, PageQueryArgs and QueryArgs.
 */
package com.calvatro.user.business.manage;

import com.calvatro.crm.model.po.UcUserAddressPO;
import com.calvatro.crm.model.vo.UcUserAddressVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface UcUserAddressService extends IBaseService<Long, UcUserAddressPO, IEntity, UcUserAddressVO,PageQueryArgs,QueryArgs> {

}

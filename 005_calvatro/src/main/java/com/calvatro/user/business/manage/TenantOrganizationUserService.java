/*
 * Declares links between tenant organizations and users on the shared base service, keyed by Long
 * ids. An add and a delete both take the same request object and return nothing.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.tenant.model.po.TenantOrgnizationUser;
import com.calvatro.user.model.vo.TenantOrgUserRequestVO;
import com.calvatro.user.model.vo.TenantOrganizationUserVO;

public interface TenantOrganizationUserService extends IBaseService<Long, TenantOrgnizationUser, IEntity, TenantOrganizationUserVO, PageQueryArgs, QueryArgs> {

    /**
     * 添加组织与用户关系
     * @param vo
     */
    void addTenantOrgUser(TenantOrgUserRequestVO vo);

    /**
     * 删除用户与租户关系
     * @param vo
     */
    void deleteWithTx(TenantOrgUserRequestVO vo);
}

/*
 * MyBatis mapper for TenantOrgnizationUser rows keyed by Long, with base operations from
 * BaseJdbcMapper.
 */
package com.calvatro.tenant.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.tenant.model.po.TenantOrgnizationUser;
import com.calvatro.user.model.vo.TenantOrgUserRequestVO;

public interface TenantOrgnizationUserMapper extends BaseJdbcMapper<TenantOrgnizationUser, Long> {

    /**
     * Returns an int, which for a MyBatis delete is the count of affected rows.
     */
    int batchDelete(TenantOrgUserRequestVO requestVO);
}

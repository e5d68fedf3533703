/*
 * MyBatis mapper for TenantOrgnization rows keyed by Long, inheriting its base operations from
 * BaseJdbcMapper.
 */
package com.calvatro.tenant.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.tenant.model.po.TenantOrgnization;
import com.calvatro.user.model.vo.TenantOrganizationQueryVO;
import com.calvatro.user.model.vo.TenantOrganizationVO;

import java.util.List;

public interface TenantOrgnizationMapper extends BaseJdbcMapper<TenantOrgnization, Long> {

    /**
     * Takes the query VO as a single parameter object, so the mapped statement reads its
     * properties by name.
     */
    List<TenantOrganizationVO> listByUser(TenantOrganizationQueryVO requestVO);
}

/*
 * MyBatis mapper for AuditResonConfigPO rows keyed by Long, adding nothing to the generic
 * BaseJdbcMapper operations.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.AuditResonConfigPO;

public interface AuditResonConfigMapper extends BaseJdbcMapper<AuditResonConfigPO, Long> {
}

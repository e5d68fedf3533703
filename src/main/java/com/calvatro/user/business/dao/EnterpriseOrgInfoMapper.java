package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.EnterpriseOrgInfoPO;

/**
 * Enterprise organisations (enterprise_org_info). The callers use only the generic statements
 * (list, get, updateField, batchUpdate with Q / UpdateFieldParam / BatchUpdateParam).
 */
public interface EnterpriseOrgInfoMapper extends BaseJdbcMapper<EnterpriseOrgInfoPO, Long> {
}

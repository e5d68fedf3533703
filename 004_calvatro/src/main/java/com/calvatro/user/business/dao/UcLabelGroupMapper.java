/*
 * Empty mapper for UcLabelGroupPO records keyed by Long; all of its operations are inherited.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UcLabelGroupPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

public interface UcLabelGroupMapper extends BaseJdbcMapper<UcLabelGroupPO, Long> {
}

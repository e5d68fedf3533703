/*
 * Empty mapper for UUserLoginPO records keyed by Long; all of its operations are inherited.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UUserLoginPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

public interface UUserLoginMapper extends BaseJdbcMapper<UUserLoginPO, Long> {
}

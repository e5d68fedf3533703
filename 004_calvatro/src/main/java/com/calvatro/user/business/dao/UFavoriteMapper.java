/*
 * Empty mapper for UFavoritePO records keyed by Long; all of its operations come from
 * BaseJdbcMapper.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UFavoritePO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

public interface UFavoriteMapper extends BaseJdbcMapper<UFavoritePO, Long> {
}

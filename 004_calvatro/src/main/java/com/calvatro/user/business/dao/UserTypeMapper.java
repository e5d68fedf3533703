/*
 * Extends the generic BaseJdbcMapper for UUserTypePO keyed by Long, and adds one count query that
 * takes its conditions as a map.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserTypePO;

import java.util.Map;

public interface UserTypeMapper extends BaseJdbcMapper<UUserTypePO, Long> {
    //根据条件查询用户条数
    Long countUserType(Map<String, Object> params) ;
}

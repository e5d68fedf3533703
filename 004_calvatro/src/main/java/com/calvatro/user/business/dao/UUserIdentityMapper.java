package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserIdentityPO;

public interface UUserIdentityMapper extends BaseJdbcMapper<UUserIdentityPO, Long> {
}

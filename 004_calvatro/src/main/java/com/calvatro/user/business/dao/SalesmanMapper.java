package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.SalesmanPO;

/**
 * @describe: 业务员相关
 */
public interface SalesmanMapper extends BaseJdbcMapper<SalesmanPO, Long> {

}

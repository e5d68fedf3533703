/*
 * Mapper for user account flow records keyed by Long. It adds a list query that takes a
 * UserAccountFlowDTO filter and returns UserAccountFlowVO rows.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.po.UserAccountFlowPO;
import com.calvatro.user.model.vo.UserAccountFlowVO;

import java.util.List;

public interface UserAccountFlowMapper extends BaseJdbcMapper<UserAccountFlowPO, java.lang.Long> {

    List<UserAccountFlowVO> listUserAccountFlow(UserAccountFlowDTO accountFlowMap);
}

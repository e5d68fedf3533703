/*
 * MyBatis mapper for user identities: an Integer lookup by user and company, and a batch insert of
 * identity records that returns an int.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UUserIdentityPO;

import java.util.List;

public interface UUserIdentityMapper extends BaseJdbcMapper<UUserIdentityPO, Long> {

    Integer queryUserIdentityById(Long userId, Integer companyId);

    int adduserWithTx(List<UUserIdentityPO> insertIdentities);
}

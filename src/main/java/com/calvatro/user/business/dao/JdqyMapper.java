/*
 * Mapper that lists JdqyStoreBatchInitPO rows and updates a store flag by id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.user.model.po.JdqyStoreBatchInitPO;

import java.util.List;

public interface JdqyMapper {

    List<JdqyStoreBatchInitPO> getList();

    int updateStoreFlag(Long id);
}

/*
 * Adds nothing beyond the inherited BaseMapper operations for StoreOrgInfoPO rows keyed by Long.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.StoreOrgInfoPO;

public interface StoreOrgInfoMapper extends BaseMapper<StoreOrgInfoPO,Long> {

}

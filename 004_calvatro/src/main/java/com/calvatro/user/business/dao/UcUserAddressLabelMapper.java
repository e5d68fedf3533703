/*
 * Empty mapper for UcUserAddressLabelPO records keyed by Long; every operation is inherited.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UcUserAddressLabelPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

public interface UcUserAddressLabelMapper extends BaseJdbcMapper<UcUserAddressLabelPO, Long> {
}

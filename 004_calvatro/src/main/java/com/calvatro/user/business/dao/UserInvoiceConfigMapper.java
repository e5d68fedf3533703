/*
 * Gives invoice configuration records whatever operations BaseJdbcMapper declares, typed to
 * UserInvoiceConfigPO with Long ids, and adds none of its own.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.UserInvoiceConfigPO;

public interface UserInvoiceConfigMapper extends BaseJdbcMapper<UserInvoiceConfigPO, Long> {

}

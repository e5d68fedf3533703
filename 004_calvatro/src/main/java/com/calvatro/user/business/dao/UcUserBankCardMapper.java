/*
 * Empty mapper for UcUserBankCardPO records keyed by Long; all of its operations are inherited.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.po.UcUserBankCardPO;
import com.calvatro.db.mybatis.BaseJdbcMapper;

public interface UcUserBankCardMapper extends BaseJdbcMapper<UcUserBankCardPO, Long> {
}

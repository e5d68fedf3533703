/*
 * Declares paged queries and the add and update operations for accounting unit records.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.AccountingUnitInfoDTO;
import com.calvatro.user.model.po.AccountingUnitInfoPO;

public interface AccountUnitManage {
    /**
     * Filters by an AccountingUnitInfoDTO but pages AccountingUnitInfoPO entities, so callers get
     * persistence objects back.
     */
    PageResult<AccountingUnitInfoPO> queryAccountUnitInfoPage(AccountingUnitInfoDTO accountingUnitInfoDTO);

    void addAccountUnitInfoWithTx(AccountingUnitInfoPO accountingUnitInfoPO);

    void updateAccountUnitInfoWithTx(AccountingUnitInfoPO accountingUnitInfoPO);
}

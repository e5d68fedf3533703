/*
 * Declares MyBatis data access for accounting units: a lookup by unit code taking a VO, a paged
 * query taking a DTO, and insert and update taking the PO. It extends BaseMapper bound to
 * AccountingUnitInfoPO with Long keys, so the generic operations come from there.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.AccountingUnitInfoDTO;
import com.calvatro.user.model.po.AccountingUnitInfoPO;
import com.calvatro.user.model.vo.AccountingUnitInfoVO;

import java.util.List;

public interface AccountingUnitInfoMapper extends BaseMapper<AccountingUnitInfoPO,Long> {
    /**
     * 根据核算单元编码查看
     * @param accountingUnitInfoVO
     * @return
     */
    AccountingUnitInfoPO queryAccountUnitInfoByUnitCode(AccountingUnitInfoVO accountingUnitInfoVO);

    /**
     * 分页查看核算单元信息
     * @param accountingUnitInfoDTO
     * @return
     */
    List<AccountingUnitInfoPO> queryAccountUnitInfoPage(AccountingUnitInfoDTO accountingUnitInfoDTO);

    /**
     * 新增核算单元
     */
    void addAccountUnitInfo(AccountingUnitInfoPO accountingUnitInfoPO);

    /**
     * 编辑核算单元
     */
    void updateAccountInfo(AccountingUnitInfoPO accountingUnitInfoPO);
}

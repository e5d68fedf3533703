/*
 * Stores and lists accounting units through AccountingUnitInfoMapper. The paged query wraps the
 * mapper call with PageHelper and copies the total and rows into a PageResult. Insertion first
 * rejects a unit code that already exists for the current company from DomainContainer, while
 * update passes the object straight to the mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.AccountingUnitInfoMapper;
import com.calvatro.user.business.manage.AccountUnitManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.model.dto.AccountingUnitInfoDTO;
import com.calvatro.user.model.po.AccountingUnitInfoPO;
import com.calvatro.user.model.vo.AccountingUnitInfoVO;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AccountUnitManageImpl implements AccountUnitManage {

    @Autowired
    private AccountingUnitInfoMapper accountUnitMapper;

    @Override
    public PageResult<AccountingUnitInfoPO> queryAccountUnitInfoPage(AccountingUnitInfoDTO dto) {
        PageResult<AccountingUnitInfoPO> pageResult = new PageResult<>();
        // PageHelper applies paging to the next query on this thread, so this call must come
        // immediately before the mapper call; that is also what makes the cast to Page valid.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<AccountingUnitInfoPO> page = (Page<AccountingUnitInfoPO>) accountUnitMapper.queryAccountUnitInfoPage(dto);
        // On a null or empty page, the PageResult is returned exactly as constructed, with no
        // total or list set.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            // The long total is narrowed to int to fit PageResult.
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public void addAccountUnitInfoWithTx(AccountingUnitInfoPO accountUnitInfo) {
        AccountingUnitInfoVO checkParams = new AccountingUnitInfoVO();
        checkParams.setUnitCode(accountUnitInfo.getUnitCode());
        checkParams.setCompanyId(DomainContainer.getCompanyId());
        // The duplicate check covers unit code plus the current company only, so the same code can
        // exist under other companies.
        AccountingUnitInfoPO isRepeat = accountUnitMapper.queryAccountUnitInfoByUnitCode(checkParams);
        if (isRepeat != null) {
            // Stops the insert with business error code 010015 when a matching unit already
            // exists.
            throw OdyExceptionFactory.businessException("010015");
        }
        accountUnitMapper.addAccountUnitInfo(accountUnitInfo);

    }


    @Override
    public void updateAccountUnitInfoWithTx(AccountingUnitInfoPO accountUnitInfo) {
        // Update does no duplicate-code check, so an edited unit code is not tested against
        // existing units.
        accountUnitMapper.updateAccountInfo(accountUnitInfo);
    }

}

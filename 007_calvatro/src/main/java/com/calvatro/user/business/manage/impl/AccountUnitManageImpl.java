/*
 * Provides paged lookup, duplicate-checked insert and plain update of accounting unit records
 * through one mapper. Paging goes through PageHelper, whose startPage call binds to the next query
 * run on the same thread, so it must stay directly before the mapper call. Inserts are checked
 * against the company read from DomainContainer at call time.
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
    private AccountingUnitInfoMapper accountingUnitInfoMapper;

    @Override
    public PageResult<AccountingUnitInfoPO> queryAccountUnitInfoPage(AccountingUnitInfoDTO params) {
        PageResult<AccountingUnitInfoPO> pageResult = new PageResult<>();
        PageHelper.startPage(params.getCurrentPage(), params.getItemsPerPage());

        // PageHelper intercepts this query and returns a Page, which is why the cast holds; that
        // Page carries the total row count alongside the current page's rows.
        Page<AccountingUnitInfoPO> listPage = (Page<AccountingUnitInfoPO>) accountingUnitInfoMapper.queryAccountUnitInfoPage(params);
        // When the requested page has no rows, the result keeps its defaults: neither total nor
        // list is set, even if rows exist on other pages.
        if (listPage != null && CollectionUtils.isNotEmpty(listPage.getResult())) {
            pageResult.setTotal((int) listPage.getTotal());
            pageResult.setListObj(listPage.getResult());
        }
        return pageResult;
    }

    @Override
    public void addAccountUnitInfoWithTx(AccountingUnitInfoPO dto) {
        AccountingUnitInfoVO vo = new AccountingUnitInfoVO();
        vo.setUnitCode(dto.getUnitCode());
        vo.setCompanyId(DomainContainer.getCompanyId());
        // The lookup is keyed by unit code and the current company id; any match rejects the
        // insert with a business exception before anything is written.
        AccountingUnitInfoVO source = accountingUnitInfoMapper.queryAccountUnitInfoByUnitCode(vo);
        if (source != null) {
            throw OdyExceptionFactory.businessException("010015");
        }
        accountingUnitInfoMapper.addAccountUnitInfo(dto);
    }

    @Override
    public void updateAccountUnitInfoWithTx(AccountingUnitInfoPO dto) {
        // No existence or duplicate check runs on update; the mapper receives the record as given.
        accountingUnitInfoMapper.updateAccountInfo(dto);
    }
}

/*
 * Exposes POST endpoints to page, add and update accounting-unit records. Each one binds a JSON
 * body, hands it to AccountUnitManage and wraps the outcome in BasicResult.success. Only the
 * paging call fills data from context: it sets the company id from DomainContainer, replacing any
 * value the client sent, before querying.
 */
package com.calvatro.user.web.merchant;

import com.calvatro.page.PageResult;
import com.calvatro.user.business.manage.AccountUnitManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.AccountingUnitInfoDTO;
import com.calvatro.user.model.po.AccountingUnitInfoPO;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Description: 核算单位
 **/
@Deprecated
@RestController
@RequestMapping("/accountUnitAction")
public class AccountUnitAction {

    @Autowired
    private AccountUnitManage accountUnitManage;

    @PostMapping("/queryAccountUnitInfoPage")
    @ApiOperation("分页查询核算单位列表")
    public Object queryAccountUnitInfoPage(@RequestBody AccountingUnitInfoDTO dto) {
        dto.setCompanyId(DomainContainer.getCompanyId());
        // A page size of 0 becomes 10. Any other value, including very large ones, is passed
        // through unchanged, because there is no 500 cap here as in CustomerAction.
        if(dto.getItemsPerPage() == 0) {
            dto.setItemsPerPage(10);
        }
        PageResult<AccountingUnitInfoPO> result = accountUnitManage.queryAccountUnitInfoPage(dto);
        return BasicResult.success(result);
    }

    @PostMapping("/addAccountUnitInfo")
    @ApiOperation("新增核算单位")
    public Object addAccountUnitInfo(@RequestBody AccountingUnitInfoPO po) {
        // Add and update forward the body as-is, with no company id taken from context and no id
        // check before the manager call.
        accountUnitManage.addAccountUnitInfoWithTx(po);
        return BasicResult.success(null);
    }

    @PostMapping("/updateAccountUnitInfo")
    @ApiOperation("更新核算单位信息")
    public Object updateAccountUnitInfo(@RequestBody AccountingUnitInfoPO po) {
        accountUnitManage.updateAccountUnitInfoWithTx(po);
        return BasicResult.success(null);
    }
}

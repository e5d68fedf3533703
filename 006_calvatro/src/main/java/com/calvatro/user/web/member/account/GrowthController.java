/*
 * Serves growth-value endpoints under /growth: reading a growth account, paging growth flow logs
 * and growth accounts, and a grouped flow view. The member-facing log endpoint pins entityId to
 * the current user and then reuses the backend endpoint. That endpoint forces the type, subType
 * and entityType of AccountTypeEnum.GROWTH onto the query before paging through
 * UserAccountFlowService. The account page sets the same three values before calling
 * UserAccountService, and getAccountFlow turns a changeType filter into a list of account process
 * types for GrowthService.
 */
package com.calvatro.user.web.member.account;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.manage.GrowthService;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.ChangeTypeEnum;
import com.calvatro.user.model.vo.UserAccountFlowGroupVO;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 成长值相关接口
 */
@Api("成长值")
@RestController
@RequestMapping(value = "/growth")
public class GrowthController {

    @Autowired
    private GrowthService growthService;
    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @ApiOperation(value = "获取成长值账户信息", notes = "成长值账户数据")
    @PostMapping("/getAccount")
    public BasicResult<UserAccountVO> getAccount(@RequestBody UserAccountVO param) {
        UserAccountVO account = growthService.getAccount(param);
        // A missing account yields an empty UserAccountVO, so the response body is never null.
        if (account == null) {
            account = new UserAccountVO();
        }
        return BasicResult.success(account);
    }

    @PostMapping(value = "/listGrowthLogPage")
    public BasicResult<List<UserAccountFlowVO>> listGrowthLogPage(@RequestBody UserAccountFlowDTO param) {
        // Any entityId sent by the client is overwritten with the current user's id before the
        // shared backend path runs.
        param.setEntityId(UserContainer.getUserInfo().getId());
        return listGrowthLogPageBackend(param);
    }

    @PostMapping(value = "/listGrowthLogPageBackend")
    public BasicResult<List<UserAccountFlowVO>> listGrowthLogPageBackend(@RequestBody UserAccountFlowDTO param) {
        AccountTypeEnum growth = AccountTypeEnum.GROWTH;
        // These three settings overwrite whatever the request carried, so the type fields always
        // come from AccountTypeEnum.GROWTH.
        param.setType(growth.getValue());
        param.setSubType(growth.getSubType());
        param.setEntityType(growth.getEntityType());
        PageVO<UserAccountFlowVO> result = userAccountFlowService.listUserAccountFlowPage(param);
        return BasicResult.success(result.getList(), result.getTotal());
    }

    @PostMapping(value = "/listGrowthAccountPage")
    public BasicResult<List<UserAccountVO>> listGrowthAccountPage(@RequestBody UserAccountDTO param) {
        AccountTypeEnum growth = AccountTypeEnum.GROWTH;
        // Same growth values as the flow log, applied here to the account page query.
        param.setType(growth.getValue());
        param.setSubType(growth.getSubType());
        param.setEntityType(growth.getEntityType());
        PageVO<UserAccountVO> result = userAccountService.listPageWithUserInfo(param);
        return BasicResult.success(result.getList(), result.getTotal());
    }

    @ApiOperation(value = "获取成长值账户流水", notes = "成长值账户流水")
    @PostMapping("/getAccountFlow")
    public BasicResult<List<List<UserAccountFlowGroupVO>>> getAccountFlow(@RequestBody PageQueryArgs param) {
        // entityId is declared a required filter before any filter is read.
        param.requiredFilterFields(new String[]{"entityId"});

        Object changeType = param.getFilters().get("changeType");
        // changeType equal to ADD maps to the add-balance process types and SUB maps to the
        // subtract list. Any other value, or none, adds no accountProcessType filter.
        if (Objects.equals(changeType, ChangeTypeEnum.ADD.getValue())) {
            param.getFilters().put("accountProcessType", AccountProcessTypeEnum.addBalanceTypeList());
        } else if (Objects.equals(changeType, ChangeTypeEnum.SUB.getValue())) {
            param.getFilters().put("accountProcessType", AccountProcessTypeEnum.subBalanceTypeList());
        }
        // changeType is removed in every case, so only the translated accountProcessType list
        // reaches listPageGroup.
        param.getFilters().remove("changeType");
        PageVO<List<UserAccountFlowGroupVO>> result = growthService.listPageGroup(param);
        return BasicResult.success(result.getList(), result.getTotal());
    }
}

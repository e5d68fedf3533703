/*
 * Serves endpoints under /userAccount for account process types, paged account and account-flow
 * listings, Excel exports, direct account operations and the commission home-page summary, passing
 * the work to the account services. The two export endpoints share one pattern. Each encrypts the
 * mobile filter, stamps the company id, turns the DTO into a Map through fastjson and wraps it
 * under "args" with a timestamped file name. It then hands this to DataExporter with the matching
 * handler's export type and returns the DataTask stored in the export context under "task".
 * getCommissionAccount combines the commission account, agent record and member profile into one
 * view, truncating amounts to two decimals.
 */
package com.calvatro.user.web.member.account;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.user.business.common.facade.agent.AgentFacade;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountProcessTypeConfigService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.business.support.data.expt.UserAccountFlowInfoExportHandler;
import com.calvatro.user.business.support.data.expt.UserAccountInfoExportHandler;
import com.calvatro.user.client.api.MemberContainer;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.constant.ConstantUser;
import com.calvatro.user.model.dto.AccountDTO;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.CommissionEnum;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountProcessTypeConfigVO;
import com.calvatro.user.model.vo.UserAccountVO;
import com.calvatro.user.model.vo.UserCommissionAccountVO;
import com.calvatro.util.date.DateUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import ody.soa.agent.response.AgentGetAgentByUserIdResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 用户账户相关接口
 */
@RestController
@RequestMapping(value = "/userAccount")
@Api(tags = "用户账户相关接口")
public class AccountController {

    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private UserAccountProcessTypeConfigService userAccountProcessTypeConfigService;
    @Autowired
    private AgentFacade          agentFacade;

    @Resource
    private DataExporter         dataExporter;
    @Resource
    private UserAccountInfoExportHandler exportHandler;
    @Resource
    private UserAccountFlowInfoExportHandler flowExportHandler;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @PostMapping(value = "/listProcessType")
    public BasicResult<List<Integer>> listProcessType() {
        // Only the processType values of the configured rows are returned, as integers, in the
        // order the service lists them.
        List<UserAccountProcessTypeConfigVO> list = userAccountProcessTypeConfigService.list(new Q(new String[]{"processType"}));
        return BasicResult.success(list.stream().map(UserAccountProcessTypeConfigVO::getProcessType).collect(Collectors.toList()));
    }

    @PostMapping(value = "/listPage")
    public BasicResult<List<UserAccountVO>> listPage(@RequestBody UserAccountDTO q) {
        PageVO<UserAccountVO> page = userAccountService.listPageWithUserInfo(q);
        // Returns the page rows together with the total count so callers can page.
        return BasicResult.success(page.getList(),page.getTotal());
    }
    @PostMapping(value = "/listFlowPage")
    public BasicResult<List<UserAccountFlowVO>> listFlowPage(@RequestBody UserAccountFlowDTO q) {
        PageVO<UserAccountFlowVO> page = userAccountFlowService.listUserAccountFlowPage(q);
        return BasicResult.success(page.getList(),page.getTotal());
    }
    @PostMapping(value = "/export")
    public ObjectResult<DataTask> export(@RequestBody UserAccountDTO q, HttpServletResponse response) throws Exception {
        // A supplied mobile is replaced by its AESUtil3-encrypted form before it becomes an export
        // argument; a null mobile stays null.
        q.setMobile(Optional.ofNullable(q.getMobile()).map(AESUtil3::encrypt).orElse(null));
        // The company id always comes from SystemContext, overriding any value in the request
        // body.
        q.setCompanyId(SystemContext.getCompanyId());
        // Round-trips the DTO through fastjson to get a Map of its properties. By default fastjson
        // omits null properties, so unset filters are absent from the map.
        Map<String, Object> args = JSON.parseObject(JSON.toJSONString(q), Map.class);

        // The file name ends with a fourteen-digit yyyyMMddHHmmss timestamp of the request time
        // followed by .xlsx.
        DataExportParam param = new DataExportParam("账户管理_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        maps.put("args",args);
        param.setParameters(maps);

        // The handler's own export type keys this export, and the result comes back through the
        // ExportContext rather than through the HTTP response.
        ExportContext ctx = dataExporter.exportData(exportHandler.getExportType(), param);
        // The task is read back from the context key "task" and returned as the response body.
        DataTask t = (DataTask)ctx.get("task");

        return ObjectResult.ok(t);
    }
    @PostMapping(value = "/exportFlow")
    public ObjectResult<DataTask> exportFlow(@RequestBody UserAccountFlowDTO q, HttpServletResponse response) throws Exception {
        q.setMobile(Optional.ofNullable(q.getMobile()).map(AESUtil3::encrypt).orElse(null));
        q.setCompanyId(SystemContext.getCompanyId());
        Map<String, Object> args = JSON.parseObject(JSON.toJSONString(q), Map.class);

        // Same steps as export, with the flow handler and a different file-name prefix.
        DataExportParam param = new DataExportParam("账户明细管理_" + DateUtils.date2Str(new Date(), "yyyyMMddHHmmss") + ".xlsx");
        Map<String, Object> maps = new HashMap<>();
        maps.put("args",args);
        param.setParameters(maps);

        ExportContext ctx = dataExporter.exportData(flowExportHandler.getExportType(), param);
        DataTask t = (DataTask)ctx.get("task");

        return ObjectResult.ok(t);
    }

    @GetMapping(value = "/clearUserAccountProcessTypeCache")
    public BasicResult clearUserAccountProcessTypeCache() {
        // Delegates cache clearing to the process-type config service; the endpoint takes no
        // input.
        userAccountProcessTypeConfigService.clearCache();
        return BasicResult.success();
    }

    @PostMapping(value = "/processAccount")
    @ApiOperation("进行账户操作")
    public BasicResult processAccountWithTx(@RequestBody AccountDTO param) {
        // All checks and balance changes happen in UserAccountService.processAccount. This
        // endpoint reports success only when that call returns normally.
        userAccountService.processAccount(param);
        return BasicResult.success();
    }

    @PostMapping(value = "/getCommissionAccount")
    @ApiOperation(value = "分销首页获取分销员账户信息", notes = "分销首页获取分销员账户信息")
    public BasicResult<UserCommissionAccountVO> getCommissionAccount(@RequestBody UserAccountVO param){
        // When no entityId is sent, the logged-in member's id is used. A sent id is used as is, so
        // the summary can be for another member.
        if (param.getEntityId() == null) {
            param.setEntityId(MemberContainer.getUserInfo().getId());
        }
        AccountTypeEnum commission = AccountTypeEnum.COMMISSION;
        // Looks up the commission account by the type, subType and entityType of
        // AccountTypeEnum.COMMISSION, with relId -1 and the entity id.
        UserAccountVO userAccount = userAccountService.get(new Q(new String[]{"cumulateAmount", "balanceAmount",
                        "freezenAmount", "cashingOutAmount", "cashedOutAmount"})
                .eq("type", commission.getValue())
                .eq("subType", commission.getSubType())
                .eq("entityType", commission.getEntityType())
                .eq("relId", -1L)
                .eq("entityId", param.getEntityId()));
        // The agent record decides isCommission below.
        AgentGetAgentByUserIdResponse agent = agentFacade.getBy(param.getEntityId());
        UserCommissionAccountVO result = new UserCommissionAccountVO();
        // Profile fields come from the target entity id, which need not be the caller.
        UserInfo userInfo = MemberContainer.getUserInfo(param.getEntityId());
        result.setNickname(userInfo.getNickname());
        result.setHeadPicUrl(userInfo.getHeadPicUrl());
        // True only when an agent record exists and its type differs from
        // ConstantUser.AGENT_TYPE_CUSTOMER.
        result.setIsCommission(agent != null && !ConstantUser.AGENT_TYPE_CUSTOMER.equals(agent.getType()));
        // Without an account row, the result carries only nickname, head picture and isCommission,
        // and every amount stays unset.
        if (userAccount != null){
            // Each amount is truncated, not rounded, to two decimals, and trailing zeros are
            // stripped. 12.349 becomes 12.34 and 5.10 becomes 5.1. Null amounts are kept as null.
            userAccount.setCumulateAmount(userAccount.getCumulateAmount() == null ? userAccount.getCumulateAmount() : userAccount.getCumulateAmount().setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
            userAccount.setFreezenAmount(userAccount.getFreezenAmount() == null ? userAccount.getFreezenAmount() : userAccount.getFreezenAmount().setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
            userAccount.setBalanceAmount(userAccount.getBalanceAmount() == null ? userAccount.getBalanceAmount() : userAccount.getBalanceAmount().setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
            userAccount.setCashedOutAmount(userAccount.getCashedOutAmount() == null ? userAccount.getCashedOutAmount() : userAccount.getCashedOutAmount().setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
            userAccount.setCashingOutAmount(userAccount.getCashingOutAmount() == null ? userAccount.getCashingOutAmount() : userAccount.getCashingOutAmount().setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
            userAccount.setUsedAmount(userAccount.getUsedAmount() == null ? userAccount.getUsedAmount() : userAccount.getUsedAmount().setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());

            // The returned cumulative amount is rebuilt as freezen + balance + cashedOut +
            // cashingOut from the truncated values instead of being copied from cumulateAmount,
            // and usedAmount is not part of it. For example, 1 + 2.5 + 3 + 0.5 gives 7.
            result.setCumulateAmount(userAccount.getFreezenAmount().add(userAccount.getBalanceAmount()).add(userAccount.getCashedOutAmount()).add(userAccount.getCashingOutAmount()));
            result.setFreezenAmount(userAccount.getFreezenAmount());
            result.setBalanceAmount(userAccount.getBalanceAmount());
            result.setCashedOutAmount(userAccount.getCashedOutAmount());
            result.setCashingOutAmount(userAccount.getCashingOutAmount());
            result.setUsedAmount(userAccount.getUsedAmount());
            // Fetches the same account's flow rows whose processType is in
            // CommissionEnum.INCOMMINGS and whose createTime lies between
            // DateUtil.getDateBegin(-1L) and getDateEnd(-1L).
            List<UserAccountFlowVO> flowList = userAccountFlowService.list(new Q(new String[]{"changeAmount"})
                    .eq("type", commission.getValue())
                    .eq("subType", commission.getSubType())
                    .eq("entityType", commission.getEntityType())
                    .eq("relId", -1L)
                    .eq("entityId", param.getEntityId())
                    .in("processType", CommissionEnum.INCOMMINGS)
                    .gte("createTime", DateUtil.getDateBegin(-1L))
                    .lte("createTime", DateUtil.getDateEnd(-1L)));
            // Sums the change amounts starting from zero, so no matching rows gives 0. For
            // example, 1.205 + 0.5 = 1.705, which is then truncated to 1.70 and stripped to 1.7.
            BigDecimal yesterDayCumulate = flowList.stream().map(UserAccountFlowVO::getChangeAmount).reduce(BigDecimal.ZERO,BigDecimal::add);
            result.setYesterDayCumulate(yesterDayCumulate.setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros());
        }
        return BasicResult.success(result);
    }
}

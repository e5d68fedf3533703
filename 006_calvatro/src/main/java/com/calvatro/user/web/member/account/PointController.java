/*
 * Serves POST endpoints under /point for reading point accounts and their flow records. Each
 * endpoint takes a JSON body and wraps the service result in BasicResult. getAccount and
 * getAccountPage pass the request straight to PointService. getAccountFlow rewrites its filter map
 * before paging. The two list endpoints overwrite the account type, sub-type and entity type on
 * the request DTO with the POINT values, replacing whatever the caller sent, before delegating to
 * the flow or account service. Paged endpoints return the page's list together with its total
 * count, so a client can work out the page count.
 */
package com.calvatro.user.web.member.account;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.manage.PointService;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.ChangeTypeEnum;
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

@Api("积分")
@RestController
@RequestMapping("/point")
public class PointController {
    @Autowired
    private PointService pointService;
    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @ApiOperation(value = "获取积分账户信息", notes = "积分账户数据")
    @PostMapping("/getAccount")
    public BasicResult<UserAccountVO> getAccount(@RequestBody UserAccountVO param) {
       UserAccountVO account = pointService.getAccount(param);
        // A lookup that finds nothing still yields a non-null response body: an empty
        // UserAccountVO is substituted for null.
        return BasicResult.success(account == null?new UserAccountVO():account);
    }

    @PostMapping("/getAccountPage")
    public BasicResult<List<UserAccountVO>> getAccountPage(@RequestBody UserAccountDTO param) {
        PageVO<UserAccountVO> account = pointService.getAccountPage(param);
        // The list and the total are passed separately, so the response carries the current page
        // plus the overall match count.
        return BasicResult.success(account.getList(),account.getTotal());
    }

    @ApiOperation(value = "获取积分账户流水", notes = "积分账户流水")
    @PostMapping("/getAccountFlow")
    public BasicResult<List<UserAccountFlowVO>> getAccountFlow(@RequestBody PageQueryArgs param) {
        // This runs before the filter map is rewritten, so the entityId requirement is checked
        // against the caller's own filters.
        param.requiredFilterFields("entityId");
        // 将 changeType 过滤条件转换为对应的 accountProcessType 列表
        Object changeType = param.getFilters().get("changeType");
        // Objects.equals also copes with an absent changeType (null): neither branch matches and
        // no accountProcessType filter is added. For example, a changeType equal to ADD's value
        // becomes accountProcessType = addBalanceTypeList().
        if(Objects.equals(changeType, ChangeTypeEnum.ADD.getValue())){
            param.getFilters().put("accountProcessType", AccountProcessTypeEnum.addBalanceTypeList());
        }else if(Objects.equals(changeType,ChangeTypeEnum.SUB.getValue()))
        {
            param.getFilters().put("accountProcessType",AccountProcessTypeEnum.subBalanceTypeList());
        }
        // changeType is removed in every case, including values matching neither branch, so it
        // never reaches listPage as a raw filter.
        param.getFilters().remove("changeType");
        PageVO<UserAccountFlowVO> result = pointService.listPage(param);
        return BasicResult.success(result.getList(),result.getTotal());
    }


    @PostMapping("/listPointLogPage")
    public BasicResult<List<UserAccountFlowVO>> listPointLogPage(@RequestBody UserAccountFlowDTO param) {
        AccountTypeEnum point = AccountTypeEnum.POINT;
        // These three setters replace any type values in the body, so this endpoint only pages
        // point-account flows.
        param.setType(point.getValue());
        param.setSubType(point.getSubType());
        param.setEntityType(point.getEntityType());
        PageVO<UserAccountFlowVO> result = userAccountFlowService.listUserAccountFlowPage(param);

        return BasicResult.success(result.getList(),result.getTotal());
    }


    @PostMapping("/listPointAccountPage")
    public BasicResult<List<UserAccountVO>> listPointAccountPage(@RequestBody UserAccountDTO param) {
        AccountTypeEnum point = AccountTypeEnum.POINT;
        // The same POINT stamping as listPointLogPage, applied to an account query.
        // listPageWithUserInfo then pages the matching accounts.
        param.setType(point.getValue());
        param.setSubType(point.getSubType());
        param.setEntityType(point.getEntityType());
        PageVO<UserAccountVO> result = userAccountService.listPageWithUserInfo(param);
        return BasicResult.success(result.getList(),result.getTotal());
    }


}

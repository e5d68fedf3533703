/*
 * Serves point accounts and their flow records by adding the point account's type, subType and
 * entityType to each query, then passing it to the shared account and account-flow services.
 * getAccount builds a query for one entity, with optional status and sysCode filters.
 * getAccountPage overwrites those three fields on the caller's DTO. listPage adds them as filters
 * and then fills display fields on each returned flow row.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.manage.PointService;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.business.manage.UserAccountService;
import com.calvatro.user.model.dto.UserAccountDTO;
import com.calvatro.user.model.enums.AccountTypeEnum;
import com.calvatro.user.model.enums.ChangeTypeEnum;
import com.calvatro.user.model.vo.UserAccountFlowVO;
import com.calvatro.user.model.vo.UserAccountVO;

import java.util.Objects;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PointServiceImpl implements PointService {

    @Autowired
    private UserAccountService userAccountService;
    @Autowired
    private UserAccountFlowService userAccountFlowService;

    @Override
    public UserAccountVO getAccount(UserAccountVO param) {
        // Only id and the three amount fields are selected, so other fields of the returned view
        // are not filled by this query.
        QueryParam q = new Q("id", "totalAmount", "balanceAmount", "freezenAmount")
                .eq("type", AccountTypeEnum.POINT.getValue())
                .eq("subType", AccountTypeEnum.POINT.getSubType())
                .eq("entityType", AccountTypeEnum.POINT.getEntityType())
                .eq("entityId", param.getEntityId());
        // A null status or sysCode adds no condition, so accounts with any value match.
        if (param.getStatus() != null) {
            q.eq("status", param.getStatus());
        }
        if (param.getSysCode() != null) {
            q.eq("sysCode", param.getSysCode());
        }
        return userAccountService.get(q);
    }

    @Override
    public PageVO<UserAccountVO> getAccountPage(UserAccountDTO param) {
        AccountTypeEnum typeEnum = AccountTypeEnum.POINT;
        // Whatever type values the caller set are overwritten, so this page can only return point
        // accounts.
        param.setType(typeEnum.getValue());
        param.setSubType(typeEnum.getSubType());
        param.setEntityType(typeEnum.getEntityType());
        return userAccountService.listPageWithUserInfo(param);
    }

    @Override
    public PageVO<UserAccountFlowVO> listPage(PageQueryArgs param) {
        // changeDetail and accountProcessType must be selected here because the loop below reads
        // them.
        param.withSelectFields("changeAmount", "changeDetail", "processType", "createTime", "accountProcessType");
        param.getFilters().put("type", AccountTypeEnum.POINT.getValue());
        param.getFilters().put("subType", AccountTypeEnum.POINT.getSubType());
        param.getFilters().put("entityType", AccountTypeEnum.POINT.getEntityType());
        PageVO<UserAccountFlowVO> result = userAccountFlowService.listPage(param);
        result.getList().forEach(i -> {
            i.setProcessTypeStr(DictUtils.getName("PROCESS_TYPE", i.getProcessType()));
            // changeDetail is parsed as a JSON object; a null detail or a missing key leaves
            // channelCode null.
            i.setChannelCode(Optional.ofNullable(i.getChangeDetail())
                    .map(JSON::parseObject)
                    .map(j -> j.getString("channelCode")).orElse(null));
            // Only CUMULATE_TOTAL_ADD rows are marked ADD; every other process type, including
            // null, becomes SUB.
            i.setChangeType(Objects.equals(i.getAccountProcessType(), AccountProcessTypeEnum.CUMULATE_TOTAL_ADD.getType()) ? ChangeTypeEnum.ADD.getValue() : ChangeTypeEnum.SUB.getValue());
        });
        return result;
    }
}

/*
 * Reads point accounts and their flow records by narrowing generic account queries to the POINT
 * account kind. Each method fixes type, subType and entityType from AccountTypeEnum.POINT on the
 * query, then delegates to UserAccountService or UserAccountFlowService. listPage also fills
 * display fields on every returned flow row.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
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
        // Only the three amount columns are selected. Status is filtered only when the caller
        // supplies one, so a null status matches accounts in any status.
        Q q = new Q(new String[]{"totalAmount", "balanceAmount", "freezenAmount"});
        q.eq("type", AccountTypeEnum.POINT.getValue());
        q.eq("subType", AccountTypeEnum.POINT.getSubType());
        q.eq("entityType", AccountTypeEnum.POINT.getEntityType());
        q.eq("entityId", param.getEntityId());
        if(param.getStatus() != null){
            q.eq("status", param.getStatus());
        }
        return userAccountService.get(q);
    }

    @Override
    public PageVO<UserAccountVO> getAccountPage(UserAccountDTO dto) {
        // The caller's DTO is changed in place, and any type, subType or entityType it already had
        // is overwritten with the point values.
        AccountTypeEnum pointEmu = AccountTypeEnum.POINT;
        dto.setType(pointEmu.getValue());
        dto.setSubType(pointEmu.getSubType());
        dto.setEntityType(pointEmu.getEntityType());
        return userAccountService.listPageWithUserInfo(dto);
    }

    @Override
    public PageVO<UserAccountFlowVO> listPage(PageQueryArgs args) {
        // The select fields and the three point filters are written into the caller's args;
        // putting into the filters replaces any existing values for those keys.
        args.withSelectFields("changeAmount", "changeDetail", "processType", "createTime","accountProcessType");
        args.getFilters().put("type", AccountTypeEnum.POINT.getValue());
        args.getFilters().put("subType", AccountTypeEnum.POINT.getSubType());
        args.getFilters().put("entityType", AccountTypeEnum.POINT.getEntityType());
        PageVO<UserAccountFlowVO> result = userAccountFlowService.listPage(args);
        result.getList().forEach(userAccountFlowVO -> {
            // The process type label is looked up in the PROCESS_TYPE dictionary.
            userAccountFlowVO.setProcessTypeStr(DictUtils.getName("PROCESS_TYPE", userAccountFlowVO.getProcessType()));

            // changeDetail is parsed as a JSON object and its channelCode is copied; a null detail
            // or a missing key leaves channelCode null.
            userAccountFlowVO.setChannelCode(Optional.ofNullable(userAccountFlowVO.getChangeDetail()).map(JSON::parseObject).map(jsObj -> jsObj.getString("channelCode")).orElse(null));
            // Only CUMULATE_TOTAL_ADD is reported as ADD. Every other accountProcessType, null
            // included, becomes SUB.
            userAccountFlowVO.setChangeType(Objects.equals(userAccountFlowVO.getAccountProcessType(), AccountProcessTypeEnum.CUMULATE_TOTAL_ADD.getType())?ChangeTypeEnum.ADD.getValue():ChangeTypeEnum.SUB.getValue());
        });
        return result;
    }
}

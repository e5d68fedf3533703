/*
 * Serves paged account-flow listings for the current company. It encrypts the mobile filter so it
 * can match stored values, then runs the mapper query under PageHelper paging. It then enriches
 * each row: it decrypts the mobile, looks up dictionary labels, sets a 1/2 add-or-subtract flag
 * and pulls an orderCode out of the JSON change detail.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.user.business.common.utils.AccountProcessTypeEnum;
import com.calvatro.user.business.dao.UserAccountFlowMapper;
import com.calvatro.user.business.manage.UserAccountFlowService;
import com.calvatro.user.model.dto.UserAccountFlowDTO;
import com.calvatro.user.model.po.UserAccountFlowPO;
import com.calvatro.user.model.utils.AESUtil3;
import com.calvatro.user.model.vo.UserAccountFlowVO;

import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class UserAccountFlowServiceImpl extends OdyEntityService<UserAccountFlowPO, UserAccountFlowVO, PageQueryArgs, QueryArgs, UserAccountFlowMapper> implements UserAccountFlowService {

    @Resource
    private UserAccountFlowMapper userAccountFlowMapper;

    protected UserAccountFlowMapper getUserAccountFlowMapper() {
        return this.userAccountFlowMapper;
    }

    /**
     * 分页,用户账户流水
     */
    @Override
    public PageVO<UserAccountFlowVO> listUserAccountFlowPage(UserAccountFlowDTO dto){
        // A null mobile stays null, so there is no phone filter; otherwise the plaintext is
        // encrypted so it can be compared with the encrypted values stored in the column.
        dto.setMobile(Optional.ofNullable(dto.getMobile()).map(AESUtil3::encrypt).orElse(null));
        // 当前公司ID
        dto.setCompanyId(SystemContext.getCompanyId());

        // startPage applies only to the next query on this thread, so nothing may run between it
        // and the mapper call.
        PageHelper.startPage(dto.getPage(), dto.getLimit());
        // The cast holds only because PageHelper returns a Page for a query that follows
        // startPage.
        Page<UserAccountFlowVO> page = (Page<UserAccountFlowVO>) userAccountFlowMapper.listUserAccountFlow(dto);
        // The type label key joins three fields with underscores, so type 1, subType 2 and
        // entityType 3 look up "1_2_3" under ACCOUNT_TYPE.
        page.forEach(vo -> {
            // 替换成明文的手机
            vo.setMobile(AESUtil3.decrypt(vo.getMobile()));
            // 填入类型
            vo.setTypeStr(DictUtils.getName("ACCOUNT_TYPE", vo.getType() + "_" + vo.getSubType() + "_" + vo.getEntityType()));
            // 填入动作类型
            vo.setProcessTypeStr(DictUtils.getName("PROCESS_TYPE", vo.getProcessType()));
            // 填入加减标记 [1 加 2 减]
            if (AccountProcessTypeEnum.addBalanceTypeList().contains(vo.getAccountProcessType())) {
                // 1 means the process type adds to the balance.
                vo.setChangeType(1);
            } else {
                // Every type not in the add list, null included, is marked 2 (subtract).
                vo.setChangeType(2);
            }

            // 订单号解析
            if (StringUtils.isNotBlank(vo.getChangeDetail())) {
                // If the JSON has no orderCode, getString gives null; a blank changeDetail leaves
                // orderCode unset.
                String orderCode = JSONObject.parseObject(vo.getChangeDetail()).getString("orderCode");
                vo.setOrderCode(orderCode);
            }
        });

        // The total comes from the paged count, not from the size of the current page.
        return new PageVO<>(page.getTotal(), page.getResult());
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getUserAccountFlowMapper();
    }

}

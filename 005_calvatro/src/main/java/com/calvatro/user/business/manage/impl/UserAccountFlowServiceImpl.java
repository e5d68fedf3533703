/*
 * Lists account flow records one page at a time and turns each row into display form. Before
 * paging starts, the mobile filter is encrypted and the company id is taken from SystemContext;
 * after the query each row's mobile is decrypted, its type and process type are named from
 * dictionaries, its direction of change is set, and an order code is pulled from its JSON change
 * detail.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.architecture.caddy.SystemContext;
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

/**
 * 用户账户流水表 实现类
 *
 */
@Service
public class UserAccountFlowServiceImpl extends OdyEntityService<UserAccountFlowPO, UserAccountFlowVO, PageQueryArgs, QueryArgs, UserAccountFlowMapper>
        implements UserAccountFlowService {

    @Resource
    private UserAccountFlowMapper mapper;

    @Override
    protected UserAccountFlowMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<UserAccountFlowVO> listUserAccountFlowPage(UserAccountFlowDTO param) {
        // 对手机号加密
        param.setMobile(Optional.ofNullable(param.getMobile()).map(AESUtil3::encrypt).orElse(null));
        param.setCompanyId(SystemContext.getCompanyId());
        // PageHelper pages the very next mapper query on this thread, so no other query may run
        // between this call and listUserAccountFlow.
        PageHelper.startPage(param.getPage(), param.getLimit());
        // The cast holds because the paged query returns PageHelper's Page, which also carries the
        // total count.
        Page<UserAccountFlowVO> list = (Page<UserAccountFlowVO>) mapper.listUserAccountFlow(param);
        list.forEach(i->{
            i.setMobile(AESUtil3.decrypt(i.getMobile()));
            // The dictionary key joins type, sub type and entity type with underscores; e.g. type
            // 1, sub type 2 and entity type 3 give the key 1_2_3.
            i.setTypeStr(DictUtils.getName("ACCOUNT_TYPE", i.getType() + "_" + i.getSubType() + "_" + i.getEntityType()));
            i.setProcessTypeStr(DictUtils.getName("PROCESS_TYPE",i.getProcessType()));
            // Change type 1 marks a balance increase, chosen when the row's account process type
            // is in the add-balance list; every other value gives 2.
            if(AccountProcessTypeEnum.addBalanceTypeList().contains(i.getAccountProcessType()) ) {
                i.setChangeType(1);
            }else {
                i.setChangeType(2);
            }
            //变更明细中有订单码时设置订单码
            if(StringUtils.isNotBlank(i.getChangeDetail())) {
                 // A non-blank change detail must parse as a JSON object; orderCode comes out null
                 // when the key is absent.
                 i.setOrderCode(JSONObject.parseObject(i.getChangeDetail()).getString("orderCode"));
            }
        });
        // The total is PageHelper's full match count, not the size of this page.
        return new PageVO<>(list.getTotal(), list.getResult());
    }

}

/*
 * Manages stored account configurations through the mapper: a paged listing for the current
 * company, a plain query, and add, update and delete operations. Each write calls
 * Api.clearAccountCache after the mapper call returns. add first rejects a config whose filter
 * already matches a stored row.
 */
package com.calvatro.misc.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.WeixinConfigMapper;
import com.calvatro.misc.business.manage.WeixinConfigManage;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.po.WeixinConfigPO;
import com.calvatro.user.model.vo.WeixinConfigVO;
import com.calvatro.weixin.mp.core.Api;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeixinConfigManageImpl implements WeixinConfigManage {

    @Autowired
    private WeixinConfigMapper mapper;

    private WeixinAuthorizationRepository authRepository;

    @Override
    public PageResult<WeixinConfigPO> listPage(WeixinConfigPO param) {
        // Overwrites the caller's companyId with the one from SystemContext, so the object passed
        // in is changed as a side effect.
        param.setCompanyId(SystemContext.getCompanyId());
        int count = mapper.count(param);
        PageResult<WeixinConfigPO> result = new PageResult<>();
        result.setTotal(count);
        // The count runs first; when it is zero or less the list query is skipped and an empty
        // list is returned with that total.
        if (count <= 0) {
            result.setListObj(Collections.emptyList());
            return result;
        }
        List<WeixinConfigPO> list = mapper.list(param);
        result.setListObj(list);
        return result;
    }

    @Override
    public List<WeixinConfigPO> queryWechatConfig(WeixinConfigPO param) {
        return mapper.queryWechatConfig(param);
    }

    @Override
    public void deleteOneWechatConfigWithTx(WeixinConfigPO pg) {
        mapper.deleteOneWechatConfig(pg);
        Api.clearAccountCache();
    }

    @Override
    public void updateWechatConfigWithTx(WeixinConfigPO pg) {
        mapper.updateWechatConfig(pg);
        Api.clearAccountCache();
    }

    @Override
    public void addWechatConfigWithTx(WeixinConfigPO pg) {
        // The uniqueness check reuses count with the new config itself as the filter; any match,
        // for example a count of 1, raises business error 010004 and nothing is inserted.
        int count = mapper.count(pg);
        if (count > 0) {
            throw OdyExceptionFactory.businessException("010004");
        }
        mapper.addWechatConfig(pg);
        Api.clearAccountCache();
    }

    @Override
    public WeixinConfigVO getToken(String appId) {
        return null;
    }
}

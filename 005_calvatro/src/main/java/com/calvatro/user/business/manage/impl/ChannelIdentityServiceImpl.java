/*
 * Spring service for channel identity records that inherits generic entity operations from
 * OdyEntityService, with UChannelIdentityPO as both entity and view type, and hands the injected
 * mapper to the base class through getMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UChannelIdentityMapper;
import com.calvatro.user.business.manage.ChannelIdentityService;
import com.calvatro.user.model.po.UChannelIdentityPO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ChannelIdentityServiceImpl extends OdyEntityService<UChannelIdentityPO, UChannelIdentityPO, PageQueryArgs, QueryArgs, UChannelIdentityMapper> implements  ChannelIdentityService{

    @Resource
    private UChannelIdentityMapper mapper;

    @Override
    protected UChannelIdentityMapper getMapper() {
        return mapper;
    }


    /**
     * Passes the parameter object straight to the mapper and returns its list unchanged.
     */
    @Override
    public List<UChannelIdentityPO> queryChannelIdentity(UChannelIdentityPO param){
        return mapper.queryChannelIdentity(param);
    }
}

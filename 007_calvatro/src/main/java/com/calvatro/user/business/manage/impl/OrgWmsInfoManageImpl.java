/*
 * Spring service that supplies the generic entity service base class with its data access for
 * OrgWmsInfoPO and OrgWmsInfoVO. The injected OrgWMSMapper is returned both by getWmsMapper and by
 * the overridden getMapper, so the inherited operations run against this one mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgWMSMapper;
import com.calvatro.user.business.manage.OrgWmsInfoManage;
import com.calvatro.user.model.po.OrgWmsInfoPO;
import com.calvatro.user.model.vo.OrgWmsInfoVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrgWmsInfoManageImpl extends OdyEntityService<OrgWmsInfoPO, OrgWmsInfoVO, PageQueryArgs, QueryArgs, OrgWMSMapper> implements OrgWmsInfoManage {

    @Resource
    private OrgWMSMapper orgWmsMapper;

    protected OrgWMSMapper getWmsMapper() {
        return orgWmsMapper;
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getWmsMapper();
    }
}

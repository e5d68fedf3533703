/*
 * Spring service bean that binds the org WMS info persistent and view types, the paging and plain
 * query argument types, and OrgWMSMapper to the generic OdyEntityService, supplying the mapper
 * through the getMapper override.
 */
package com.calvatro.user.business.manage.impl;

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
public class OrgWmsInfoManageImpl extends
        OdyEntityService<OrgWmsInfoPO, OrgWmsInfoVO, PageQueryArgs, QueryArgs, OrgWMSMapper>
        implements OrgWmsInfoManage {

    /**
     * Injected by Spring; getMapper hands out this field, so it stays null until injection has
     * run.
     */
    @Resource
    private OrgWMSMapper mapper;
    @Override
    protected OrgWMSMapper getMapper() {
        return mapper;
    }
}

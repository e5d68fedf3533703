/*
 * Entity service for organization authority records (UOrgAuthPO/UOrgAuthVO) built on
 * OdyEntityService. Its only own logic is getMapper, which gives the base class the injected
 * OrgAuthMapper as its BaseSelectMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgAuthMapper;
import com.calvatro.user.business.manage.OrgAuthService;
import com.calvatro.user.model.po.UOrgAuthPO;
import com.calvatro.user.model.vo.UOrgAuthVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>组织机构权限</p>
 */
@Service
public class OrgAuthManageImpl extends OdyEntityService<UOrgAuthPO, UOrgAuthVO, PageQueryArgs, QueryArgs, OrgAuthMapper> implements OrgAuthService {

    /**
     * 本类对应的数据库Mapper
     */
    @Autowired
    private OrgAuthMapper orgAuthMapper;

    /**
     * getMapper goes through this accessor, so a subclass that overrides it changes the mapper the
     * base class uses.
     */
    protected OrgAuthMapper getOrgAuthMapper() {
        return orgAuthMapper;
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getOrgAuthMapper();
    }
}

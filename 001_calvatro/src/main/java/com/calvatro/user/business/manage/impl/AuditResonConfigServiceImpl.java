/*
 * Spring service for AuditResonConfigPO records that takes all its operations from the generic
 * OdyEntityService base, typed with the PO, VO, page and plain query arguments and
 * AuditResonConfigMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.AuditResonConfigMapper;
import com.calvatro.user.business.manage.AuditResonConfigService;
import com.calvatro.user.model.po.AuditResonConfigPO;
import com.calvatro.user.model.vo.AuditResonConfigVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AuditResonConfigServiceImpl extends OdyEntityService<AuditResonConfigPO, AuditResonConfigVO, PageQueryArgs, QueryArgs, AuditResonConfigMapper> implements AuditResonConfigService {

    @Resource
    private AuditResonConfigMapper mapper;

    /**
     * Hands the base class the injected mapper, so every inherited operation runs against
     * AuditResonConfigMapper.
     */
    @Override
    protected AuditResonConfigMapper getMapper() {
        return mapper;
    }
}

/*
 * Spring service that gives the inherited OdyEntityService operations for the
 * short-code/certificate relation. It supplies the injected relation mapper through getMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.MerchantCertificateCodeRelationMapper;
import com.calvatro.user.business.manage.MerchantCertificateCodeRelationService;
import com.calvatro.user.model.po.MerchantCertificateCodeRelationPO;
import com.calvatro.user.model.vo.MerchantCertificateCodeRelationVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 简码证件关联表 服务实现类
 * </p>
 */
@Service
public class MerchantCertificateCodeRelationServiceImpl extends OdyEntityService<MerchantCertificateCodeRelationPO, MerchantCertificateCodeRelationVO, PageQueryArgs, QueryArgs, MerchantCertificateCodeRelationMapper> implements MerchantCertificateCodeRelationService {

    @Resource
    private MerchantCertificateCodeRelationMapper mapper;

    /**
     * The base class reaches its data access only through this override, so every inherited
     * operation runs against the injected mapper field.
     */
    @Override
    protected MerchantCertificateCodeRelationMapper getMapper() {
        return mapper;
    }
}

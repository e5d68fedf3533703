/*
 * Provides entity service operations for guide remarks by binding the generic OdyEntityService to
 * the UcGuideRemarkPO and UcGuideRemarkVO types and to GuideRemarkMapper. getMapper hands the base
 * class the injected mapper by way of getRemarkMapper, which a subclass can override to supply a
 * different one.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.GuideRemarkMapper;
import com.calvatro.user.business.manage.GuideRemarkService;
import com.calvatro.user.model.po.UcGuideRemarkPO;
import com.calvatro.user.model.vo.UcGuideRemarkVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * description: 导购备注表 Service
 **/
@Service
public class GuideRemarkServiceImpl extends OdyEntityService<UcGuideRemarkPO, UcGuideRemarkVO, PageQueryArgs, QueryArgs, GuideRemarkMapper> implements GuideRemarkService {
    @Autowired
    private GuideRemarkMapper guideRemarkMapper;

    protected GuideRemarkMapper getRemarkMapper() {
        return this.guideRemarkMapper;
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return this.getRemarkMapper();
    }
}

/*
 * Spring service for change-mobile log records that inherits its entity operations from
 * OdyEntityService, typed with the PO, VO and query argument classes, and supplies them with the
 * injected ChangeMobileLogMapper through getMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.ChangeMobileLogMapper;
import com.calvatro.user.business.manage.ChangeMobileLogManage;
import com.calvatro.user.model.po.ChangeMobileLogPO;
import com.calvatro.user.model.vo.ChangeMobileLogVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ChangeMobileLogManageImpl extends OdyEntityService<ChangeMobileLogPO, ChangeMobileLogVO, PageQueryArgs, QueryArgs, ChangeMobileLogMapper> implements  ChangeMobileLogManage{

    @Resource
    private ChangeMobileLogMapper mapper;

    @Override
    protected ChangeMobileLogMapper getMapper() {
        return mapper;
    }
}

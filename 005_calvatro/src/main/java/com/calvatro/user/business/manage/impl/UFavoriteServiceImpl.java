/*
 * Entity service for favorite records in which all operations come from the generic
 * OdyEntityService. This class only supplies its injected mapper through getMapper, which the
 * inherited methods use for data access.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UFavoritePO;
import com.calvatro.crm.model.vo.UFavoriteVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UFavoriteMapper;
import com.calvatro.user.business.manage.UFavoriteService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UFavoriteServiceImpl
        extends OdyEntityService<UFavoritePO, UFavoriteVO, PageQueryArgs, QueryArgs, UFavoriteMapper>
        implements
        UFavoriteService {


    @Resource
    private UFavoriteMapper mapper;

    @Override
    protected UFavoriteMapper getMapper() {
        return mapper;
    }

}

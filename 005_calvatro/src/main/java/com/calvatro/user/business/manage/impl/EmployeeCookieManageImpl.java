/*
 * Supplies the employee cookie mapper and an update-parameter builder to the generic
 * OdyEntityService base class. The inherited entity logic then runs against employee cookie
 * records without any further code here.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.EmployeeCookieMapper;
import com.calvatro.user.business.manage.EmployeeCookieManage;
import com.calvatro.user.model.po.EmployeeCookiePO;
import com.calvatro.user.model.vo.EmployeeCookieVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class EmployeeCookieManageImpl
        extends OdyEntityService<EmployeeCookiePO, EmployeeCookieVO, PageQueryArgs, QueryArgs, EmployeeCookieMapper>
        implements EmployeeCookieManage {
    @Resource
    private EmployeeCookieMapper mapper;

    @Override
    protected UpdateParam createUpdateParam(EmployeeCookiePO po, IEntity entity, boolean skipNullFields) {
        return new UpdateParam(po, skipNullFields);
    }

    @Override
    protected EmployeeCookieMapper getMapper() {
        return mapper;
    }
}

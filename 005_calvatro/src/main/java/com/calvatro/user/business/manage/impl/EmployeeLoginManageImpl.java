/*
 * Connects employee login records to the generic OdyEntityService base class by supplying their
 * mapper and an update-parameter builder. No login-specific behaviour is added beyond these two
 * hooks.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.EmployeeLoginMapper;
import com.calvatro.user.business.manage.EmployeeLoginManage;
import com.calvatro.user.model.po.EmployeeLoginPO;
import com.calvatro.user.model.vo.EmployeeLoginVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class EmployeeLoginManageImpl
        extends OdyEntityService<EmployeeLoginPO, EmployeeLoginVO, PageQueryArgs, QueryArgs, EmployeeLoginMapper>
        implements EmployeeLoginManage {
    @Resource
    private EmployeeLoginMapper mapper;

    @Override
    protected UpdateParam createUpdateParam(EmployeeLoginPO po, IEntity entity, boolean skipNullFields) {
        return new UpdateParam(po, skipNullFields);
    }

    @Override
    protected EmployeeLoginMapper getMapper() {
        return mapper;
    }
}

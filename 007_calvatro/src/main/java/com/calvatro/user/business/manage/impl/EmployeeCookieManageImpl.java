/*
 * Supplies the employee-cookie mapper and update parameters to the generic entity service it
 * extends, by overriding its getMapper and createUpdateParam hooks. Both createUpdateParam
 * overloads cast their arguments and then delegate to buildUpdateParam.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.mybatis.base.IBaseId;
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
@SuppressWarnings("unused")
public class EmployeeCookieManageImpl extends OdyEntityService<EmployeeCookiePO,EmployeeCookieVO,PageQueryArgs,QueryArgs,EmployeeCookieMapper> implements EmployeeCookieManage {

    @Resource
    private EmployeeCookieMapper employeeCookieMapper;

    /**
     * Builds the update from the new entity and the selective flag only; oldEntity is accepted but
     * not read.
     */
    protected com.calvatro.db.mybatis.UpdateParam buildUpdateParam(EmployeeCookiePO entity, IEntity oldEntity, boolean selective) {
        return new com.calvatro.db.mybatis.UpdateParam(entity, selective);
    }

    protected EmployeeCookieMapper getEmployeeCookieMapper() {
        return this.employeeCookieMapper;
    }

    @Override
    protected UpdateParam createUpdateParam(IBaseId entity, IEntity oldEntity, boolean selective) {
        // Throws ClassCastException if the entity is not an EmployeeCookiePO.
        return buildUpdateParam((EmployeeCookiePO) entity, oldEntity, selective);
    }

    @Override
    protected UpdateParam createUpdateParam(IBaseId entity, Object oldEntity, boolean selective) {
        // The old value is also cast to IEntity, so a non-IEntity object fails here; null passes
        // the cast.
        return buildUpdateParam((EmployeeCookiePO) entity, (IEntity) oldEntity, selective);
    }
    @Override
    protected BaseSelectMapper getMapper() {
        // Returns the field injected by @Resource, so it is null until the container has injected
        // it.
        return getEmployeeCookieMapper();
    }
}

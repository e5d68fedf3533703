/*
 * Gives user addresses the generic entity operations of OdyEntityService and adds no logic of its
 * own. The base class reaches the table only through the mapper returned here.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UcUserAddressPO;
import com.calvatro.crm.model.vo.UcUserAddressVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UcUserAddressMapper;
import com.calvatro.user.business.manage.UcUserAddressService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UcUserAddressServiceImpl extends OdyEntityService<UcUserAddressPO, UcUserAddressVO, PageQueryArgs, QueryArgs, UcUserAddressMapper> implements UcUserAddressService {
    @Resource
    private UcUserAddressMapper mapper;

    /**
     * Hands the injected mapper to the base class.
     */
    @Override
    protected UcUserAddressMapper getMapper() {
        return mapper;
    }
}

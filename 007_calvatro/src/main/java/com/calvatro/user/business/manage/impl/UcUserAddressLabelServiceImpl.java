/*
 * Exposes user address labels through the generic OdyEntityService, whose inherited operations
 * reach the data via getMapper. Beyond handing the injected mapper to that base class, it adds no
 * logic of its own.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UcUserAddressLabelPO;
import com.calvatro.crm.model.vo.UcUserAddressLabelVO;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UcUserAddressLabelMapper;
import com.calvatro.user.business.manage.UcUserAddressLabelService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class UcUserAddressLabelServiceImpl extends OdyEntityService<UcUserAddressLabelPO, UcUserAddressLabelVO, PageQueryArgs, QueryArgs, UcUserAddressLabelMapper> implements UcUserAddressLabelService{
    @Resource
    private UcUserAddressLabelMapper userAddressLabelMapper;

    protected UcUserAddressLabelMapper getUserAddressLabelMapper() {
        return userAddressLabelMapper;
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getUserAddressLabelMapper();
    }

}

/*
 * Gives the login-information entity the generic OdyEntityService operations and supplies only its
 * mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UUserLoginPO;
import com.calvatro.crm.model.vo.UUserLoginVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UUserLoginMapper;
import com.calvatro.user.business.manage.UUserLoginService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 登录信息表 服务实现类
 * </p>
 */
@Service
public class UUserLoginServiceImpl extends OdyEntityService<UUserLoginPO, UUserLoginVO, PageQueryArgs, QueryArgs, UUserLoginMapper>  implements UUserLoginService {
    /**
     * The injected mapper, which getMapper hands to the inherited base operations.
     */
    @Resource
    private UUserLoginMapper mapper;

    @Override
    protected UUserLoginMapper getMapper() {
        return mapper;
    }
}

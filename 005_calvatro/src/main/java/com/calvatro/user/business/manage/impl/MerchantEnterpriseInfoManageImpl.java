/*
 * Manages merchant enterprise records by passing each call straight to the injected mapper, which
 * getMapper also hands to the inherited generic entity service. Insert and update both take the
 * same org-based request object. The existence check turns a row count into a boolean. The batch
 * lookup turns the returned rows into a map keyed by org id.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.MerchantEnterpriseInfoMapper;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.model.po.MerchantEnterpriseInfoPO;
import com.calvatro.user.model.vo.MerchantEnterpriseInfoVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MerchantEnterpriseInfoManageImpl
        extends EntityService<MerchantEnterpriseInfoPO, IEntity, MerchantEnterpriseInfoVO, PageQueryArgs, QueryArgs, MerchantEnterpriseInfoMapper>
        implements MerchantEnterpriseInfoManage {

    /**
     * getMapper returns this same instance, so the inherited generic operations and the methods
     * here share one mapper.
     */
    @Resource
    private MerchantEnterpriseInfoMapper mapper;

    @Override
    public MerchantEnterpriseInfoMapper getMapper() {
        return mapper;
    }

    @Override
    public void addMerchantEnterpriseInfoWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
        mapper.addMerchantEnterpriseInfo(requestVO);
    }

    @Override
    public void updateMerchantEnterpriseInfoWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
        mapper.updatMerchantEnterpriseInfoByOrgId(requestVO);
    }

    @Override
    public boolean countMerchantEnterpriseInfoByOrgId(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
        long count = mapper.getCountMerchantEnterpriseInfoByOrgId(requestVO);
        // A count of zero gives false, and any positive count gives true, whether it is one row or
        // several duplicates.
        return count > 0;
    }

    @Override
    public Map<Long, MerchantEnterpriseInfoPO> queryEnterpriseListByOrgIds(List<Long> orgIds, Long companyId) {
        List<MerchantEnterpriseInfoPO> list = mapper.queryEnterpriseListByOrgIds(orgIds, companyId);
        // When rows share an org id, the first one returned is kept: rows A then B for org 7 give
        // {7: A}. Without the merge function, toMap would throw on the duplicate key.
        return list.stream().collect(Collectors.toMap(MerchantEnterpriseInfoPO::getOrgId, v -> v, (v1, v2) -> v1));
    }
}

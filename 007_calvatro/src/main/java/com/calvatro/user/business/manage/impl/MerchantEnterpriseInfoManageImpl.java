/*
 * Stores and looks up enterprise information for merchant organisations. Add, update and the
 * existence check each pass the request object straight to the mapper. The batch lookup turns the
 * returned rows into a map keyed by organisation id. The same injected mapper is handed to the
 * generic EntityService base through getMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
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
public class MerchantEnterpriseInfoManageImpl extends EntityService<MerchantEnterpriseInfoPO, IEntity, MerchantEnterpriseInfoVO, PageQueryArgs, QueryArgs, MerchantEnterpriseInfoMapper> implements MerchantEnterpriseInfoManage {

    @Resource
    private MerchantEnterpriseInfoMapper merchantEnterpriseInfoMapper;

    public MerchantEnterpriseInfoMapper getMerchantEnterpriseInfoMapper() {
        return merchantEnterpriseInfoMapper;
    }

    @Override
    public void addMerchantEnterpriseInfoWithTx(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO) {
        // The whole request object is passed as the insert parameter, so the mapper reads the
        // organisation and enterprise fields from it.
        merchantEnterpriseInfoMapper.addMerchantEnterpriseInfo(merchantOrgBaseInfoUpdateRequestVO);
    }

    @Override
    public void updateMerchantEnterpriseInfoWithTx(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO) {
        merchantEnterpriseInfoMapper.updatMerchantEnterpriseInfoByOrgId(merchantOrgBaseInfoUpdateRequestVO);
    }

    @Override
    public boolean countMerchantEnterpriseInfoByOrgId(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO) {
        // Any count above zero means at least one record exists for the organisation; for example,
        // a count of 2 gives true and a count of 0 gives false.
        return merchantEnterpriseInfoMapper.getCountMerchantEnterpriseInfoByOrgId(merchantOrgBaseInfoUpdateRequestVO) > 0L;
    }

    @Override
    public Map<Long, MerchantEnterpriseInfoPO> queryEnterpriseListByOrgIds(List<Long> orgIds, Long companyId) {
        List<MerchantEnterpriseInfoPO> enterpriseInfoPOS = merchantEnterpriseInfoMapper.queryEnterpriseListByOrgIds(orgIds, companyId);
        // If two rows share an orgId, the merge function keeps the first one, so duplicates do not
        // throw. An empty query result gives an empty map.
        return enterpriseInfoPOS.stream().collect(Collectors.toMap(MerchantEnterpriseInfoPO::getOrgId, t -> t, (k1, k2) -> k1));
    }
    @Override
    public BaseSelectMapper getMapper() {
        return this.getMerchantEnterpriseInfoMapper();
    }
}

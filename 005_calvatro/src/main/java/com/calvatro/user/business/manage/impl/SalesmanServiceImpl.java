/*
 * Lists salesmen page by page, limited to the organisations the current employee is authorised
 * for, and fills in display text. toQueryFilterParam builds the organisation filter from the
 * merchant and store ids held in EmployeeContainer. listPage runs the inherited paging with that
 * filter, then looks up organisation names for the page's org ids and turns type codes into
 * dictionary names.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseVO;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.user.business.common.utils.MtcLocaleUtils;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.SalesmanMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.SalesmanService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.model.po.SalesmanPO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.SalesmanVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * (Salesman)表服务实现类
 */
@Service
public class SalesmanServiceImpl extends OdyEntityService<SalesmanPO, SalesmanVO, PageQueryArgs, QueryArgs, SalesmanMapper> implements SalesmanService {
    /**
     * getMapper returns this mapper, which the inherited entity service then works through.
     */
    @Autowired
    private SalesmanMapper salesManMapper;

    @Autowired
    private StoreMapper storeMapper;
    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private OrgInfoService orgInfoService;

    @Override
    protected SalesmanMapper getMapper() {
        return salesManMapper;
    }

    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
        // Merchant ids and store ids are merged into one list and matched against orgId together,
        // so a salesman's org passes if it is either an authorised merchant or an authorised
        // store.
        List<Long> merchantIds = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
        List<Long> storeIds = EmployeeContainer.getStoreInfo().getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        merchantIds.addAll(storeIds);

        // The base filter built from args is kept, and the org restriction is added on top of it.
        AbstractQueryFilterParam<?> param = super.toQueryFilterParam(args);
        param.in("orgId", merchantIds);

        return param;
    }

    @Override
    public PageVO<SalesmanVO> listPage(PageQueryArgs args) {
        PageVO<SalesmanVO> page = super.listPage(args);
        // An empty page is returned at once, so no organisation lookup runs with an empty id list.
        if (page.getList().isEmpty()) return page;

        List<Long> orgIds = page.getList().stream().map(SalesmanVO::getOrgId).collect(Collectors.toList());
        // Only the two name columns and id are fetched, and only for the org ids on this page.
        List<OrgInfoVO> orgs = orgInfoService.list(new Q("orgName", "orgNameLan2", "id").in("id", orgIds));
        // Maps each org id to its name in the current locale, chosen between orgName and
        // orgNameLan2.
        Map<Long, String> orgNames = orgs.stream().collect(Collectors.toMap(BaseVO::getId, i -> MtcLocaleUtils.automatchLocale(i.getOrgName(), i.getOrgNameLan2())));

        page.getList().forEach(it -> {
            // A salesman whose org was not found in the lookup gets a null orgNameStr.
            it.setOrgNameStr(orgNames.get(it.getOrgId()));
            // Each code is turned into a label from its own dictionary group: department type,
            // salesman type and availability.
            it.setOrgTypeStr(DictUtils.getName("SALESMAN_DEPARTMENT_TYPE", it.getOrgType()));
            it.setTypeStr(DictUtils.getName("SALESMAN_TYPE", it.getType()));
            it.setIsAvailableStr(DictUtils.getName("IS_AVLIABLE", it.getIsAvailable()));
        });

        return page;
    }


}

/*
 * Serves salesman records through the shared OdyEntityService base. Queries are narrowed to
 * organizations the current employee is authorized for, and display strings are filled in on paged
 * results. toQueryFilterParam builds the org restriction from EmployeeContainer. listPage
 * post-processes the base page: it resolves each row's organization name in one batch query and
 * translates coded fields through DictUtils.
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
import com.calvatro.user.model.vo.SalesmanVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SalesmanServiceImpl extends OdyEntityService<SalesmanPO, SalesmanVO, PageQueryArgs, QueryArgs, SalesmanMapper> implements SalesmanService {
    @Autowired
    private SalesmanMapper salesmanMapper;
    @Autowired
    private StoreMapper storeMapper;
    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;
    @Autowired
    private OrgInfoService orgInfoService;

    @Override
    protected SalesmanMapper getMapper() {
        return salesmanMapper;
    }

    /**
     * 过滤用户所属的商家和门店
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs pageQueryArgs) {
        // Merchant IDs and store IDs are merged into one list and matched against the single orgId
        // column. A salesman passes if his organization is either an authorized merchant or an
        // authorized store; for example, merchants [10, 11] and store [200] give orgId in (10, 11,
        // 200).
        List<AuthMerchantDTO> merchants = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
        List<Long> list = merchants.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
        List<AuthStoreDTO> stores = EmployeeContainer.getStoreInfo().getAuthStoreList();
        List<Long> list2 = stores.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
        list.addAll(list2);
        AbstractQueryFilterParam abstractQueryFilterParam = super.toQueryFilterParam(pageQueryArgs);
        abstractQueryFilterParam.in("orgId", list);
        return abstractQueryFilterParam;
    }

    @Override
    public PageVO<SalesmanVO> listPage(PageQueryArgs pageQueryArgs) {
        PageVO<SalesmanVO> salesmanVOPageVO = super.listPage(pageQueryArgs);
        // An empty page is returned as is, which also avoids an org lookup with an empty id list.
        if (salesmanVOPageVO.getList().isEmpty()){
            return salesmanVOPageVO;
        }
        List<Long> orgIdList = salesmanVOPageVO.getList().stream().map(SalesmanVO::getOrgId).collect(Collectors.toList());
        // Only the two name columns and id are loaded. Each organization's display name is chosen
        // from its two name fields by MtcLocaleUtils.automatchLocale, and the result is keyed by
        // organization id.
        Map<Long, String> orgName = orgInfoService.list(new Q(new String[]{"orgName", "orgNameLan2", "id"}).in("id",orgIdList))
                .stream().collect(Collectors.toMap(
                        BaseVO::getId,
                        i -> MtcLocaleUtils.automatchLocale(i.getOrgName(),i.getOrgNameLan2()))
                );
        salesmanVOPageVO.getList().forEach(i->{
            // An orgId with no matching organization leaves orgNameStr null, since Map.get returns
            // null for a missing key.
            i.setOrgNameStr(orgName.get(i.getOrgId()));
            // Coded fields are turned into labels from the SALESMAN_DEPARTMENT_TYPE, SALESMAN_TYPE
            // and IS_AVLIABLE dictionaries, keyed by each row's raw value.
            i.setOrgTypeStr(DictUtils.getName("SALESMAN_DEPARTMENT_TYPE",i.getOrgType()));
            i.setTypeStr(DictUtils.getName("SALESMAN_TYPE",i.getType()));
            i.setIsAvailableStr(DictUtils.getName("IS_AVLIABLE",i.getIsAvailable()));
        });
        return salesmanVOPageVO;
    }

}

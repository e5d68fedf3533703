/*
 * Pages salesman records restricted to the organizations the current employee is authorized for,
 * then fills in display fields. Base-class paging is redirected twice: listPage goes to
 * listPageWithDetails, which calls the parent listPage, and toQueryFilterParam goes to
 * buildAuthorizedQueryParam, which calls the parent toQueryFilterParam, so neither override calls
 * back into itself. Display names come from one batched org lookup plus per-row dictionary
 * lookups.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.db.query.IPage;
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

@Service
public class SalesmanServiceImpl extends
        OdyEntityService<SalesmanPO, SalesmanVO, PageQueryArgs, QueryArgs, SalesmanMapper> implements
        SalesmanService {

    @Autowired
    private SalesmanMapper salesmanMapper;

    @Autowired
    private StoreMapper storeMapper;

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private OrgInfoService orgInfoService;

    protected SalesmanMapper getSalesmanMapper() {
        return salesmanMapper;
    }

    /**
     * 构建已授权的查询参数
     */
    protected AbstractQueryFilterParam<?> buildAuthorizedQueryParam(PageQueryArgs queryParam) {
        //获取员工已授权的商家和店铺
        List authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
        // Merchant ids and store ids go into one list because both are matched against the same
        // orgId column; an employee authorized for merchant 3 and store 40 gets orgId IN (3, 40).
        authMerchantList.addAll(EmployeeContainer.getStoreInfo().getAuthStoreList().stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
        // Calls the parent builder directly; calling this class's toQueryFilterParam here would
        // recurse back into this method.
        AbstractQueryFilterParam<?> param = super.toQueryFilterParam(queryParam);
        param.in("orgId", authMerchantList);
        return param;
    }

    public PageVO<SalesmanVO> listPageWithDetails(PageQueryArgs queryParam) {
        PageVO pageVO = super.listPage(queryParam);
        // Returns early so that no org lookup runs with an empty id list.
        if (pageVO.getList().isEmpty()) {
            return pageVO;
        } else {
            List<Long> orgIds = (List<Long>) pageVO.getList().stream()
                    .map(e -> ((SalesmanVO)e)
                    .getOrgId())
                    .collect(Collectors.toList());
            // Fetches only the name, second-language name and id of the orgs on this page, and
            // maps each id to whichever of the two names MtcLocaleUtils picks for the current
            // locale.
            Map<Long, String> myNameMap = orgInfoService.list(
                    (AbstractQueryFilterParam) new Q(new String[]{"orgName", "orgNameLan2", "id"}).in("id", orgIds)
            ).stream().collect(
                    Collectors.toMap(BaseVO::getId,
                            (OrgInfoVO orgInfo) -> MtcLocaleUtils.automatchLocale(orgInfo.getOrgName(), orgInfo.getOrgNameLan2())
                    )
            );
            pageVO.getList().forEach(e -> {
                SalesmanVO vo = (SalesmanVO)e;
                // A row whose orgId has no matching org record gets a null name.
                vo.setOrgNameStr(myNameMap.get(vo.getOrgId()));
                // Each coded field is turned into its label from a fixed dictionary: department
                // type, salesman type and availability.
                vo.setOrgTypeStr(DictUtils.getName("SALESMAN_DEPARTMENT_TYPE", vo.getOrgType()));
                vo.setTypeStr(DictUtils.getName("SALESMAN_TYPE", vo.getType()));
                vo.setIsAvailableStr(DictUtils.getName("IS_AVLIABLE", vo.getIsAvailable()));
            });
        }
        return pageVO;
    }

    @Override
    public PageVO listPage(IPage queryParam) {
        return this.listPageWithDetails((PageQueryArgs)queryParam);
    }

    @Override
    protected AbstractQueryFilterParam toQueryFilterParam(IPage queryParam) {
        return buildAuthorizedQueryParam((PageQueryArgs) queryParam);
    }

    @Override
    protected BaseSelectMapper getMapper() {
        return getSalesmanMapper();
    }
}

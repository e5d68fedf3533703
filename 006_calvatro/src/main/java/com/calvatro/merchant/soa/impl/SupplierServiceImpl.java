/*
 * Answers supplier lookups over the SOA interface from distribution org records, always filtered
 * to the supplier org type. Each method builds a query filter, loads matching rows through
 * distributionOrgInfoManage, gathers their ids, and in most methods resolves display names with
 * batched orgInfoManage lookups keyed by id and scoped to the caller's company id. Rows are then
 * copied into response DTOs and wrapped with SoaUtil.resultSucess or toOutputDTO. Parent and child
 * suppliers are linked by a row's parentSupplierId, which holds the parent's orgId. The two paged
 * queries depend on PageHelper.startPage being called just before the list query it should page.
 */
package com.calvatro.merchant.soa.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaMethodRegister;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.user.business.dao.DistributionOrgInfoMapper;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.SupplierInDTO;
import com.calvatro.user.model.dto.SupplierOutDTO;
import com.calvatro.user.model.vo.DistributionOrgInfoVO;
import com.calvatro.user.model.vo.OrgInfoVO;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.ouser.SupplierService;
import ody.soa.ouser.request.SupplierQuerySupplierListRequest;
import ody.soa.ouser.request.SupplierQuerySupplierListWithTotalRequest;
import ody.soa.ouser.response.SupplierQueryParentSupplierBySupplierCodeResponse;
import ody.soa.ouser.response.SupplierQueryRelatedSupplierListBySupplierCodeResponse;
import ody.soa.ouser.response.SupplierQuerySupplierByIdResponse;
import ody.soa.ouser.response.SupplierQuerySupplierByParentCodeResponse;
import ody.soa.ouser.response.SupplierQuerySupplierListResponse;
import ody.soa.ouser.response.SupplierQuerySupplierListWithTotalResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 供应商接口
 */
@SoaServiceRegister(interfaceClass = SupplierService.class)
@Service("supplierService")
@Deprecated
public class SupplierServiceImpl implements SupplierService {

    /**
     * Source of supplier rows. Every method below reads through it with a QueryParam or Q filter
     * and a column selection.
     */
    @Resource
    private DistributionOrgInfoManage distributionOrgInfoManage;

    /**
     * Resolves org names and codes in bulk. queryOrgInfoByIds returns a map from org id to
     * OrgInfoVO.
     */
    @Resource
    private OrgInfoService orgInfoManage;

    @Autowired
    private DistributionOrgInfoMapper distributionOrgInfoMapper;

    /**
     * Returns one page of suppliers that match the optional filters in the request, with supplier
     * and merchant names filled in. The result carries no total count; querySupplierListWithTotal
     * provides one.
     */
    @SoaMethodRegister(desc = "查询供应商列表")
    @Override
    public OutputDTO<List<SupplierQuerySupplierListResponse>> querySupplierList(InputDTO<SupplierQuerySupplierListRequest> inputDTO) {

        SupplierQuerySupplierListRequest inputData = inputDTO.getData();
        // The filter fields are read from a SupplierInDTO copy of the request rather than from the
        // request object itself.
        SupplierInDTO inDTO = inputData.copyTo(new SupplierInDTO());
        //校验并计算分页
        Integer itemsPerPage = inDTO.getItemsPerPage();
        Integer currentPage = inDTO.getCurrentPage();
        // Page size falls back to 10 when it is null or 0 and is capped at 500. For example, 800
        // becomes 500. Other values, including negatives, pass through unchanged.
        if (itemsPerPage == null || itemsPerPage == 0) {
            itemsPerPage = 10;
        } else if (itemsPerPage > 500){
            itemsPerPage = 500;
        }
        // Page numbers start at 1, so a missing or zero page number selects the first page.
        if (currentPage == null || currentPage == 0) {
            currentPage = 1;
        }
        //分页处理
        PageHelper.startPage(currentPage, itemsPerPage);
        // Building the filter runs no query. The page set up by startPage is therefore still
        // waiting for the list call at the end of this block.
        QueryParam q = new QueryParam();
        // The org type condition is always added. Without it, non-supplier org records sharing the
        // same codes or merchant ids could be returned.
        q.eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType());
        if (StringUtils.isNotBlank(inDTO.getSupplierCode())) {
            q.eq("orgCode",inDTO.getSupplierCode());
        }
        if (StringUtils.isNotBlank(inDTO.getMerchantCode())) {
            q.eq("merchantCode",inDTO.getMerchantCode());
        }
        if (inDTO.getMerchantId() != null) {
            q.eq("merchantId",inDTO.getMerchantId());
        }
        if (inDTO.getStatus() != null) {
            q.eq("status",inDTO.getStatus());
        }
        // Both time bounds are strict. A row created exactly at the start or end time is excluded.
        if(inDTO.getCreateTimeStart()!=null){
            q.gt("createTime",inDTO.getCreateTimeStart());
        }
        if (inDTO.getCreateTimeEnd() != null) {
            q.lt("createTime",inDTO.getCreateTimeEnd());
        }
        // Empty lists are skipped, so an empty list means no filter rather than an empty IN
        // condition.
        if (CollectionUtils.isNotEmpty(inDTO.getSupplierCodeList())) {
            q.in("orgCode",inDTO.getSupplierCodeList());
        }
        if (CollectionUtils.isNotEmpty(inDTO.getMerchantIds())) {
            q.in("merchantId",inDTO.getMerchantIds());
        }
        if (inDTO.getSupplierType()!=null){
            // The request's supplierType is matched against the column named bussinessType.
            q.eq("bussinessType",inDTO.getSupplierType());
        }
        // This is the first query after startPage, so it is the one that gets paged. The org info
        // lookups that follow are not limited to this page size.
        List<DistributionOrgInfoVO> list = distributionOrgInfoManage.list(q.selects("orgCode", "id", "orgId", "merchantId", "merchantCode", "currencyCode","isInnerMerchant"));
        // Ids are collected without null checks, so rows lacking a merchant or org id add nulls to
        // these lists.
        List<Long> merchantIds = Lists.newArrayList();
        List<Long> orgIds = Lists.newArrayList();
        list.forEach(item -> {
            merchantIds.add(item.getMerchantId());
            orgIds.add(item.getOrgId());
        });
        // Two batch lookups replace a lookup per row. One map holds merchant names and the other
        // holds supplier names.
        Map<Long, OrgInfoVO> orgMap = orgInfoManage.queryOrgInfoByIds(merchantIds, inputDTO.getCompanyId());
        Map<Long, OrgInfoVO> supplierMap = orgInfoManage.queryOrgInfoByIds(orgIds, inputDTO.getCompanyId());
        List<SupplierQuerySupplierListResponse> resultList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(item -> {
                SupplierQuerySupplierListResponse outDTO = new SupplierQuerySupplierListResponse();
                outDTO.setId(item.getOrgId());
                outDTO.setSupplierCode(item.getOrgCode());
                // The name stays unset when the id is null or the lookup found no org for it.
                if (item.getOrgId() != null && supplierMap.containsKey(item.getOrgId())) {
                    outDTO.setSupplierName(supplierMap.get(item.getOrgId()).getOrgName());
                }
                outDTO.setCurrencyCode(item.getCurrencyCode());
                outDTO.setMerchantId(item.getMerchantId());
                if (item.getMerchantId() != null && orgMap.containsKey(item.getMerchantId())) {
                    outDTO.setMerchantName(orgMap.get(item.getMerchantId()).getOrgName());
                }
                outDTO.setMerchantCode(item.getMerchantCode());
                outDTO.setIsInnerMerchant(item.getIsInnerMerchant());
                resultList.add(outDTO);
            });
        }
        return SoaUtil.resultSucess(resultList);
    }

    /**
     * Maps each given supplier code to its parent supplier. Codes without a parent, or whose
     * parent row is not found, are left out of the map.
     */
    @SoaMethodRegister(desc = "根据商家供应商codes查询捆绑的平台供应商")
    @Override
    public OutputDTO<Map<String, SupplierQueryParentSupplierBySupplierCodeResponse>> queryParentSupplierBySupplierCode(InputDTO<List<String>> inputDTO) {
        Map<String, SupplierQueryParentSupplierBySupplierCodeResponse> resultMap = Maps.newHashMap();
        List<String> supplierCodes = inputDTO.getData();
        QueryParam q = new QueryParam();
        q.eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType());
        q.in("orgCode",supplierCodes);
        List<DistributionOrgInfoVO> list = distributionOrgInfoManage.list(q.selects("orgCode", "id", "orgId", "merchantId", "merchantCode", "currencyCode","parentSupplierId"));
        // A supplier with no parent contributes a null here. A null matches no parent orgId in the
        // lookup below.
        List<Long> parentSupplierIds = Lists.newArrayList();
        list.forEach(item -> {
            parentSupplierIds.add(item.getParentSupplierId());
        });
        // Parents are matched on orgId, not on the row id, because parentSupplierId stores the
        // parent's orgId.
        List<DistributionOrgInfoVO> parentSupplierList = distributionOrgInfoManage.list(new Q().eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType()).in("orgId",parentSupplierIds.toArray()).selects("orgCode", "id", "orgId", "merchantId", "merchantCode", "currencyCode"));
        List<Long> orgIds = Lists.newArrayList();
        parentSupplierList.forEach(item -> {
            orgIds.add(item.getOrgId());
        });
        Map<Long, OrgInfoVO> supplierMap = orgInfoManage.queryOrgInfoByIds(orgIds, inputDTO.getCompanyId());
        List<SupplierOutDTO> dtoList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(parentSupplierList)) {
            parentSupplierList.forEach(item -> {
                SupplierOutDTO outDTO = new SupplierOutDTO();
                outDTO.setId(item.getOrgId());
                outDTO.setSupplierCode(item.getOrgCode());
                if (item.getOrgId() != null && supplierMap.containsKey(item.getOrgId())) {
                    outDTO.setSupplierName(supplierMap.get(item.getOrgId()).getOrgName());
                }
                outDTO.setCurrencyCode(item.getCurrencyCode());
                outDTO.setMerchantId(item.getMerchantId());
                outDTO.setMerchantName(item.getMerchantName());
                outDTO.setMerchantCode(item.getMerchantCode());
                dtoList.add(outDTO);
            });
            // Parents are indexed by orgId. If two parent rows share an orgId, the first one is
            // kept and no duplicate-key error is raised.
            Map<Long, SupplierOutDTO> parentSupplierMap = dtoList.stream().collect(Collectors.toMap(SupplierOutDTO::getId, v -> v, (v1, v2) -> v1));
            for (DistributionOrgInfoVO distributionOrgInfoVO : list) {
                // If the same supplier code appears in more than one row, a later row's parent
                // replaces the earlier entry under that code.
                if (parentSupplierMap.containsKey(distributionOrgInfoVO.getParentSupplierId())){
                    resultMap.put(distributionOrgInfoVO.getOrgCode(),new SupplierQueryParentSupplierBySupplierCodeResponse().copyFrom(parentSupplierMap.get(distributionOrgInfoVO.getParentSupplierId())));
                }
            }
        }

        return SoaUtil.resultSucess(resultMap);
    }

    /**
     * The reverse of queryParentSupplierBySupplierCode. Given parent supplier codes, it returns
     * every supplier whose parentSupplierId points at one of those parents.
     */
    @Override
    public OutputDTO<List<SupplierQuerySupplierByParentCodeResponse>> querySupplierByParentCode(InputDTO<List<String>> inputDTO) {

        List<SupplierQuerySupplierByParentCodeResponse> dtoList = Lists.newArrayList();
        QueryParam q = new QueryParam();
        q.eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType());
        q.in("orgCode", inputDTO.getData());
        List<DistributionOrgInfoVO> parentList = distributionOrgInfoManage.list(q.selects("orgCode", "orgId"));
        // Unknown parent codes return an empty list at once, without querying for children.
        if (CollectionUtils.isEmpty(parentList)){
            return SoaUtil.resultSucess(dtoList);
        }
        List<Long> parentSupplierIds = Lists.newArrayList();
        parentList.forEach(item -> {
            parentSupplierIds.add(item.getOrgId());
        });
        // Only orgCode and orgId are loaded for the parents. Their orgIds are the values that
        // children store in parentSupplierId.
        List<DistributionOrgInfoVO> childSupplierList = distributionOrgInfoManage.list(new Q().eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType()).in("parentSupplierId",parentSupplierIds.toArray()).selects("orgCode", "orgId","merchantId", "merchantCode", "currencyCode"));
        List<Long> orgIds = Lists.newArrayList();
        childSupplierList.forEach(item -> {
            orgIds.add(item.getOrgId());
        });
        // When no children are found, the result is returned before the name lookup, so
        // queryOrgInfoByIds is never called with an empty id list.
        if (CollectionUtils.isEmpty(orgIds)){
            return SoaUtil.resultSucess(dtoList);
        }
        Map<Long, OrgInfoVO> supplierMap = orgInfoManage.queryOrgInfoByIds(orgIds, inputDTO.getCompanyId());
        if (CollectionUtils.isNotEmpty(childSupplierList)) {
            childSupplierList.forEach(item -> {
                SupplierQuerySupplierByParentCodeResponse outDTO = new SupplierQuerySupplierByParentCodeResponse();
                outDTO.setId(item.getOrgId());
                outDTO.setSupplierCode(item.getOrgCode());
                if (item.getOrgId() != null && supplierMap.containsKey(item.getOrgId())) {
                    outDTO.setSupplierName(supplierMap.get(item.getOrgId()).getOrgName());
                }
                outDTO.setCurrencyCode(item.getCurrencyCode());
                outDTO.setMerchantId(item.getMerchantId());
                outDTO.setMerchantName(item.getMerchantName());
                outDTO.setMerchantCode(item.getMerchantCode());
                dtoList.add(outDTO);
            });
        }
        return  SoaUtil.resultSucess(dtoList);
    }

    /**
     * The lookup uses the row's primary key id, but the response id is set from orgId. As a
     * result, the id passed in and the id returned can differ.
     */
    @Override
    public OutputDTO<SupplierQuerySupplierByIdResponse> querySupplierById(InputDTO<Long> inputDTO) {
        Long id = inputDTO.getData();
        DistributionOrgInfoVO vo = distributionOrgInfoManage.get(new Q().eq("id", id).eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType()).selects("orgCode", "id", "orgId", "merchantId", "merchantCode", "currencyCode"));
        SupplierQuerySupplierByIdResponse outDTO = new SupplierQuerySupplierByIdResponse();
        // An unmatched id, or a row that is not a supplier, still succeeds and yields a response
        // with all fields unset.
        if (vo != null){
            outDTO.setId(vo.getOrgId());
            outDTO.setSupplierCode(vo.getOrgCode());
            outDTO.setCurrencyCode(vo.getCurrencyCode());
            outDTO.setMerchantId(vo.getMerchantId());
            outDTO.setMerchantName(vo.getMerchantName());
            outDTO.setMerchantCode(vo.getMerchantCode());
        }
        return outDTO.toOutputDTO();
    }

    /**
     * For each given supplier code, returns the supplier with its merchant name and, when one is
     * set, its inner org's id, name and code.
     */
    @Override
    public OutputDTO<List<SupplierQueryRelatedSupplierListBySupplierCodeResponse>> queryRelatedSupplierListBySupplierCode(InputDTO<List<String>> inputDTO) {
        List<DistributionOrgInfoVO> supplierList = distributionOrgInfoManage.list(new Q().in("orgCode", inputDTO.getData()).eq("orgType", OrgTypeEnumConstant.SUPPLIER.getOrgType()).selects("orgCode", "id", "orgId", "merchantId", "merchantCode", "currencyCode", "isInnerMerchant","innerOrgId"));
        List<SupplierOutDTO> list = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(supplierList)) {
            List<Long> merchantIds = Lists.newArrayList();
            List<Long> orgIds = Lists.newArrayList();
            supplierList.forEach(item -> {
                merchantIds.add(item.getMerchantId());
                // Inner org ids are added to the merchant id list so that a single lookup resolves
                // both merchants and inner orgs into orgMap.
                if (item.getInnerOrgId()!=null){
                    merchantIds.add(item.getInnerOrgId());
                }
                orgIds.add(item.getOrgId());
            });
            Map<Long, OrgInfoVO> orgMap = orgInfoManage.queryOrgInfoByIds(merchantIds, inputDTO.getCompanyId());
            Map<Long, OrgInfoVO> supplierMap = orgInfoManage.queryOrgInfoByIds(orgIds, inputDTO.getCompanyId());
            for (DistributionOrgInfoVO vo : supplierList) {
                SupplierOutDTO outDTO = new SupplierOutDTO();
                outDTO.setId(vo.getOrgId());
                if (vo.getOrgId() != null && supplierMap.containsKey(vo.getOrgId())) {
                    outDTO.setSupplierName(supplierMap.get(vo.getOrgId()).getOrgName());
                }
                outDTO.setSupplierCode(vo.getOrgCode());
                outDTO.setCurrencyCode(vo.getCurrencyCode());
                outDTO.setMerchantId(vo.getMerchantId());
                if (vo.getMerchantId() != null && orgMap.containsKey(vo.getMerchantId())) {
                    outDTO.setMerchantName(orgMap.get(vo.getMerchantId()).getOrgName());
                }
                outDTO.setMerchantCode(vo.getMerchantCode());
                // All three inner org fields are set together, and only when the inner org was
                // found. A dangling innerOrgId therefore leaves all three unset.
                if (vo.getInnerOrgId()!=null && orgMap.containsKey(vo.getInnerOrgId())){
                    OrgInfoVO innerOrgVO = orgMap.get(vo.getInnerOrgId());
                    outDTO.setInnerOrgId(vo.getInnerOrgId());
                    outDTO.setInnerOrgName(innerOrgVO.getOrgName());
                    outDTO.setInnerOrgCode(innerOrgVO.getOrgCode());
                }
                list.add(outDTO);
            }
        }
        // Each SupplierOutDTO is copied into the response type. An empty input match yields an
        // empty list.
        return SoaUtil.resultSucess(list.stream().map(i -> new SupplierQueryRelatedSupplierListBySupplierCodeResponse().copyFrom(i)).collect(Collectors.toList()));
    }

    /**
     * Applies the same paging defaults and filters as querySupplierList and also returns the total
     * match count. Names are taken from the rows rather than resolved through orgInfoManage.
     */
    @Override
    public OutputDTO<PageResponse<SupplierQuerySupplierListWithTotalResponse>> querySupplierListWithTotal(InputDTO<SupplierQuerySupplierListWithTotalRequest> inputDTO) {
        SupplierQuerySupplierListWithTotalRequest inputData = inputDTO.getData();
        SupplierInDTO inDTO = inputData.copyTo(new SupplierInDTO());
        //校验并计算分页
        Integer itemsPerPage = inDTO.getItemsPerPage();
        Integer currentPage = inDTO.getCurrentPage();
        if (itemsPerPage == null || itemsPerPage == 0) {
            itemsPerPage = 10;
        } else if (itemsPerPage > 500){
            itemsPerPage = 500;
        }
        if (currentPage == null || currentPage == 0) {
            currentPage = 1;
        }
        //分页处理
        PageHelper.startPage(currentPage, itemsPerPage);
        QueryParam q = new QueryParam();
        q.eq("orgType",OrgTypeEnumConstant.SUPPLIER.getOrgType());
        if (StringUtils.isNotBlank(inDTO.getSupplierCode())) {
            q.eq("orgCode",inDTO.getSupplierCode());
        }
        if (StringUtils.isNotBlank(inDTO.getMerchantCode())) {
            q.eq("merchantCode",inDTO.getMerchantCode());
        }
        if (inDTO.getMerchantId() != null) {
            q.eq("merchantId",inDTO.getMerchantId());
        }
        if (inDTO.getStatus() != null) {
            q.eq("status",inDTO.getStatus());
        }
        if(inDTO.getCreateTimeStart()!=null){
            q.gt("createTime",inDTO.getCreateTimeStart());
        }
        if (inDTO.getCreateTimeEnd() != null) {
            q.lt("createTime",inDTO.getCreateTimeEnd());
        }
        if (CollectionUtils.isNotEmpty(inDTO.getSupplierCodeList())) {
            q.in("orgCode",inDTO.getSupplierCodeList());
        }
        if (CollectionUtils.isNotEmpty(inDTO.getMerchantIds())) {
            q.in("merchantId",inDTO.getMerchantIds());
        }
        if (inDTO.getSupplierType()!=null){
            q.eq("bussinessType",inDTO.getSupplierType());
        }
        // The cast relies on PageHelper returning its Page type for the query that follows
        // startPage. That Page carries both the current page's rows and the overall total.
        Page<DistributionOrgInfoVO> page1 = (Page<DistributionOrgInfoVO>) distributionOrgInfoManage.list(q.selects("orgCode", "id", "orgId", "merchantId", "merchantCode", "currencyCode"));
        int count = 0;
        List<SupplierQuerySupplierListWithTotalResponse> list = Lists.newArrayList();
        PageResponse<SupplierQuerySupplierListWithTotalResponse> result = new PageResponse<>();
        if (page1 != null && CollectionUtils.isNotEmpty(page1.getResult())) {
            page1.getResult().forEach(item -> {
                SupplierQuerySupplierListWithTotalResponse outDTO = new SupplierQuerySupplierListWithTotalResponse();
                outDTO.setId(item.getOrgId());
                outDTO.setSupplierCode(item.getOrgCode());
                outDTO.setCurrencyCode(item.getCurrencyCode());
                outDTO.setMerchantId(item.getMerchantId());
                outDTO.setMerchantName(item.getMerchantName());
                outDTO.setMerchantCode(item.getMerchantCode());
                list.add(outDTO);
            });
            // The total counts matches across all pages, not just this page. For example, 35
            // matches with a page size of 10 give a total of 35 and at most 10 items. The long
            // total is narrowed to int.
            count = (int) page1.getTotal();
        }
        // When the page is null or empty, the total stays 0 and the item list stays empty.
        result.setTotal(count);
        result.setListObj(list);
        return result.toOutputDTO();
    }
}

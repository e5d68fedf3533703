/*
 * Manages which brief codes a merchant may use and which certificates those codes are tied to,
 * using MyBatis mappers and PageHelper paging. Each page query starts PageHelper paging, reads
 * through a mapper, and copies the total and rows into a PageResult. The update path checks the
 * certificate and the merchant, compares the incoming codes with the stored relations, removes the
 * dropped ones and inserts the new ones through the relation service. When anything was removed,
 * it calls the unshelve method. That method collects the merchant's current codes and passes them
 * with the merchant id to the product facade.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.common.facade.product.ProductFacade;
import com.calvatro.user.business.common.utils.SEQUtil;
import com.calvatro.user.business.dao.MerchantCertificateCodeRelationMapper;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.manage.MerchantBriefCodeManage;
import com.calvatro.user.business.manage.MerchantCertificateCodeRelationService;
import com.calvatro.user.model.dto.MerchantBriefCodeDTO;
import com.calvatro.user.model.po.MerchantCertificateCodeRelationPO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.BriefCodeVO;
import com.calvatro.user.model.vo.MerchantBriefCodeSwitchVO;
import com.calvatro.user.model.vo.MerchantCertificateCodeVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import ody.soa.product.request.BriefCodeQueryRequest;
import ody.soa.product.request.MerchantProductUnShelveRequest;
import ody.soa.product.response.BriefCodeListResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 商家简码管理
 */
@Service
public class MerchantBriefCodeManageImpl implements MerchantBriefCodeManage {

    /**
     * Sent as the only code when the merchant has no stored brief codes, so the unshelve request
     * never carries an empty code list.
     */
    private static final String BRIEF_CODES_NULL = "error";

    @Resource
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Resource
    private MerchantCertificateCodeRelationMapper merchantCertificateCodeRelationMapper;

    @Resource
    private ProductFacade productFacade;

    @Resource
    private OrgCertificateMapper orgCertificateMapper;

    /**
     * Maps a certificate type value to its display name, which is stored on each new relation row.
     */
    @Autowired
    private OrgCertificateTypeConfigServiceImpl certificateTypeConfig;

    @Resource
    private MerchantCertificateCodeRelationService merchantCertificateCodeRelationService;

    @Override
    public PageResult<MerchantBriefCodeSwitchVO> queryMerchantBriefCodeSwitchPage(MerchantBriefCodeSwitchVO vo) {
        PageResult<MerchantBriefCodeSwitchVO> pageResult = new PageResult<>();
        // PageHelper applies paging to the next query run on this thread, so the mapper call must
        // follow directly after startPage.
        PageHelper.startPage(vo.getCurrentPage(), vo.getItemsPerPage());
        Page<MerchantBriefCodeSwitchVO> page = merchantOrgInfoMapper.queryMerchantBriefCodeSwitchList(vo);
        // A null page leaves the result with no total and no rows.
        if (page != null) {
            // The long total is narrowed to int for PageResult.
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public PageResult<MerchantCertificateCodeVO> queryMerchantCertificateCodePage(MerchantCertificateCodeVO vo) {
        PageResult<MerchantCertificateCodeVO> pageResult = new PageResult<>();
        // Uses the same pattern as the switch page: startPage binds to the very next mapper query.
        PageHelper.startPage(vo.getCurrentPage(), vo.getItemsPerPage());
        Page<MerchantCertificateCodeVO> page = merchantCertificateCodeRelationMapper.queryMerchantCertificateCodeList(vo);
        if (page != null) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    @Override
    public void updateMerchantBriefCodeSwitchWithTx(MerchantBriefCodeSwitchVO vo) {
        Long orgId = vo.getOrgId();
        MerchantOrgInfoPO merchantOrgInfoPO = new MerchantOrgInfoPO();
        merchantOrgInfoPO.setOrgId(orgId);
        merchantOrgInfoPO.setBriefCodeSwitch(vo.getBriefCodeSwitch());
        // Writes only briefCodeSwitch on rows whose orgId matches; no other column is touched.
        merchantOrgInfoMapper.update(new UpdateParam(merchantOrgInfoPO).withUpdateFields("briefCodeSwitch").eqField("orgId"));
    }

    @Override
    public void batchUnShelveMerchantProductWithTx(Long orgId) {
        MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
        merchantQueryBriefCodesByIdRequest.setMerchantIds(Collections.singletonList(orgId));
        // Reads the brief codes currently related to this single merchant.
        List<MerchantQueryBriefCodesByIdResponse> merchantBriefCodeList = merchantCertificateCodeRelationMapper.queryMerchantBriefCodesById(merchantQueryBriefCodesByIdRequest);
        List<String> merchantBriefCodes = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(merchantBriefCodeList)) {
            merchantBriefCodes = merchantBriefCodeList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
        } else {
            merchantBriefCodes.add(BRIEF_CODES_NULL);
        }
        MerchantProductUnShelveRequest request = new MerchantProductUnShelveRequest();
        request.setMerchantId(orgId);
        request.setBriefCodes(merchantBriefCodes);
        // Hands the merchant id and the collected code list to the product facade's unshelve call.
        productFacade.merchantProductUnShelve(request);
    }

    @Override
    public PageResult<BriefCodeListResponse> queryMerchantCertificateCodeDeniedPage(MerchantCertificateCodeVO vo) {
        PageResult<BriefCodeListResponse> pageResult = new PageResult<>();
        MerchantCertificateCodeVO param = new MerchantCertificateCodeVO();
        // Only the org id is set, so the lookup returns every code of the merchant whatever the
        // search term is; no startPage precedes it, so the lookup is not paged.
        param.setOrgId(vo.getOrgId());
        // 商家下已有简码
        List<MerchantCertificateCodeVO> merchantExistBriefCode = merchantCertificateCodeRelationMapper.queryMerchantCertificateCodeList(param);
        // 主数据简码查询
        BriefCodeQueryRequest briefCodeQueryRequest = new BriefCodeQueryRequest();
        briefCodeQueryRequest.setCurrentPage(vo.getCurrentPage());
        briefCodeQueryRequest.setItemsPerPage(vo.getItemsPerPage());
        // A blank search term sends null, so no inclusion filter applies; otherwise the query is
        // limited to exactly that one code.
        briefCodeQueryRequest.setBriefCodeListIn(StringUtils.isNotBlank(vo.getBriefCode()) ? Arrays.asList(vo.getBriefCode())  : null);
        // Excludes the codes the merchant already holds, so the page lists only codes it could
        // still add; blank codes are left out of the exclusion list.
        briefCodeQueryRequest.setBriefCodeListNotIn(
                merchantExistBriefCode.stream().map(MerchantCertificateCodeVO::getBriefCode).filter(StringUtils::isNotBlank).collect(Collectors.toList()));
        // Paging here is done by the remote query through currentPage and itemsPerPage, not by
        // PageHelper.
        PageResponse<BriefCodeListResponse> invoke = SoaSdk.invoke(briefCodeQueryRequest);
        // An empty data page returns a fresh PageResult, leaving the total unset even if the
        // remote total is non-zero.
        if (CollectionUtils.isEmpty(invoke.getData())) {
            return new PageResult<>();
        }
        pageResult.setListObj(invoke.getData());
        // The remote total is narrowed to int, as in the local page queries.
        pageResult.setTotal((int) invoke.getTotal());
        return pageResult;
    }

    @Override
    public void updateMerchantBriefCodeWithTx(BriefCodeVO vo) {
        // Both ids are required before any lookup; if either is missing, the method fails with
        // code 150000.
        if (vo.getOrgId() == null || vo.getCertificateId() == null) {
            throw new OdyBusinessException("150000", new Object[]{"参数错误"});
        }
        // 1、查找出对应证件
        OrgCertificatePO orgCertificatePO = orgCertificateMapper.get(new Q("id", "certificateType")
                .eq("id", vo.getCertificateId())
                .eq("org_id", vo.getOrgId())
                .eq("is_deleted", 0));
        // The certificate must belong to the given org and must not be soft-deleted; otherwise the
        // update stops here.
        if (null == orgCertificatePO) {
            throw new OdyBusinessException("150000", new Object[]{"证件不存在"});
        }
        // 2、查询商家信息
        boolean unShelveFlag = false;
        // Confirms that an active merchant record exists for the org before any relation is
        // changed.
        MerchantOrgInfoPO merchantOrgInfoPO = merchantOrgInfoMapper.get(new Q("id", "org_id", "brief_code_switch")
                .eq("org_id", vo.getOrgId())
                .eq("is_deleted", 0));
        if (null == merchantOrgInfoPO) {
            throw new OdyBusinessException("150000", new Object[]{"商家信息不存在"});
        }
        // 3、根据证件类型，查询当前商家下已有的简码信息
        String certificateName = certificateTypeConfig.getCertificateNameByValue(orgCertificatePO.getCertificateType());
        MerchantCertificateCodeVO param = new MerchantCertificateCodeVO();
        param.setOrgId(vo.getOrgId());
        param.setCertificateType(orgCertificatePO.getCertificateType());
        // Existing codes are looked up by org and certificate type, then gathered into a set of
        // non-blank codes for the add filter below.
        List<MerchantCertificateCodeVO> merchantExistBriefCode = merchantCertificateCodeRelationMapper.queryMerchantCertificateCodeList(param);
        Set<String> existCode = merchantExistBriefCode.stream().map(MerchantCertificateCodeVO::getBriefCode).filter(StringUtils::isNotBlank).collect(Collectors.toSet());
        // The caller's codes form the full desired set, not a list of changes.
        List<String> needCodeList = vo.getBriefCodeList().stream().map(MerchantBriefCodeDTO::getCode).collect(Collectors.toList());
        // 4、把传入的简码，与商家下已有的简码做比较，多的需要添加关联，少的需要移除
        if (CollectionUtils.isNotEmpty(needCodeList)) {
            // Soft-deletes the active relations of this certificate and type whose code is absent
            // from the request. Example: stored A and B with requested B and C marks A deleted,
            // the count is 1, and unshelving follows at the end.
            int deleteCount = merchantCertificateCodeRelationMapper.updateField(new UpdateFieldParam().update("is_deleted", 1)
                    .eq("is_deleted", 0)
                    .eq("certificate_id", orgCertificatePO.getId())
                    .eq("certificate_type", orgCertificatePO.getCertificateType())
                    .notIn("brief_code", needCodeList));
            if (deleteCount > 0) {
                unShelveFlag = true;
            }
        } else {
            // 全部删除
            unShelveFlag = true;
            // An empty request removes every relation of the certificate and always triggers
            // unshelving.
            merchantCertificateCodeRelationMapper.delateByCertificateId(orgCertificatePO.getId());
        }
        // Only codes not already in existCode become new rows; in the example, only C is added,
        // with a fresh UUID as its id.
        List<MerchantCertificateCodeRelationPO> addList = vo.getBriefCodeList().stream().filter(a -> !existCode.contains(a.getCode())).map(a -> {
            MerchantCertificateCodeRelationPO po = new MerchantCertificateCodeRelationPO();
            po.setId(SEQUtil.getUUID());
            po.setBriefCode(a.getCode());
            po.setBriefCodeName(a.getName());
            // The request's certificate id is used; the earlier lookup by id guarantees it matches
            // the found certificate.
            po.setCertificateId(vo.getCertificateId());
            po.setCertificateType(orgCertificatePO.getCertificateType());
            po.setCertificateName(certificateName);
            return po;
        }).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(addList)) {
            // Inserts the new rows in one batch through the relation service, and is skipped when
            // nothing is new.
            merchantCertificateCodeRelationService.batchAddWithTx(addList);
        }
        if (unShelveFlag) {
            // Runs after the deletes and inserts, so the unshelve request carries the merchant's
            // codes as they stand after this update.
            batchUnShelveMerchantProductWithTx(vo.getOrgId());
        }
    }
}

/*
 * Builds the enterprise data for the user module. It returns a paged enterprise list, with each
 * row given related-organisation and related-merchant counts from a second mapper query. It also
 * returns one enterprise's base info with its certificates attached. Certificates come from
 * MerchantOrgCertificateManage and are merged into one EnterpriseCertificateVO: the business
 * licence and the three ID-card images go into their own fields, and every other certificate goes
 * into a list. queryEnterpriseBaseInfoByOrgId fetches certificates only after the base record is
 * found.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.page.PageResult;
import com.calvatro.user.business.dao.EnterpriseMapper;
import com.calvatro.user.business.manage.EnterpriseManage;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.model.dto.EnterpriseInDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.vo.EnterpriseCertificateVO;
import com.calvatro.user.model.vo.EnterpriseVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

/**
 * 类描述（企业）
 */
@Service
public class EnterpriseManageImpl implements EnterpriseManage {

    @Resource
    private EnterpriseMapper enterpriseMapper;

    @Resource
    private MerchantOrgCertificateManage merchantOrgCertificateManage;

    @Override
    public PageResult<EnterpriseVO> queryEnterpriseInfoPage(EnterpriseInDTO dto) {
        PageResult<EnterpriseVO> pageResult = new PageResult();
        // PageHelper applies paging only to the next mapper query on this thread, so this call
        // must stay directly before queryEnterpriseInfoPage. It is why the result can be cast to
        // Page, which carries the total count.
        PageHelper.startPage(dto.getCurrentPage(),dto.getItemsPerPage());
        Page<EnterpriseVO> page1 = (Page<EnterpriseVO>)enterpriseMapper.queryEnterpriseInfoPage(dto);
        List<EnterpriseVO> resultList = (List<EnterpriseVO>)page1.getResult();
        if(page1 != null && CollectionUtils.isNotEmpty(resultList)){
            // Counts for all ids on the current page are loaded in one batch query rather than one
            // query per row.
            List<Long> orgIds = resultList.stream().map(EnterpriseVO::getId).collect(Collectors.toList());
            List<EnterpriseVO> countList = enterpriseMapper.getRelCountsByOrgIds(orgIds);
            if(CollectionUtils.isNotEmpty(countList)){
                // Rows are keyed by enterprise id, and Collectors.toMap throws
                // IllegalStateException if the count query returns two rows with the same id.
                Map<Long,EnterpriseVO> countMap = countList.stream().collect(Collectors.toMap(EnterpriseVO::getId, Function.identity()));
                resultList.forEach(a -> {
                    if(countMap.containsKey(a.getId())){
                        a.setRelOrgCounts(countMap.get(a.getId()).getRelOrgCounts());
                        a.setRelMerchantCounts(countMap.get(a.getId()).getRelMerchantCounts());
                    }else{
                        // An enterprise missing from the count result gets 0 for both counts. If
                        // the count query returns no rows at all, this loop is skipped and the
                        // counts stay unset.
                        a.setRelOrgCounts(0);
                        a.setRelMerchantCounts(0);
                    }
                });
            }
        }
        if(page1!=null) {
            // The long total is narrowed to int, so a total above Integer.MAX_VALUE would wrap to
            // a negative number.
            pageResult.setTotal((int)page1.getTotal());
            pageResult.setListObj(page1.getResult());
        }
        return pageResult;
    }

    @Override
    public EnterpriseVO queryEnterpriseBaseInfoByOrgId(Long orgId) {
        EnterpriseVO vo = enterpriseMapper.queryEnterpriseBaseInfoByOrgId(orgId);
        if (vo != null) {
            // Certificates are looked up only for an enterprise that exists, and the attached
            // certificate VO may still be null when the organisation has no certificates.
            EnterpriseCertificateVO enterpriseCertificateVO = queryEnterpriseCertificateByOrgId(orgId);
            vo.setEnterpriseCertificateVO(enterpriseCertificateVO);
        }
        return vo;
    }

    @Override
    public EnterpriseCertificateVO queryEnterpriseCertificateByOrgId(Long orgId) {
        // Stays null when no certificate rows come back, so callers get null rather than an empty
        // VO.
        EnterpriseCertificateVO vo = null;
        PageResult<MerchantOrgCertificateResultVO> pageResult = merchantOrgCertificateManage.queryMerchantOrgCertificateByOrgId(orgId);
        List<MerchantOrgCertificateResultVO> list = pageResult.getListObj();
        if (CollectionUtils.isNotEmpty(list)) {
            vo = new EnterpriseCertificateVO();
            List<MerchantOrgCertificateResultVO> certificateList = Lists.newArrayList();
            // Each row is routed by its type value, and a repeated type overwrites the earlier
            // row's fields, so the last one wins. Example: a business licence, an ID-card front
            // and two other certificates fill the five business fields and the front URL, and
            // leave a certificateList of two.
            for (MerchantOrgCertificateResultVO resultVO : list) {
                if (resultVO.getCertificateType().equals(CertificateTypeEnum.BUSINESS_LICENCE.getValue())) {
                    vo.setBusinessCertificateNo(resultVO.getCertificateNo());
                    vo.setBusinessFileUrl(resultVO.getFileUrl());
                    vo.setBusinessPeriodType(resultVO.getPeriodType());
                    vo.setBusinessPeriodBegin(resultVO.getPeriodBegin());
                    vo.setBusinessPeriodEnd(resultVO.getPeriodEnd());
                } else if (resultVO.getCertificateType().equals(CertificateTypeEnum.ID_CARD_BACK.getValue())) {
                    vo.setIdCardBackFileUrl(resultVO.getFileUrl());
                } else if (resultVO.getCertificateType().equals(CertificateTypeEnum.ID_CARD_FRONT.getValue())) {
                    vo.setIdCardFrontFileUrl(resultVO.getFileUrl());
                } else if (resultVO.getCertificateType().equals(CertificateTypeEnum.ID_CARD_HOLD.getValue())) {
                    vo.setIdCardHoldFileUrl(resultVO.getFileUrl());
                } else {
                    // Any type other than the four above is kept here in list order.
                    certificateList.add(resultVO);
                }
            }
            vo.setCertificateList(certificateList);
        }
        return vo;
    }
}

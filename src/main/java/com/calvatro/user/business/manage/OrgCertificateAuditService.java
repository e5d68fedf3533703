/*
 * Declares the organisation certificate audit service on the generic base service, keyed by Long,
 * with OrgCertificateAuditPO entities and OrgCertificateAuditVO views. Its queries cover
 * merchant-facing paged lists, tab counts, per-org audit and reverse-audit info, a plain paged
 * list and a paged audit log. The submit, review and reverse writes all take the same
 * OrgCertificateAuditRequestDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.CertificateRequestDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditLogDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditRequestDTO;
import com.calvatro.user.model.po.OrgCertificateAuditPO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditTabsCount;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditVO;
import com.calvatro.user.model.vo.OrgCertificateAuditLogVO;
import com.calvatro.user.model.vo.OrgCertificateAuditVO;

import java.math.BigDecimal;
import java.util.Map;

public interface OrgCertificateAuditService extends IBaseService<Long, OrgCertificateAuditPO, IEntity, OrgCertificateAuditVO, PageQueryArgs, QueryArgs> {

    PageResult<MerchantOrgCertificateAuditVO> queryMerchantCertificateAuditPage(OrgCertificateAuditRequestDTO requestDto);

    MerchantOrgCertificateAuditTabsCount queryTabsCount(OrgCertificateAuditRequestDTO requestDto);

    /**
     * The request type matches queryTabsCount, but this returns a map from Integer keys to
     * BigDecimal values instead of a typed counts object.
     */
    Map<Integer, BigDecimal> queryMerchantCertificateAuditPageCount(OrgCertificateAuditRequestDTO requestDto);

    MerchantOrgCertificateAuditVO getAuditInfoByOrgId(Long orgId);

    MerchantOrgCertificateAuditVO getReverseAuditInfoByOrgId(Long orgId);

    /**
     * The submit, review and reverse steps share one request type, so a change to that DTO affects
     * all three.
     */
    void submitWithTx(OrgCertificateAuditRequestDTO requestDto);

    void reviewWithTx(OrgCertificateAuditRequestDTO requestDto);

    void reverseWithTx(OrgCertificateAuditRequestDTO requestDto);

    /**
     * This takes CertificateRequestDTO rather than the merchant request DTO used by
     * queryMerchantCertificateAuditPage.
     */
    PageResult<OrgCertificateAuditVO> queryCertificateAuditPage(CertificateRequestDTO requestDto);

    PageResult<OrgCertificateAuditLogVO> getCertificateAuditTypeLogByOrgId(OrgCertificateAuditLogDTO dto);
}

/*
 * MyBatis mapper for organisation certificate audit records, adding to the generic operations an
 * insert, an isDeletedDates update, merchant and certificate audit list queries, a per-status
 * count map and tab counts.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.CertificateRequestDTO;
import com.calvatro.user.model.dto.OrgCertificateAuditRequestDTO;
import com.calvatro.user.model.po.OrgCertificateAuditPO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditTabsCount;
import com.calvatro.user.model.vo.MerchantOrgCertificateAuditVO;
import com.calvatro.user.model.vo.OrgCertificateAuditVO;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;

public interface OrgCertificateAuditMapper extends BaseJdbcMapper<OrgCertificateAuditPO, Long> {

    /**
     * A separate insert statement next to the generic one; returns the affected row count.
     */
    int addOrgCertificateAudit(OrgCertificateAuditPO auditPO);

    /**
     * Takes the audit PO as its parameter and returns the affected row count.
     */
    int isDeletedDates(OrgCertificateAuditPO auditPO);

    List<MerchantOrgCertificateAuditVO> queryMerchantCertificateAuditList(OrgCertificateAuditRequestDTO requestDto);

    /** Merchants per certificate audit status: status -> {status, counts}. */
    @MapKey("status")
    Map<Integer, Map<String, BigDecimal>> queryMerchantCertificateAuditPageCount(OrgCertificateAuditRequestDTO requestDto);

    /**
     * Takes the same request DTO as the merchant audit list and returns a single tab-count object.
     */
    MerchantOrgCertificateAuditTabsCount queryTabsCount(OrgCertificateAuditRequestDTO requestDto);

    List<OrgCertificateAuditVO> queryCertificateAuditList(CertificateRequestDTO requestDto);
}

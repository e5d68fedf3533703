/*
 * Declares MyBatis statements for OrgCertificatePO on top of BaseMapper: certificate reads per
 * org, delete, update and add by id, lookups filtered by type, and warning and expiry lists. The
 * warning queries take either a day count or a request object as their filter.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.EnterpriseCertificateDTO;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.CertificateNoticeMessageVo;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;

import java.util.List;

import ody.soa.ouser.request.OrgCertificateWarningQueryRequest;
import ody.soa.ouser.response.OrgCertificateQueryResponse;
import ody.soa.ouser.response.OrgCertificateWarmingResponse;
import ody.soa.ouser.response.QureyMerchantOrgCertificateByIdResponse;

import org.apache.ibatis.annotations.Param;

public interface OrgCertificateMapper extends BaseMapper<OrgCertificatePO, Long> {
    List<MerchantOrgCertificateResultVO> queryOrgCertificateByOrgId(Long orgId);

    int deleteOrgCertificateById(Long id);

    int updateOrgCertificateById(OrgCertificatePO orgCertificatePO);

    /**
     * When this is mapped as an insert, the long return is the affected row count, not a generated
     * id.
     */
    long addOrgCertificate(OrgCertificatePO orgCertificatePO);

    List<QureyMerchantOrgCertificateByIdResponse> queryOrgCertificateByOrgIdAndType(@Param("orgId") Long orgId, @Param("certificateTypeList") List<String> certificateTypeList);

    /**
     * The return is a primitive int, so a null result makes MyBatis throw BindingException.
     */
    int countEnterpriseCertificateWarnNumber(Integer warnDays);

    List<OrgCertificateQueryResponse> queryEnterpriseCertificateList(EnterpriseCertificateDTO enterpriseCertificateDTO);

    List<OrgCertificateWarmingResponse> queryEnterpriseCertificateWarmingList(OrgCertificateWarningQueryRequest request);

    List<OrgCertificatePO> queryEnterpriceCertificateByOrgId(@Param("certificateNo") String certificateNo, @Param("certificateType") String certificateType);

    List<OrgCertificatePO> queryMerchantCertificateList(OrgCertificatePO orgCertificatePO);

    /**
     * Takes no arguments, so callers pass no filter input to its statement.
     */
    List<CertificateNoticeMessageVo> queryExpiredCertificateList();

    List<OrgCertificatePO> queryListByOrgCertificateTypes(Long orgId, List<String> certificateTypes);

    List<OrgCertificatePO> queryOrgCertificateByMax(MerchantOrgBaseInfoResultVO merchantOrgBaseInfo);
}

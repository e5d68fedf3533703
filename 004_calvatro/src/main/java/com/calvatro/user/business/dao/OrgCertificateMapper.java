package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;

import java.util.List;

public interface OrgCertificateMapper extends BaseMapper<OrgCertificatePO,Long> {
    /**
     * 根据组织id查询商家证照
     * @param orgId
     * @return
     */
    List<MerchantOrgCertificateResultVO> queryOrgCertificateByOrgId (Long orgId);

    /**
     * 根据主键删除组织资质信息
     * @param id
     * @return
     */
    int deleteOrgCertificateById(Long id);

    /**
     * 根据主键更新组织资质信息
     * @param orgCertificatePO
     * @return
     */
    int updateOrgCertificateById(OrgCertificatePO orgCertificatePO);

    /**
     * 新增组织资质信息
     * @param orgCertificatePO
     * @return
     */
    long addOrgCertificate(OrgCertificatePO orgCertificatePO);
}

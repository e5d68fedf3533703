/*
 * MyBatis mapper for certificate type configs and their change records: paged queries of each,
 * inserts of each, and a parameterless list of configs.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigDTO;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigRecordDTO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigPO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigRecordPO;
import com.github.pagehelper.Page;

import java.util.List;

public interface OrgCertificateTypeConfigMapper extends BaseJdbcMapper<OrgCertificateTypeConfigPO, Long> {

    Page<OrgCertificateTypeConfigPO> orgCertificateInfoPage(OrgCertificateTypeConfigDTO dto);

    Page<OrgCertificateTypeConfigRecordPO> orgCertificateRecordInfoPage(OrgCertificateTypeConfigRecordDTO dto);

    int addRecord(OrgCertificateTypeConfigRecordPO po);

    /**
     * Inserts from the DTO rather than from a PO, unlike addRecord.
     */
    int addOrgCertificateTypeConfig(OrgCertificateTypeConfigDTO dto);

    List<OrgCertificateTypeConfigPO> getCertificateList();
}

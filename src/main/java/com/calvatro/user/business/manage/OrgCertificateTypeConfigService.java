/*
 * Declares the certificate type configuration service on the generic base service. It offers paged
 * queries over the configs and over their change records, adding a record, adding a config from a
 * DTO, and listing configs without paging.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigDTO;
import com.calvatro.user.model.dto.OrgCertificateTypeConfigRecordDTO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigPO;
import com.calvatro.user.model.po.OrgCertificateTypeConfigRecordPO;
import com.calvatro.user.model.vo.OrgCertificateTypeConfigVO;

import java.util.List;

public interface OrgCertificateTypeConfigService extends IBaseService<Long, OrgCertificateTypeConfigPO, IEntity, OrgCertificateTypeConfigVO, PageQueryArgs, QueryArgs> {

    /**
     * Both page queries return persistence objects directly rather than view objects.
     */
    PageResult<OrgCertificateTypeConfigPO> orgCertificateInfoPage(OrgCertificateTypeConfigDTO dto);

    PageResult<OrgCertificateTypeConfigRecordPO> orgCertificateRecordInfoPage(OrgCertificateTypeConfigRecordDTO dto);

    void addRecord(OrgCertificateTypeConfigRecordPO po);

    void addOrgCertificateTypeConfig(OrgCertificateTypeConfigDTO dto);

    /**
     * It takes no filter or paging arguments, so the whole result comes back as one list.
     */
    List<OrgCertificateTypeConfigPO> getCertificateList();
}

/*
 * Declares the channel audit service on the generic base service. It provides a paged audit list,
 * tab counts and the resubmission of an audit.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.OrgChannelAuditReSubmitDTO;
import com.calvatro.user.model.dto.OrgChannelAuditRequestDTO;
import com.calvatro.user.model.po.OrgChannelAuditPO;
import com.calvatro.user.model.vo.OrgChannelAuditTabsCount;
import com.calvatro.user.model.vo.OrgChannelAuditVO;

public interface OrgChannelAuditService extends IBaseService<Long, OrgChannelAuditPO, IEntity, OrgChannelAuditVO, PageQueryArgs, QueryArgs> {

    /**
     * The list query and queryChannelTabsCount both take OrgChannelAuditRequestDTO, so one filter
     * object drives both the rows and the counts.
     */
    PageResult<OrgChannelAuditVO> queryMerchantCertificateAuditPage(OrgChannelAuditRequestDTO orgCertificateAuditRequestDTO);

    OrgChannelAuditTabsCount queryChannelTabsCount(OrgChannelAuditRequestDTO orgCertificateAuditRequestDTO);

    void reSubmitAudit(OrgChannelAuditReSubmitDTO orgChannelAuditReSubmitDTO);
}

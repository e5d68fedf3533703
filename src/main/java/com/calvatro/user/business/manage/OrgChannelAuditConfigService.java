/*
 * Declares the channel audit configuration service on the generic base service. It offers a paged
 * query that yields DTOs, a batch add from channel codes, and deletion by id.
 */
package com.calvatro.user.business.manage;

import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.dto.OrgChannelAuditConfigDTO;
import com.calvatro.user.model.po.OrgChannelAuditConfigPO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigQueryVO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigVO;

import java.util.List;

public interface OrgChannelAuditConfigService extends IBaseService<Long, OrgChannelAuditConfigPO, IEntity, OrgChannelAuditConfigVO, PageQueryArgs, QueryArgs> {

    PageResult<OrgChannelAuditConfigDTO> queryOrgChannelAuditConfig(OrgChannelAuditConfigQueryVO orgChannelAuditConfigQueryVO);

    /**
     * Only channel codes are given, one per list element, and the method reports its outcome as an
     * Integer.
     */
    Integer batchAddOrgChannelAuditConfig(List<String> channelCodes);

    Integer deleteOrgChannelAuditConfig(Long id);
}

/*
 * Extends the generic base service with Long ids, OrgChannelAuditDetailPO entities and
 * OrgChannelAuditDetailVO views. It adds one query that turns a query VO into a list of result
 * VOs.
 */
package com.calvatro.user.business.manage;

import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.user.model.po.OrgChannelAuditDetailPO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailQueryVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailResultVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailVO;

import java.util.List;

public interface OrgChannelAuditDetailService extends IBaseService<Long, OrgChannelAuditDetailPO, IEntity, OrgChannelAuditDetailVO, PageQueryArgs, QueryArgs> {

    /**
     * It returns a plain list rather than a PageResult, unlike the paged queries in the sibling
     * audit services.
     */
    List<OrgChannelAuditDetailResultVO> queryOrgChannelAuditDetail(OrgChannelAuditDetailQueryVO orgChannelAuditDetailQueryVO);
}

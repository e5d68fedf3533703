/*
 * MyBatis mapper for channel audits: a paged audit list, tab counts for the same request filter,
 * and merchant detail rows for one audit id.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.OrgChannelAuditRequestDTO;
import com.calvatro.user.model.po.OrgChannelAuditPO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailVO;
import com.calvatro.user.model.vo.OrgChannelAuditTabsCount;
import com.calvatro.user.model.vo.OrgChannelAuditVO;
import com.github.pagehelper.Page;

import java.util.List;

public interface OrgChannelAuditMapper extends BaseJdbcMapper<OrgChannelAuditPO, Long> {

    /**
     * Filters with OrgChannelAuditRequestDTO and returns paged OrgChannelAuditVO rows.
     */
    Page<OrgChannelAuditVO> queryOrgCertificateAuditList(OrgChannelAuditRequestDTO orgCertificateAuditRequestDTO);

    OrgChannelAuditTabsCount queryChannelTabsCount(OrgChannelAuditRequestDTO orgCertificateAuditRequestDTO);

    List<OrgChannelAuditDetailVO> merchantDetailList(Long id);
}

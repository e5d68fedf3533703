/*
 * MyBatis mapper for channel audit configs, adding a paged query that returns DTO rows filtered by
 * an OrgChannelAuditConfigQueryVO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.dto.OrgChannelAuditConfigDTO;
import com.calvatro.user.model.po.OrgChannelAuditConfigPO;
import com.calvatro.user.model.vo.OrgChannelAuditConfigQueryVO;
import com.github.pagehelper.Page;

public interface OrgChannelAuditConfigMapper extends BaseJdbcMapper<OrgChannelAuditConfigPO, Long> {

    Page<OrgChannelAuditConfigDTO> queryOrgChannelAuditConfig(OrgChannelAuditConfigQueryVO orgChannelAuditConfigQueryVO);
}

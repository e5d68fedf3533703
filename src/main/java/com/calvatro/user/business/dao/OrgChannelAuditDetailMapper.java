/*
 * MyBatis mapper for channel audit detail rows, with two list queries returning
 * OrgChannelAuditDetailResultVO: one by organisation id and one by a query VO filter.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.OrgChannelAuditDetailPO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailQueryVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailResultVO;

import java.util.List;

public interface OrgChannelAuditDetailMapper extends BaseJdbcMapper<OrgChannelAuditDetailPO, Long> {

    List<OrgChannelAuditDetailResultVO> queryMerchantOrgChannelByOrgIdAuditList(Long orgId);

    List<OrgChannelAuditDetailResultVO> queryOrgChannelAuditDetail(OrgChannelAuditDetailQueryVO orgChannelAuditDetailQueryVO);
}

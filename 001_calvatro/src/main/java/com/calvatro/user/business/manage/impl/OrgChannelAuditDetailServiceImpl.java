/*
 * Serves organization channel audit detail records. It hands the injected mapper to the generic
 * entity service base through getMapper. It adds one query that returns an empty list unless an
 * org id is given, and otherwise passes the query object straight to the mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.OrgChannelAuditDetailMapper;
import com.calvatro.user.business.manage.OrgChannelAuditDetailService;
import com.calvatro.user.model.po.OrgChannelAuditDetailPO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailQueryVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailResultVO;
import com.calvatro.user.model.vo.OrgChannelAuditDetailVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description:组织渠道审核详情
 */
@Service
public class OrgChannelAuditDetailServiceImpl extends OdyEntityService<OrgChannelAuditDetailPO, OrgChannelAuditDetailVO, PageQueryArgs, QueryArgs, OrgChannelAuditDetailMapper> implements OrgChannelAuditDetailService {
	@Autowired
	private OrgChannelAuditDetailMapper orgChannelAuditDetailMapper;

	/**
	 * Supplies the injected mapper to the base class, so the inherited operations run against it.
	 */
	@Override
	protected OrgChannelAuditDetailMapper getMapper() {
		return orgChannelAuditDetailMapper;
	}

	@Override
	public List<OrgChannelAuditDetailResultVO> queryOrgChannelAuditDetail(OrgChannelAuditDetailQueryVO orgChannelAuditDetailQueryVO) {
		// A null query or a missing org id yields a new empty list without touching the database.
		if (orgChannelAuditDetailQueryVO == null || orgChannelAuditDetailQueryVO.getOrgId() == null) {
			return new ArrayList<>();
		}

		return orgChannelAuditDetailMapper.queryOrgChannelAuditDetail(orgChannelAuditDetailQueryVO);

	}
}

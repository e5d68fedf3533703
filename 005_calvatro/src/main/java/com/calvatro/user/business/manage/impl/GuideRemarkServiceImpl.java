/*
 * Binds the guide-remark PO and VO types, the page and query argument types, and GuideRemarkMapper
 * to the generic OdyEntityService base, adding no logic beyond supplying its mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.GuideRemarkMapper;
import com.calvatro.user.business.manage.GuideRemarkService;
import com.calvatro.user.model.po.UcGuideRemarkPO;
import com.calvatro.user.model.vo.UcGuideRemarkVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GuideRemarkServiceImpl extends OdyEntityService<UcGuideRemarkPO, UcGuideRemarkVO, PageQueryArgs, QueryArgs, GuideRemarkMapper>
		implements GuideRemarkService {

	@Autowired
	private GuideRemarkMapper guideRemarkMapper;

	/**
	 * Hands the base class the injected mapper that its operations run against.
	 */
	@Override
	protected GuideRemarkMapper getMapper() {
		return guideRemarkMapper;
	}
}

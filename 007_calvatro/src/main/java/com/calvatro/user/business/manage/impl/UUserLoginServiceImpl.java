/*
 * Entity service for user login records, typed with UUserLoginPO and UUserLoginVO.
 * OdyEntityService supplies the generic operations, and this class only hands it the injected
 * UUserLoginMapper through getMapper. It keeps no other state.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.crm.model.po.UUserLoginPO;
import com.calvatro.crm.model.vo.UUserLoginVO;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UUserLoginMapper;
import com.calvatro.user.business.manage.UUserLoginService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

 @Service
public class UUserLoginServiceImpl extends OdyEntityService<UUserLoginPO, UUserLoginVO, PageQueryArgs, QueryArgs, UUserLoginMapper> implements UUserLoginService {

	 @Resource
	 private UUserLoginMapper uUserLoginMapper;

	 protected UUserLoginMapper getUUserLoginMapper() {
		 return uUserLoginMapper;
	 }

	 /**
	  * The base class gets its mapper from this override, so every inherited operation runs
	  * against UUserLoginMapper.
	  */
	 @Override
	 protected BaseSelectMapper getMapper() {
		 return getUUserLoginMapper();
	 }

}

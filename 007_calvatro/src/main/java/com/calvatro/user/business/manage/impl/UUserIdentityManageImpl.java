/*
 * Entity service for user identity records. OdyEntityService supplies the generic operations, and
 * this class only hands it the injected UUserIdentityMapper through getMapper. It adds no methods
 * of its own and keeps no state beyond that mapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UUserIdentityMapper;
import com.calvatro.user.business.manage.UUserIdentityManage;
import com.calvatro.user.model.po.UUserIdentityPO;
import com.calvatro.user.model.vo.UUserIdentityVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

 @Service
public class UUserIdentityManageImpl extends OdyEntityService<UUserIdentityPO, UUserIdentityVO, PageQueryArgs, QueryArgs, UUserIdentityMapper> implements UUserIdentityManage {

	 @Resource
	 private UUserIdentityMapper uUserIdentityMapper;

	 protected UUserIdentityMapper getUUserIdentityMapper() {
		 return uUserIdentityMapper;
	 }

	 /**
	  * The base class gets its mapper from this override, so changing the returned mapper changes
	  * every inherited operation.
	  */
	 @Override
	 protected BaseSelectMapper getMapper() {
		 return getUUserIdentityMapper();
	 }

}

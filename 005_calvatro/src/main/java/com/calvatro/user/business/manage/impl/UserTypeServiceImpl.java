/*
 * Provides the user-type entity service by binding the generic OdyEntityService to the user-type
 * PO and VO, the default query argument types and UserTypeMapper.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.business.dao.UserTypeMapper;
import com.calvatro.user.business.manage.UserTypeService;
import com.calvatro.user.model.po.UUserTypePO;
import com.calvatro.user.model.vo.UUserTypeVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户类型表
 */
@Service
public class UserTypeServiceImpl extends OdyEntityService<UUserTypePO, UUserTypeVO, PageQueryArgs, QueryArgs, UserTypeMapper> implements UserTypeService {
	
	@Autowired
	private UserTypeMapper userTypeMapper;
	
	/**
	 * Hands the base class the injected mapper, which stays null until Spring injects the field.
	 */
	@Override
	protected UserTypeMapper getMapper() {
		return userTypeMapper;
	}

}

/*
 * Label group service on EntityService. Deleting a group first removes the group row, then selects
 * the ids of labels with that groupId and passes them to UcUserLabelService for a batch update.
 * UcLabelService is injected lazily, and getMapper supplies UcLabelGroupMapper to the base class.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.calvatro.crm.model.po.UcLabelGroupPO;
import com.calvatro.crm.model.po.UcLabelGroupVO;
import com.calvatro.crm.model.po.UcLabelVO;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.ouser.center.model.dto.label.UcLabelGroupDTO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.UcLabelGroupMapper;
import com.calvatro.user.business.manage.UcLabelGroupService;
import com.calvatro.user.business.manage.UcLabelService;
import com.calvatro.user.business.manage.UcUserLabelService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

 @Service
public class UcLabelGroupServiceImpl extends EntityService<UcLabelGroupPO, IEntity,UcLabelGroupVO, PageQueryArgs, QueryArgs, UcLabelGroupMapper> implements UcLabelGroupService {

	 @Resource
	 private UcLabelGroupMapper ucLabelGroupMapper;

	 @Resource
	 private UcUserLabelService ucUserLabelService;

	 @Lazy
	@Resource
	private UcLabelService ucLabelService;

	 protected UcLabelGroupMapper getUcLabelGroupMapper() {
		 return ucLabelGroupMapper;
	 }

	/**
	 * The group row is deleted before its labels are looked up, and only the id column of those
	 * labels is selected. The labels themselves are not deleted here; only their ids are passed to
	 * batchUpdateUcUserLabelWithTx.
	 */
	@Override
	public void deleteUcLabelGroupWithTx(UcLabelGroupDTO ucLabelGroupDTO) {
		//删除标签组
		this.deleteWithTx(ucLabelGroupDTO.getId());
		//查找标签组下面的标签
		List<UcLabelVO> labelVOList = ucLabelService.list(new Q().selects("id").eq("groupId", ucLabelGroupDTO.getId()));
		// A group without labels skips the user-label update.
		if(CollectionUtils.isNotEmpty(labelVOList)){
			List<Long> ids = labelVOList.stream().map(e ->e.getId()).collect(Collectors.toList());
			ucUserLabelService.batchUpdateUcUserLabelWithTx(ids);
		}

	}

	@Override
	 protected BaseSelectMapper getMapper() {
		 return getUcLabelGroupMapper();
	 }

}

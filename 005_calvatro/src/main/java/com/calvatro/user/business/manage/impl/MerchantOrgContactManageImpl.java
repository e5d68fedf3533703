/*
 * Reads an organization's contacts from OrgContactsMapper with a Q filter on orgId, either as a
 * full list or as a page through PageHelper. Every write goes to
 * MerchantOrgInfoMapper.updateMerchantOrgContactInfo using an OrgAddressPO. Delete blanks the
 * contact fields instead of removing a row, while add and update send the request's values through
 * that same update call.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgContactsMapper;
import com.calvatro.user.business.manage.MerchantOrgContactManage;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.vo.MerchantOrgContactAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgContactUpdateRequestVO;
import com.calvatro.user.model.vo.OrgContactsVO;
import com.calvatro.user.model.vo.QueryMerchantOrgContactRequestVO;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 机构联系人信息表业务层实现类
 */
@Service
public class MerchantOrgContactManageImpl extends EntityService<OrgContactsPO, IEntity, OrgContactsVO, PageQueryArgs, QueryArgs, OrgContactsMapper> implements MerchantOrgContactManage {
	@Resource
	private OrgContactsMapper mapper;
	@Resource
	private MerchantOrgInfoMapper merchantOrgInfoMapper;

	@Override
	public OrgContactsMapper getMapper() {
		return mapper;
	}

	@Override
	public PageResult<OrgContactsPO> queryMerchantOrgContactByOrgId(Long orgId) {
		PageResult<OrgContactsPO> orgInfoPageResult = new PageResult<>();
		((PageResult) orgInfoPageResult).setListObj(((BaseMapper) mapper).list((AbstractQueryFilterParam) new Q().eq("orgId", orgId)));
		return orgInfoPageResult;
	}

    @Override
    public PageResult<OrgContactsPO> queryMerchantOrgContactByOrgIdPage(QueryMerchantOrgContactRequestVO orgId) {
		PageResult<OrgContactsPO> orgInfoPageResult = new PageResult<>();
		// startPage applies to the next query run on this thread, so it must stay directly before
		// the list call.
		PageHelper.startPage(orgId.getCurrentPage(), orgId.getItemsPerPage());
		// The result is cast to Page so that the total row count recorded by PageHelper can be
		// read.
		Page<OrgContactsPO> list = (Page) ((BaseMapper) mapper).list((AbstractQueryFilterParam) ((QueryParam) new Q().eq("orgId", orgId.getOrgId())).selectAll());
		orgInfoPageResult.setListObj(list.getResult());
		// The long total is narrowed to int for PageResult.
		orgInfoPageResult.setTotal((int) list.getTotal());
		return orgInfoPageResult;
    }

    @Override
	public boolean deleteMerchantOrgContactById(Long id) {
		OrgAddressPO orgAddresList = new OrgAddressPO();
		orgAddresList.setId(id);
		// Clearing sets the text fields to empty strings and the region codes to 0 rather than
		// null.
		orgAddresList.setContactPerson("");
		orgAddresList.setProvinceCode(0L);
		orgAddresList.setCityCode(0L);
		orgAddresList.setRegionCode(0L);
		orgAddresList.setDetailAddress("");
		orgAddresList.setRemark("");
		orgAddresList.setContactTelephone("");
		merchantOrgInfoMapper.updateMerchantOrgContactInfo(orgAddresList);
		return true;
	}

	@Override
	public boolean updateMerchantOrgContactById(MerchantOrgContactUpdateRequestVO merchantOrgContactUpdateRequestVO) {
		OrgAddressPO po = new OrgAddressPO();
		po.setId(merchantOrgContactUpdateRequestVO.getId());
		po.setOrgId(merchantOrgContactUpdateRequestVO.getId());
		po.setContactPerson(merchantOrgContactUpdateRequestVO.getName());
		po.setContactTelephone(merchantOrgContactUpdateRequestVO.getMobileNo());
		po.setDetailAddress(merchantOrgContactUpdateRequestVO.getDetailAddress());
		po.setRemark(merchantOrgContactUpdateRequestVO.getRemark());
		po.setRegionCode(merchantOrgContactUpdateRequestVO.getRegionCode());
		po.setCityCode(merchantOrgContactUpdateRequestVO.getCityCode());
		po.setProvinceCode(merchantOrgContactUpdateRequestVO.getProvinceCode());
		po.setCountryCode(merchantOrgContactUpdateRequestVO.getCountryCode());
		merchantOrgInfoMapper.updateMerchantOrgContactInfo(po);
		return true;
	}

	@Override
	public long addMerchantOrgContact(MerchantOrgContactAddRequestVO merchantOrgContactAddRequestVO) {

		OrgAddressPO po = new OrgAddressPO();
		po.setId(merchantOrgContactAddRequestVO.getOrgId());
		po.setOrgId(merchantOrgContactAddRequestVO.getOrgId());
		po.setContactPerson(merchantOrgContactAddRequestVO.getName());
		po.setContactTelephone(merchantOrgContactAddRequestVO.getMobileNo());
		po.setDetailAddress(merchantOrgContactAddRequestVO.getDetailAddress());
		po.setRemark(merchantOrgContactAddRequestVO.getRemark());
		po.setRegionCode(merchantOrgContactAddRequestVO.getRegionCode());
		po.setCityCode(merchantOrgContactAddRequestVO.getCityCode());
		po.setProvinceCode(merchantOrgContactAddRequestVO.getProvinceCode());
		po.setCountryCode(merchantOrgContactAddRequestVO.getCountryCode());
		merchantOrgInfoMapper.updateMerchantOrgContactInfo(po);


		// Always returns 0, not an id.
		return 0;
	}
}

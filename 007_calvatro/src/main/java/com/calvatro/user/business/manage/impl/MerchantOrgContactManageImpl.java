/*
 * Serves merchant contact data in two ways. Reads go through the contacts mapper, filtered by
 * organisation id. Delete, update and add all write through a single contact-update statement on
 * the merchant organisation mapper, passing an address object. getMapper hands the contacts mapper
 * to the generic entity service base, so the inherited operations use the same mapper as the
 * reads. None of the write methods inspects the mapper result, and each returns a fixed value.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.BaseSelectMapper;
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

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @document:商家联系地址信息表
 *
 */
@Service
public class MerchantOrgContactManageImpl
		extends EntityService<OrgContactsPO, IEntity,OrgContactsVO, PageQueryArgs, QueryArgs, OrgContactsMapper>
		implements MerchantOrgContactManage {

	@Resource
	private OrgContactsMapper orgContactsMapper;

	@Resource
	private MerchantOrgInfoMapper merchantOrgInfoMapper;

	/**
	 * Exposes the injected contacts mapper, which getMapper also returns.
	 */
	public OrgContactsMapper getOrgContactsMapper() {
		return orgContactsMapper;
	}

	@Override
	public PageResult<OrgContactsPO> queryMerchantOrgContactByOrgId(Long orgId) {
		PageResult<OrgContactsPO> pageResult = new PageResult<>();
		// Returns every contact of the organisation in one list, with no paging and no total set;
		// a null orgId is passed straight into the equality filter.
		List<OrgContactsPO> list = this.orgContactsMapper.list(new Q().eq("orgId", orgId));
		pageResult.setListObj(list);
		return pageResult;
	}

	@Override
	public PageResult<OrgContactsPO> queryMerchantOrgContactByOrgIdPage(QueryMerchantOrgContactRequestVO requestVO) {
		PageResult<OrgContactsPO> pageResult = new PageResult<>();

		// PageHelper applies the page only to the next query on this thread, so startPage must
		// stay directly before the list call; the mapper then returns a Page, which is why the
		// cast holds.
		PageHelper.startPage(requestVO.getCurrentPage(), requestVO.getItemsPerPage());
		Page<OrgContactsPO> orgAddressPOPage = (Page) this.orgContactsMapper.list(new Q().selectAll().eq("orgId",requestVO.getOrgId()));

		pageResult.setListObj(orgAddressPOPage.getResult());
		// The long total is narrowed to int for PageResult.
		pageResult.setTotal((int) orgAddressPOPage.getTotal());
		return pageResult;
	}

	@Override
	public boolean deleteMerchantOrgContactById(Long id) {
		// Deletion blanks the contact fields on the record with this id (empty strings and zero
		// region codes) rather than removing a row; the update result is ignored and true is
		// always returned.
		OrgAddressPO po = new OrgAddressPO();
		po.setId(id);
		po.setContactPerson("");
		po.setProvinceCode(0L);
		po.setCityCode(0L);
		po.setRegionCode(0L);
		po.setDetailAddress("");
		po.setRemark("");
		po.setContactTelephone("");
		this.merchantOrgInfoMapper.updateMerchantOrgContactInfo(po);
		return true;
	}

	@Override
	public boolean updateMerchantOrgContactById(MerchantOrgContactUpdateRequestVO requestVO) {
		OrgAddressPO po = new OrgAddressPO();
		// The request id is used both as the record id and as the org id.
		po.setId(requestVO.getId());
		po.setOrgId(requestVO.getId());
		po.setContactPerson(requestVO.getName());
		po.setContactTelephone(requestVO.getMobileNo());
		po.setDetailAddress(requestVO.getDetailAddress());
		po.setRemark(requestVO.getRemark());
		po.setRegionCode(requestVO.getRegionCode());
		po.setCityCode(requestVO.getCityCode());
		po.setProvinceCode(requestVO.getProvinceCode());
		po.setCountryCode(requestVO.getCountryCode());
		this.merchantOrgInfoMapper.updateMerchantOrgContactInfo(po);
		return true;
	}

	@Override
	public long addMerchantOrgContact(MerchantOrgContactAddRequestVO requestVO) {
		OrgAddressPO po = new OrgAddressPO();
		// The org id doubles as the record id, so adding writes onto the organisation's existing
		// contact fields through the same update statement used by update and delete.
		po.setId(requestVO.getOrgId());
		po.setOrgId(requestVO.getOrgId());
		po.setContactPerson(requestVO.getName());
		po.setContactTelephone(requestVO.getMobileNo());
		po.setDetailAddress(requestVO.getDetailAddress());
		po.setRemark(requestVO.getRemark());
		po.setRegionCode(requestVO.getRegionCode());
		po.setCityCode(requestVO.getCityCode());
		po.setProvinceCode(requestVO.getProvinceCode());
		po.setCountryCode(requestVO.getCountryCode());
		this.merchantOrgInfoMapper.updateMerchantOrgContactInfo(po);
		return 0L;
	}

	@Override
	public BaseSelectMapper getMapper() {
		return getOrgContactsMapper();
	}


}

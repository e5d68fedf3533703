/*
 * Manages merchant organization records: it reads base info with a department name, adds and
 * updates merchant rows along with the linked org row and enterprise info, and pages merchants and
 * the customers a user is authorized to see. Write paths call the merchant and org mappers first
 * and then hand enterprise info to the enterprise manager. Both update paths end by deleting the
 * merchant's entry from the "MerchantInfo_" cache hash. The customer and default-merchant queries
 * take the company id from SystemContext. The page queries run a count first and fetch rows only
 * when the count is positive.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.dto.AuthMerchantCustomerInDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.MerchantCustomerInDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaeInfoAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @document:商家信息表
 *
 *
 */
@Service
public class MerchantOrgInfoManageImpl implements MerchantOrgInfoManage {

	@Autowired
	private MerchantOrgInfoMapper merchantOrgInfoMapper;

	@Autowired
	private OrgInfoMapper orgInfoMapper;
	
	@Autowired
	private DepartmentService departmentService;
	
	/**
	 * Holds the enterprise half of a merchant's data, which the add and update paths keep in step
	 * with the merchant row.
	 */
	@Autowired
	private MerchantEnterpriseInfoManage merchantEnterpriseInfoManage;
	
	@Override
	public MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId) {
		// A null result means no merchant exists for the org id, so the department lookup is
		// skipped.
		MerchantOrgBaseInfoResultVO result = this.merchantOrgInfoMapper.queryMerchantOrgBaseInfoByOrgId(orgId);
		if(result == null){
			return null;
		}
		
		// The department is matched by entityId equal to the merchant row's id, not the org id. If
		// no department matches, departmentName stays unset.
		UDepartmentVO departmentPO = departmentService.get(new Q("name").eq("entityId", result.getId()));
		if(departmentPO != null){
			result.setDepartmentName(departmentPO.getName());
		}
		
		
		return result;
	}

	@Override
	public long addMerchantOrgBaseInfoWithTx(MerchantOrgBaeInfoAddRequestVO requestVO) {
		OrgInfoVO orgVO=new OrgInfoVO();
		orgVO.setOrgName(requestVO.getOrgName());
		orgVO.setCompanyId(requestVO.getCompanyId());
		// Only the name and company are set here, so any org with the same name in the same
		// company counts as a repeat.
		List<OrgInfoPO> queryCodeOrNameIsRepeat = orgInfoMapper.queryCodeOrNameIsRepeat(orgVO);
		if(queryCodeOrNameIsRepeat.size()>0){
			// A duplicate name returns 0 instead of throwing, and nothing is inserted. Callers
			// must treat 0 as a rejection.
			return 0L;
		}
		
		MerchantOrgInfoPO po = new MerchantOrgInfoPO();
		po.setOrgId(requestVO.getOrgId());
		po.setPriceStrategy(requestVO.getPriceStrategy());
		po.setAuditStatus(requestVO.getAuditStatus());
		po.setBusinessPeriodBegin(requestVO.getBusinessPeriodBegin());
		po.setBusinessPeriodEnd(requestVO.getBusinessPeriodEnd());
		po.setRegisteredDeposit(requestVO.getRegisteredDeposit());
		po.setAccountingUnitId(requestVO.getAccountingUnitId());
		// A missing entry-terms id is stored as the string "0" rather than null.
		po.setEntryTermsId(null==requestVO.getEntryTermsId()?"0":requestVO.getEntryTermsId());
		
		this.merchantOrgInfoMapper.addMerchantOrgInfo(po);
		
		MerchantOrgBaseInfoUpdateRequestVO enterpriseInfoVO=new MerchantOrgBaseInfoUpdateRequestVO();
		// Properties are copied by matching names from the add request into the update-shaped VO,
		// so the enterprise manager receives the same fields that were submitted.
		BeanUtils.copyProperties(requestVO, enterpriseInfoVO);
		merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(enterpriseInfoVO);
		// The id is read from po after the insert call.
		return po.getId();
	}

	@Override
	public void updateMerchantOrgBaseInfoByIdWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
		String orgName = requestVO.getOrgName();
		// The duplicate check runs only when a non-blank name is sent. Unlike the add path, it
		// passes the record id with the name and company.
		if(StringUtils.isNotBlank(orgName)){
			OrgInfoVO orgVO=new OrgInfoVO();
			orgVO.setOrgName(orgName);
			orgVO.setId(requestVO.getId());
			orgVO.setCompanyId(requestVO.getCompanyId());
			List<OrgInfoPO> queryCodeOrNameIsRepeat = orgInfoMapper.queryCodeOrNameIsRepeat(orgVO);
			if(queryCodeOrNameIsRepeat.size()>0){
				throw OdyExceptionFactory.businessException("010035");
			}
		}
		
		this.merchantOrgInfoMapper.updateMerchantOrgInfo(requestVO);
		
		// The org row is keyed by orgId while the merchant row above uses id. A null orgName or
		// contact value is passed through as given.
		OrgInfoPO orgInfoPo=new OrgInfoPO();
		orgInfoPo.setId(requestVO.getOrgId());
		orgInfoPo.setOrgName(requestVO.getOrgName());
		orgInfoPo.setThirdOrgCode(requestVO.getThirdOrgCode());
		orgInfoPo.setContactInformation(requestVO.getContactInformation());
		this.orgInfoMapper.updateOrgInfo(orgInfoPo);
		
		// Enterprise info is upserted: it is updated when a row already exists for the org, and
		// created otherwise.
		boolean existMerchantEnterpriseInfo = this.merchantEnterpriseInfoManage.countMerchantEnterpriseInfoByOrgId(requestVO);
		
		if(existMerchantEnterpriseInfo){
			this.merchantEnterpriseInfoManage.updateMerchantEnterpriseInfoWithTx(requestVO);
		}else{
			this.merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(requestVO);
		}
		// The cache is cleared last, after all three writes.
		clearMerchantInfoCache(requestVO.getOrgId());
	}

	@Override
	public void updateBusinessStatusMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
		
		MerchantOrgInfoPO po = new MerchantOrgInfoPO();
		po.setId(requestVO.getId());
		po.setAuditStatus(requestVO.getAuditStatus());
		po.setBusinessPeriodBegin(requestVO.getBusinessPeriodBegin());
		po.setBusinessPeriodEnd(requestVO.getBusinessPeriodEnd());
		po.setRegisteredDeposit(requestVO.getRegisteredDeposit());
		po.setAccountingUnitId(requestVO.getAccountingUnitId());
		po.setOrgLevelCode(requestVO.getOrgLevelCode());
		po.setEntryTermsId(requestVO.getEntryTermsId());
		po.setBusinessStatus(requestVO.getBusinessStatus());
		this.merchantOrgInfoMapper.updateBusinessStatusMerchantInfo(po);
		// This path clears the cache entry keyed by the request's id, whereas the full update uses
		// orgId.
		clearMerchantInfoCache(requestVO.getId());
	}

	
	@Override
	public PageResult<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO dto) {
		// Only the page size gets a default of 10 here. The current page is passed through
		// unchanged.
		if(dto.getItemsPerPage()==0){
			dto.setItemsPerPage(10);
		}
		Integer queryMerchantOrgInfoCount = this.merchantOrgInfoMapper.queryMerchantOrgInfoCount(dto);
		List<MerchantOrgOutDTO> queryMerchantOrgInfo = new ArrayList<>();
		// When the count is zero the mapper list query is skipped, and the result carries an empty
		// list.
		if(queryMerchantOrgInfoCount.intValue()>0){
			queryMerchantOrgInfo = this.merchantOrgInfoMapper.queryMerchantOrgInfo(dto);
		}
		PageResult<MerchantOrgOutDTO> pageResult = new PageResult<>();
		pageResult.setTotal(queryMerchantOrgInfoCount);
		pageResult.setListObj(queryMerchantOrgInfo);
		return pageResult;
	}

	@Override
	public PageResult<CustomerOutDTO> queryPlatformAuthCustomerPage(AuthMerchantCustomerInDTO dto) {
		MerchantCustomerInDTO merchantCustomerDto = new MerchantCustomerInDTO();

		//需要检索的商户的编号
		List<String> merchantCodeList = new ArrayList<>();
		//用户权限下的商户
		List<Long> authMerchantIds = dto.getAuthMerchantIds();

		// An empty authorization list short-circuits to an empty page with a total of 0, before
		// any request filters are read.
		if(authMerchantIds.isEmpty()) {
			PageResult<CustomerOutDTO> result = new PageResult<>();
			result.setTotal(0);
			result.setListObj(Collections.emptyList());
			return result;
		}

		//需要检索的商户的id
		List<Long> merchantIdList = new ArrayList<>();
		if (null!=dto.getMerchants() && dto.getMerchants().size()>0) {
			dto.getMerchants().forEach(key ->{
				if (null!=key.getMerchantId()) {
					merchantIdList.add(key.getMerchantId());
				}
				if (null!=key.getMerchantCode()) {
					merchantCodeList.add(key.getMerchantCode());
				}
			});
		}
		//如果指定了商户条件 则取指定商户和权限商户的交集
		if(merchantIdList.size()>0){
			// retainAll modifies the list returned by getAuthMerchantIds in place. For example,
			// authorized [1,2,3] with requested [2,5] leaves [2], while requested [5] alone leaves
			// [] and triggers the exception below.
			authMerchantIds.retainAll(merchantIdList);
		}
		//交集为空，无权访问这些商户
		if(authMerchantIds.size() == 0){
			// Merchant codes are never intersected with the authorization list, so only requested
			// ids can cause this exception.
			throw OdyExceptionFactory.businessException("010063");
		}

		merchantCustomerDto.setMerchantCodes(merchantCodeList);
		merchantCustomerDto.setMerchantIds(authMerchantIds);
		merchantCustomerDto.setCustomerInDTO(dto.getCustomerInDTO());
		merchantCustomerDto.setCompanyId(SystemContext.getCompanyId());
		merchantCustomerDto.setCurrentPage(dto.getCurrentPage());
		merchantCustomerDto.setItemsPerPage(dto.getItemsPerPage());

		if(CollectionUtils.isNotEmpty(dto.getCustomerTypeList())){
			merchantCustomerDto.setCustomerTypeList(dto.getCustomerTypeList());
		}

		//设定客户类型
		if (null==dto.getCustomerInDTO() || StringUtils.isBlank(dto.getCustomerInDTO().getCustomerType())) {
			//默认查全部客户类型
			merchantCustomerDto.setCustomerTypeList(ConstantMerchant.AUTH_CUSTOMER_STRING_TYPES);
			// When no customer type is given, the full constant type list replaces any
			// customerTypeList copied from the request above.
			return queryAuthCustomer(merchantCustomerDto);
		}
		String customerType = dto.getCustomerInDTO().getCustomerType();
		if (customerType != null) {
			// The type must be a numeric string. A non-numeric value makes parseInt throw
			// NumberFormatException.
			merchantCustomerDto.setOrgType(Integer.parseInt(customerType));
		}
		return queryAuthCustomer(merchantCustomerDto);
	}
	
	@Override
	public MerchantOrgAuthOutDTO queryDefaultMerchant(){
		// Returns whatever the mapper finds for the current company, which may be null.
		return this.merchantOrgInfoMapper.queryDefaultMerchant(SystemContext.getCompanyId());
	}


	private PageResult<CustomerOutDTO> queryAuthCustomer(MerchantCustomerInDTO MerchantCustomerInDTO) {
		PageResult<CustomerOutDTO> pageResult = new PageResult<CustomerOutDTO>();

		// Page 0 is treated as unset and becomes page 1, and a page size of 0 becomes 10. Both
		// defaults are written back into the DTO before it reaches the mapper.
		if (MerchantCustomerInDTO.getCurrentPage() == 0) {
			MerchantCustomerInDTO.setCurrentPage(1);
		}
		if (MerchantCustomerInDTO.getItemsPerPage() == 0) {
			MerchantCustomerInDTO.setItemsPerPage(10);
		}

		int merchantCustomerCount = merchantOrgInfoMapper.queryAuthCustomerCount(MerchantCustomerInDTO);
		pageResult.setTotal(merchantCustomerCount);
		if (merchantCustomerCount > 0) {
			List<CustomerOutDTO> queryMerchantOrgCustomerList = merchantOrgInfoMapper
					.queryAuthCustomerList(MerchantCustomerInDTO);
			pageResult.setListObj(queryMerchantOrgCustomerList);
		}else {
			// A zero count returns an empty list and skips the list query.
			pageResult.setListObj(Collections.emptyList());
		}
		return pageResult;
	}

	private void clearMerchantInfoCache(Long orgId){
		// Deletes the orgId field from the "MerchantInfo_" hash, so the next read has to reload
		// it.
		GeneralCacheBuilder.newBuilder().hDel("MerchantInfo_",orgId);
	}
}

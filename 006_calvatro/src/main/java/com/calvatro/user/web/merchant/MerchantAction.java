/*
 * Spring REST endpoints for merchant data. Many handlers take a JSON body, fill in context values
 * (company, channel, current user or permitted merchant ids) from SystemContext, DomainContainer,
 * EmployeeContainer or the session, and pass the request to an injected manage or service bean,
 * wrapping the result in BasicResult. Private converters copy request fields into the VO types
 * that the manage layer expects. The add and status-update registration handlers write first and
 * then call EmployeeContainer.refreshAuthority, so the cached data permissions reflect the change.
 * The two merchant paging handlers adjust page size and page number before they query.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.common.utils.OpenApi;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.MerchantOrgShopManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.RegisterMerchantManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.common.util.AuthDetectUtil;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.filter.manage.OuserFilterService;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.MerchantInfoInDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.dto.MerchantShopInDTO;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.po.MerchantEnterpriseInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaeInfoAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopQueryRequestVO;
import com.calvatro.user.model.vo.MerchantOrgShopResultVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.RegisterMerchantVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;
import ody.soa.ouser.MerchantService;
import ody.soa.ouser.request.QureyMerchantsByDepartmentIdRequest;
import ody.soa.ouser.response.QueryMerchantsByDepartmentIdResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "商家相关接口")
@Deprecated
public class MerchantAction {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	
	/**
	 * Serves the detail, list, business-status, control-set and base-info endpoints below.
	 */
	@Resource
	private MerchantOrgInfoManage merchantOrgInfoManage;

	@Autowired
	private OuserFilterService ouserFilterService;
    /**
     * Remote service called only by queryMerchantsByDepartmentId.
     */
    @Autowired
    private MerchantService merchantService;

	@Autowired
	private OrgInfoService orgInfoManage;

	@Autowired
	private UserWriteManage userWriteManage;

	@Autowired
	private RegisterMerchantManage registerMerchantManage;

	@Resource
	private MerchantEnterpriseInfoManage merchantEnterpriseInfoManage;

	@Autowired
	private UserAuthManage userAuthManage;

	/**
	 * 根据商家ID查询商家信息详情
	 */
    @ApiOperation(value = "查询商家信息详情",  notes="根据id查询商家信息详情")
	@PostMapping("/api/merchant/getMerchantInfoById")
	public BasicResult<MerchantOrgBaseInfoResultVO> getMerchantInfoById(@RequestBody MerchantInfoInDTO merchantInfoInDTO) {
		// Rejects a missing id before anything is logged or queried.
		if (merchantInfoInDTO.getMerchantId() == null) {
			throw OdyExceptionFactory.allParameterNull("merchantId");
		}
		logger.info("【开始调用】查询商家信息详情 getMerchantInfo，参数:" + JSONObject.toJSONString(merchantInfoInDTO));
        MerchantOrgBaseInfoResultVO infoResultVO = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(merchantInfoInDTO.getMerchantId());
        logger.info("【完成调用】查询商家信息详情 getMerchantInfo，返回结果:" + JSONObject.toJSONString(infoResultVO));
		return BasicResult.success(infoResultVO);
	}

	@OpenApi
	@ApiOperation("分页查询当前平台有权限管理的商家列表")
	@PostMapping({ "/api/merchant/queryPlatformAuthMerchantPage", "/api/merchant/getAuthMerchantPage",
			"/api/merchant/queryAllPlatformAuthMerchantPage" })
	public BasicResult<PageResult<AuthMerchantOutDTO>> queryAllPlatformAuthMerchantPage(
			@RequestBody AuthMerchantInDTO param) {
		// 拿到商家列表
		List<Long> authMerchantIds = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream()
				.map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());

		// An empty or null filter from the caller leaves the full authorised list. A non-empty
		// filter narrows the list to ids the caller asked for that are also authorised.
		if (CollectionUtils.isNotEmpty(param.getAuthMerchantIds())) {
			// 取交集
			authMerchantIds.retainAll(param.getAuthMerchantIds());
			// After retainAll the list may be empty. Appending -1 keeps it non-empty, so an empty
			// intersection still sends an id list rather than none.
			authMerchantIds.add(-1L);
		}

		// Requests asking for 200 or more rows per page are turned into a single large page. For
		// example, itemsPerPage 250 with currentPage 3 becomes currentPage 1 with itemsPerPage
		// 20000.
		if (null != param && param.getItemsPerPage() >= 200) {
			param.setCurrentPage(1);
			param.setItemsPerPage(20000);
		}
		// Overwrites whatever ids the caller sent with the authorised, possibly narrowed, list.
		param.setAuthMerchantIds(authMerchantIds);

		PageResult<AuthMerchantOutDTO> result = this.userAuthManage.listAuthMerchantByPage(param);
		return BasicResult.success(result);
	}

	@ApiOperation(value = "查询全部商家列表")
	@PostMapping("/api/merchant/getMerchantPage")
	public Object getMerchantPage( @RequestBody MerchantOrgInDTO merchantInDTO) {
		logger.info("【开始调用】查询当商家列表 getMerchantPage 接口调用成功，参数:" + JSONObject.toJSONString(merchantInDTO));
		// Page size 0 defaults to 10 and anything above 500 is capped at 500. For example, 0
		// becomes 10 and 800 becomes 500, while 30 stays 30.
		if (merchantInDTO.getItemsPerPage() == 0) {
			merchantInDTO.setItemsPerPage(10);
		} else if(merchantInDTO.getItemsPerPage() > 500){
			//避免请求数据量过大
			merchantInDTO.setItemsPerPage(500);
		}
		// Page number 0 is treated as the first page.
		if (merchantInDTO.getCurrentPage() == 0) {
			merchantInDTO.setCurrentPage(1);
		}
		// The company always comes from the request context, overriding any value in the body.
		merchantInDTO.setCompanyId(SystemContext.getCompanyId());
		PageResult<MerchantOrgOutDTO> pageResult = merchantOrgInfoManage.queryMerchantOrgInfo(merchantInDTO);
		logger.info("【完成调用】查询当前商家列表 getMerchantPage，返回结果:" + JSONObject.toJSONString(pageResult));
		return BasicResult.success(pageResult);
	}

	/**
	 * 根据商家ID获取商家店铺信息
	 *
	 */
    @ApiOperation(value = "查询商家店铺信息")
	@PostMapping("/api/merchant/getMerchantShopDetail")
	public Object getMerchantShopDetail(@RequestBody MerchantShopInDTO merchantShopInDTO) {
        // Validation runs first, so a missing merchantId fails before the channel lookup or the
        // query.
        validateGetShopListParams(merchantShopInDTO);
		// The channel must be set on the DTO before conversion, because the converter copies
		// channelCode from the DTO into the query VO.
		merchantShopInDTO.setChannelCode(DomainContainer.getChannelCode());
		logger.info("【开始调用】查询商家店铺信息 getMerchantShopDetail，参数:" + JSONObject.toJSONString(merchantShopInDTO));
        MerchantOrgShopQueryRequestVO requestVO = convertMerchantShopIn2QueryRequest(merchantShopInDTO);
		// This handler takes companyId from DomainContainer, while the other handlers here use
		// SystemContext.
		requestVO.setCompanyId(DomainContainer.getCompanyId());
        PageResult<MerchantOrgShopResultVO> result = shopManage.queryMerchantOrgShopes(requestVO);
        // No matching shop returns success with no data. Otherwise only the first row of the page
        // is returned.
        if (CollectionUtil.isBlank(result.getListObj())) {
            logger.info("【完成调用】查询商家店铺信息 getMerchantShopDetail，返回结果:没有找到对应的商家门店。");
            return BasicResult.success();
        }
		logger.info("【完成调用】查询商家店铺信息 getMerchantShopDetail，返回结果:" + JSONObject.toJSONString(result.getListObj().get(0)));
        return BasicResult.success(result.getListObj().get(0));
	}

    /**
     * Copies only merchantId (as orgId) and channelCode; paging fields are left at their defaults.
     */
    private MerchantOrgShopQueryRequestVO convertMerchantShopIn2QueryRequest(MerchantShopInDTO merchantShopInDTO) {
        MerchantOrgShopQueryRequestVO requestVO = new MerchantOrgShopQueryRequestVO();
        requestVO.setOrgId(merchantShopInDTO.getMerchantId());
        requestVO.setChannelCode(merchantShopInDTO.getChannelCode());
        return requestVO;
    }

    private void validateGetShopListParams(MerchantShopInDTO merchantShopInDTO) {
        if (merchantShopInDTO.getMerchantId() == null) {
            throw OdyExceptionFactory.allParameterNull("merchantId");
        }
    }

	@OpenApi
	@PostMapping("/registerMerchant/queryRegisterMerchantPageInfo")
	public Object queryRegisterMerchantPageInfo(@RequestBody RegisterMerchantVo vo) {
		logger.info("queryRegisterMerchantPageInfo: 参数 :" + JSONObject.toJSONString(vo));
		// Company, user and platform are filled in from the session context, replacing any values
		// sent in the body.
		vo.setCompanyId(SystemContext.getCompanyId());
		vo.setUserId(EmployeeContainer.getUserInfo().getUserId());
		vo.setPlatformId(EmployeeContainer.getDomainInfo().getPlatformId());

		// A date-only start bound becomes the first second of that day. Null or empty values are
		// left untouched.
		if (null != vo.getCreateTimeStart() && !"".equals(vo.getCreateTimeStart())) {
			vo.setCreateTimeStart(vo.getCreateTimeStart() + " 00:00:00");
		}

		// A date-only end bound is extended to the last second of that day, so the range covers
		// the whole end day.
		if (null != vo.getCreateTimeEnd() && !"".equals(vo.getCreateTimeEnd())) {
			vo.setCreateTimeEnd(vo.getCreateTimeEnd() + " 23:59:59");
		}
		// Restricts the query to merchants the current user is authorised for, read through
		// ouserFilterService rather than the cached EmployeeContainer list.
		vo.setMerchantIds(ouserFilterService.getMerchantInfo(
				EmployeeContainer.getUserInfo().getUserId(), true)
				.getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
		PageResult<RegisterMerchantVo> pageResult = registerMerchantManage.queryRegisterMerchantInfoPage(vo);
		logger.info("queryRegisterMerchantPageInfo 调用成功，返回结果:" + JSONObject.toJSONString(pageResult));;
		return BasicResult.success(pageResult);
	}

	@PostMapping("/registerMerchant/addRegisterMerchantInfo")
	public Object addRegisterMerchantInfo(@RequestBody RegisterMerchantVo vo) {
		// Without a department node the request fails with an i18n message and nothing is written.
		if (vo.getDepartmentId() == null) {
			return BasicResult.fail("-1",I18nUtil.getI18nMessage("请选择一个组织架构节点"));
		}
		logger.info("addRegisterMerchantInfo: 参数 :" + JSONObject.toJSONString(vo));
		vo.setCompanyId(SystemContext.getCompanyId());
		vo.setUserId(EmployeeContainer.getUserInfo().getUserId());
		// convertToOrgInfo sets the registration defaults and the org type, and also reads the
		// current user again.
		OrgInfoAddRequestVO orgInfoAddRequestVO = convertToOrgInfo(vo);

		// Creates the organisation and returns its new id, which the steps below and the response
		// depend on.
		long orgId = orgInfoManage.addOrgInfoWithTx(orgInfoAddRequestVO);
		logger.info("addRegisterMerchantInfo 调用成功，返回结果：" + JSONObject.toJSONString(orgId));
		// Objects.equals makes a null authOn count as "no". Only when the flag matches YES is the
		// user granted merchant-type authority over the new org id.
		if (Objects.equals(EmployeeContainer.getUserInfo().getAuthOn(), TinyTypeEnum.YES.getValue())) {
			UserInDTO updateAuth = new UserInDTO();
			updateAuth.setEntityType(DepartmentTypeEnum.MERCHANT.getValue());
			updateAuth.setUserId(EmployeeContainer.getUserInfo().getUserId());
			updateAuth.setNewList(Collections.singletonList(orgId));
			userWriteManage.batchUpdateUserAuthWithTx(updateAuth);
		}
		// 刷新员工数据权限
		EmployeeContainer.refreshAuthority();
		return BasicResult.success(orgId);
	}

	@PostMapping("/registerMerchant/updateBusinessStatusRegisterMerchantInfo")
	public Object updateBusinessStatusRegisterMerchantInfo(@RequestBody RegisterMerchantVo vo) {
		// The converter carries orgId, auditStatus and id. Business status, org type and the
		// context company are added here.
		MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = convertToMerchantBaseInfo(vo);
		updateRequestVO.setBusinessStatus(vo.getBusinessStatus());
		updateRequestVO.setOrgType(vo.getOrgType());
		updateRequestVO.setCompanyId(SystemContext.getCompanyId());
		merchantOrgInfoManage.updateBusinessStatusMerchantInfo(updateRequestVO);
		// 刷新员工数据权限
		EmployeeContainer.refreshAuthority();
		logger.info("updateBusinessStatusRegisterMerchantInfo 调用成功，返回结果：");
		return BasicResult.success();
	}

	private MerchantOrgBaseInfoUpdateRequestVO convertToMerchantBaseInfo(RegisterMerchantVo vo) {
		MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = new MerchantOrgBaseInfoUpdateRequestVO();
		updateRequestVO.setOrgId(vo.getOrgId());
		updateRequestVO.setAuditStatus(vo.getAuditStatus());
		updateRequestVO.setId(vo.getId());
		return updateRequestVO;
	}

	/**
	 * Null or empty orgType yields MERCHANT plus the caller's priceStrategy. DISTRIBUTION, DEALER
	 * and FRANCHISEE are copied as they are.
	 */
	private OrgInfoAddRequestVO convertToOrgInfo(RegisterMerchantVo vo) {
		OrgInfoAddRequestVO orgInfoAddRequestVO = new OrgInfoAddRequestVO();
		orgInfoAddRequestVO.setOrgCode(vo.getOrgCode());
		orgInfoAddRequestVO.setOrgName(vo.getOrgName());
		orgInfoAddRequestVO.setThirdOrgCode(vo.getThirdOrgCode());
		orgInfoAddRequestVO.setMerchantType(vo.getMerchantType());
		orgInfoAddRequestVO.setDepartmentId(vo.getDepartmentId());
		if (null != vo.getMerchantId()) {
			orgInfoAddRequestVO.setMerchantId(vo.getMerchantId());
		}
		// orgType 为空时默认为商家
		if(null != vo.getOrgType() && !"".equals(vo.getOrgType())){
			if(OrgTypeEnumConstant.DISTRIBUTION.getOrgType().equals(vo.getOrgType())){
				orgInfoAddRequestVO.setOrgType(OrgTypeEnumConstant.DISTRIBUTION.getOrgType());
			} else if(OrgTypeEnumConstant.DEALER.getOrgType().equals(vo.getOrgType())) {
				orgInfoAddRequestVO.setOrgType(OrgTypeEnumConstant.DEALER.getOrgType());
			} else if(OrgTypeEnumConstant.FRANCHISEE.getOrgType().equals(vo.getOrgType())) {
				orgInfoAddRequestVO.setOrgType(OrgTypeEnumConstant.FRANCHISEE.getOrgType());
			} else {
				// An unrecognised non-empty orgType returns at once, so orgType, dataSource,
				// auditStatus, businessStatus and userId below stay unset.
				return orgInfoAddRequestVO;
			}
		}else {
			orgInfoAddRequestVO.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
			orgInfoAddRequestVO.setPriceStrategy(vo.getPriceStrategy());
		}
		orgInfoAddRequestVO.setDataSource("2"); // 来源于注册
		orgInfoAddRequestVO.setAuditStatus("0");  // 待审核
		orgInfoAddRequestVO.setBusinessStatus("-1"); // 待补充信息
		orgInfoAddRequestVO.setUserId(EmployeeContainer.getUserInfo().getUserId());
		return orgInfoAddRequestVO;
	}

	/**
	 * 更新url
	 */
	@PostMapping("/registerMerchant/updateEnterpriseUrlInfo")
	public Object updateEnterpriseUrlInfo(@RequestBody MerchantOrgBaseInfoUpdateRequestVO vo) {
		// Only one attachment field is written per call. The first non-null of licence, legal
		// front and legal reverse wins, and its column name is passed as updateField.
		MerchantEnterpriseInfoPO po = new MerchantEnterpriseInfoPO();
		po.setId(vo.getId());
		String updateField = null;
        if (vo.getBusinessLicenceUrl() != null) {
            po.setBusinessLicenceUrl(vo.getBusinessLicenceUrl());
            updateField = "businessLicenceUrl";
        } else if (vo.getEnterpriseLegalFrontAttachPath() != null) {
            po.setEnterpriseLegalFrontAttachPath(vo.getEnterpriseLegalFrontAttachPath());
            updateField = "enterpriseLegalFrontAttachPath";
        } else if (vo.getEnterpriseLegalReverseAttachPath() != null) {
            po.setEnterpriseLegalReverseAttachPath(vo.getEnterpriseLegalReverseAttachPath());
            updateField = "enterpriseLegalReverseAttachPath";
        }
        // If all three paths are null, updateField is still null when passed to the manage call.
        merchantEnterpriseInfoManage.updateFieldsByIdWithTx(po, updateField);
		return BasicResult.success();
	}
	@OpenApi
	@PostMapping("/merchantOrgInfo/queryMerchantOrgBaseInfoByOrgId")
	public Object queryMerchantOrgBaseInfoByOrgId(@RequestBody Long orgId){
			MerchantOrgBaseInfoResultVO merchantOrgBaseInfoResultVO = merchantOrgInfoManage.queryMerchantOrgBaseInfoByOrgId(orgId);
			return BasicResult.success(merchantOrgBaseInfoResultVO);
	}

	@PostMapping("/merchantOrgInfo/queryControlSet")
    public Object queryControlSet(@RequestBody Long orgId){
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfoResultVO = merchantOrgInfoManage.queryControlSet(orgId);
        return BasicResult.success(merchantOrgBaseInfoResultVO);
    }

	@PostMapping("/merchantOrgInfo/saveControlSet")
	public Object saveControlSet(@RequestBody MerchantOrgBaseInfoUpdateRequestVO vo){

        // The body is forwarded unchanged; no company or permission values are added here.
        merchantOrgInfoManage.saveControlSetWithTx(vo);
        return BasicResult.success();
    }

	@PostMapping("/merchantOrgInfo/updateMerchantOrgBaseInfoById")
	public Object updateMerchantOrgBaseInfoById(@RequestBody MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO){
		merchantOrgInfoManage.updateMerchantOrgBaseInfoByIdWithTx(baseInfoUpdateRequestVO);
		return BasicResult.success();
	}

	@PostMapping("/merchantOrgInfo/addMerchantOrgBaseInfo")
	public Object addMerchantOrgBaseInfo(@RequestBody MerchantOrgBaeInfoAddRequestVO merchantOrgBaseInfoAddRequestVO){
		//校验商家是否有权限
		AuthDetectUtil.detectMerchantAuth(merchantOrgBaseInfoAddRequestVO.getOrgId());
		// The context company replaces any companyId sent by the caller, and the authorisation
		// check above runs before the insert.
		merchantOrgBaseInfoAddRequestVO.setCompanyId(SystemContext.getCompanyId());
		long insertId= merchantOrgInfoManage.addMerchantOrgBaseInfoWithTx(merchantOrgBaseInfoAddRequestVO);
		return BasicResult.success(insertId);
	}

	/**
	 * Used by getMerchantShopDetail and queryShops.
	 */
	@Autowired
	private MerchantOrgShopManage shopManage;

	@PostMapping("storeOrgInfo/queryShops")
	public Object queryShops(@RequestBody  MerchantOrgShopResultVO merchantOrgShopResultVO){
		// StringUtils.isEmpty on a non-String object is true only for null, so this branch runs
		// for any non-null body.
		if(!StringUtils.isEmpty(merchantOrgShopResultVO)){
			// Company id is fixed to CommonConstant.COMPANY_ID here, not taken from the request
			// context.
			merchantOrgShopResultVO.setCompanyId(CommonConstant.COMPANY_ID);
			if (merchantOrgShopResultVO.getMerchantId()==null){
				// Without a merchantId, the query is narrowed to the first store id held in the
				// session.
				List<Long> authStoreIds = SessionHelper.getStoreIds();
				merchantOrgShopResultVO.setShopId(authStoreIds.get(0));
			}
			PageResult pageResult = shopManage.queryShop(merchantOrgShopResultVO);
			// A null page result is reported as a failure. Otherwise only the row list is
			// returned, without the paging totals.
			if (pageResult==null){
				return BasicResult.fail("查询异常");
			}else {
				return  BasicResult.success(pageResult.getListObj());
			}
		}
		return BasicResult.fail("请先选择商家");
	}

    /**
     * 根据部门ID查询商家列表
     *
     * @param request 查询请求参数
     * @return 商家列表
     */
    @PostMapping("/api/merchant/queryMerchantsByDepartmentId")
    public PageResponse<QueryMerchantsByDepartmentIdResponse> queryMerchantsByDepartmentId(
        @RequestBody QureyMerchantsByDepartmentIdRequest request) {
        // The remote service takes its request wrapped in an InputDTO. Its response is unwrapped
        // with getData and returned without a BasicResult envelope.
        InputDTO<QureyMerchantsByDepartmentIdRequest> inputDTO = new InputDTO<>();
        inputDTO.setData(request);

        return merchantService.queryMerchantsByDepartmentId(inputDTO).getData();
    }

}

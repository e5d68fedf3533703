/*
 * Serves POST endpoints for distribution-organization records: paged listings, detail lookups,
 * creation, updates and status changes. Most of them delegate to DistributionOrgInfoManage, while
 * permission-scoped listings go to MerchantOrgInfoManage and UserAuthManage. Before delegating,
 * handlers often overwrite request fields from the request context: the company id from
 * DomainContainer or SystemContext, and the user id and authorized merchant or customer ids from
 * EmployeeContainer. Three list endpoints share queryDistributionOrgInfo for paging defaults.
 * Creating a customer may pass the new org id to the user-authority update, then always refreshes
 * the authority cache. Results are wrapped in BasicResult, and missing required ids raise
 * exceptions from OdyExceptionFactory.
 */
package com.calvatro.user.web.merchant;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.UserAuthManage;
import com.calvatro.user.business.manage.UserWriteManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthCustomerDTO;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.dto.AuthCustomerInDTO;
import com.calvatro.user.model.dto.AuthMerchantCustomerInDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.DistributionAllDTO;
import com.calvatro.user.model.dto.DistributionOrgInDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoQueryDTO;
import com.calvatro.user.model.dto.DistributionOrgOutDTO;
import com.calvatro.user.model.dto.MerchantDistributionDetailOutDTO;
import com.calvatro.user.model.dto.MerchantDistributionInDTO;
import com.calvatro.user.model.dto.MerchantDistributionOutDTO;
import com.calvatro.user.model.dto.UserInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.enums.TinyTypeEnum;
import com.calvatro.user.model.vo.DistributionDetailInfoVO;
import com.calvatro.user.model.vo.DistributionOrgInfoVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;

import golog.annotation.LogOperation;

import io.swagger.annotations.ApiOperation;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 客户/供应商/商家管理
 *
 *
 **/
@Deprecated
@RestController
public class CustomerAction {

    /**
     * Used only by getMerchantDistributionById, to log its request and response as JSON.
     */
    private final Logger logger = LogUtils.getLogger(CustomerAction.class);

    @Resource
    private DistributionOrgInfoManage distributionOrgInfoManage;

    @Autowired
    private UserWriteManage userWriteManage;

    @Autowired
    private MerchantOrgInfoManage merchantOrgInfoManage;

    @Autowired
    private UserAuthManage userAuthManage;

    @ApiOperation(value = "分页查询所有的分销商列表")
    @PostMapping(value = "/api/merchant/queryDealerInfoPage")
    public Object queryDealerInfoPage(@RequestBody DistributionOrgInDTO distributionOrgInDTO) {
        // The dealer, franchisee and distributor list endpoints all run the same helper on the
        // same DTO type. Identical bodies therefore give identical results, and any type filtering
        // must come from fields in the body.
        return BasicResult.success(this.queryDistributionOrgInfo(distributionOrgInDTO));
    }

    @ApiOperation(value = "分页查询所有的加盟商商列表")
    @PostMapping("/api/merchant/queryFranchiseeInfoPage")
    public Object queryFranchiseeInfoPage(@RequestBody DistributionOrgInDTO distributionOrgInDTO) {
        return BasicResult.success(this.queryDistributionOrgInfo(distributionOrgInDTO));
    }

    @ApiOperation(value = "分页查询所有的经销商商列表")
    @PostMapping("/api/merchant/queryDistributionInfoPage")
    public Object queryDistributionInfoPage(@RequestBody DistributionOrgInDTO distributionOrgInDTO) {
        return BasicResult.success(this.queryDistributionOrgInfo(distributionOrgInDTO));
    }

    @ApiOperation(value = "根据商家查询经销商")
    @PostMapping("/api/merchant/getDistributorByMerchant")
    public Object getDistributorByMerchant(@RequestBody DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO) {
        // A null merchantId throws instead of returning a fail result.
        if (distributionOrgInfoQueryDTO.getMerchantId() == null) {
            throw OdyExceptionFactory.allParameterNull("merchantId");
        }
        // Clamps the page size: 0 becomes 10, 800 becomes 500, and 1 to 500 stay unchanged. Unlike
        // queryDistributionOrgInfo, currentPage gets no default here.
        if (distributionOrgInfoQueryDTO.getItemsPerPage() == 0) {
            distributionOrgInfoQueryDTO.setItemsPerPage(10);
        } else if (distributionOrgInfoQueryDTO.getItemsPerPage() > 500) {
            distributionOrgInfoQueryDTO.setItemsPerPage(500);
        }
        PageResult<MerchantOrgBaseInfoResultVO> infoResultVO = distributionOrgInfoManage.getDistributorsByMerchant(distributionOrgInfoQueryDTO);

        return BasicResult.success(infoResultVO);
    }

    @ApiOperation(value = "通过Id获取经销商")
    @PostMapping(value = "/api/merchant/getMerchantDistributionById")
    public Object getMerchantDistributionById(@RequestBody MerchantDistributionInDTO inDTO) {
        logger.info("【开始调用】查询经销商详情 getMerchantDistributionById，参数:" + JSON.toJSONString(inDTO));
        // The request's merchantId is used as the org id for the detail lookup.
        DistributionOrgInfoDTO dto = new DistributionOrgInfoDTO();
        dto.setOrgId(inDTO.getMerchantId());
        DistributionDetailInfoVO resultVO = distributionOrgInfoManage.queryDistributionDetailInfoByOrgId(dto);
        MerchantDistributionOutDTO outDTO = new MerchantDistributionOutDTO();
        MerchantDistributionDetailOutDTO detailOutDTO = new MerchantDistributionDetailOutDTO();
        // The detail record's code, id and name are copied into the merchant entry of the
        // response.
        detailOutDTO.setMerchantCode(resultVO.getOrgCode());
        detailOutDTO.setMerchantId(resultVO.getId());
        detailOutDTO.setMerchantName(resultVO.getOrgName());
        outDTO.setMerchanDistributionDetailOutDTO(detailOutDTO);
        // The parent entry carries only the merchant code from the detail record; its id and name
        // are left unset.
        MerchantDistributionDetailOutDTO parentOutDTO = new MerchantDistributionDetailOutDTO();
        parentOutDTO.setMerchantCode(resultVO.getMerchantCode());
        outDTO.setParentMerchanDistributionDetailOutDTO(parentOutDTO);
        logger.info("【开始调用】查询经销商详情 getMerchantDistributionById，返回结果:" + JSON.toJSONString(outDTO));
        return BasicResult.success(outDTO);
    }

    @ApiOperation(value = "分页查询当前用户有权限管理的商家下的客户列表")
    @PostMapping("/api/merchant/queryPlatformAuthCustomerPage")
    public Object queryPlatformAuthCustomerPage(@RequestBody AuthMerchantCustomerInDTO inDTO) {
        // The user id and authorized merchant ids come from the logged-in employee context and
        // replace any body values. This ties the customer page to merchants the current user is
        // authorized for.
        inDTO.setUserId(EmployeeContainer.getUserInfo().getUserId());
        inDTO.setAuthMerchantIds(EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
        PageResult<CustomerOutDTO> pageResult = merchantOrgInfoManage.queryPlatformAuthCustomerPage(inDTO);
        return BasicResult.success(pageResult);
    }

    @ApiOperation(value = "分页查询当前平台有权限管理的经销商")
    @PostMapping("/api/merchant/queryPlatformAuthDisOrgInfoPage")
    public Object queryPlatformAuthDisOrgInfoPage(@RequestBody AuthCustomerInDTO param) {
        // The company id is taken from SystemContext here, not DomainContainer. The authorized
        // customer ids from EmployeeContainer overwrite whatever the body held.
        param.setCompanyId(SystemContext.getCompanyId());
        param.setAuthCustomerIds(EmployeeContainer.getCustomerInfo().getAuthCustomerList().stream().map(AuthCustomerDTO::getCustomerId).collect(Collectors.toList()));
        PageResult<AuthCustomerDTO> result = userAuthManage.listAuthCustomerByPage(param);
        return BasicResult.success(result);
    }

    /**
     * Mutates the DTO it is given. It fills the company id from DomainContainer only when the
     * client sent none, changes currentPage 0 to 1, and clamps the page size. For example,
     * {currentPage:0, itemsPerPage:0} becomes page 1 of 10, and itemsPerPage 1000 becomes 500.
     */
    private PageResult<DistributionOrgOutDTO> queryDistributionOrgInfo(DistributionOrgInDTO distributionOrgInDTO) {
        if (distributionOrgInDTO.getCompanyId() == null) {
            distributionOrgInDTO.setCompanyId(DomainContainer.getCompanyId());
        }
        if (distributionOrgInDTO.getCurrentPage() == 0) {
            distributionOrgInDTO.setCurrentPage(1);
        }
        if (distributionOrgInDTO.getItemsPerPage() == 0) {
            distributionOrgInDTO.setItemsPerPage(10);
        } else if (distributionOrgInDTO.getItemsPerPage() > 500) {
            distributionOrgInDTO.setItemsPerPage(500);
        }
        return distributionOrgInfoManage.queryDistributionInfoPageForApi(distributionOrgInDTO);
    }

    /**=============================== 分销商相关接口 ===============================*/

    /**
     * 查询客户列表
     */
    @PostMapping({"/registerMerchant/queryCustomerPageInfo", "/api/registerMerchant/queryCustomerPageInfo"})
    public BasicResult<PageResult<DistributionOrgInfoVO>> queryCustomerPageInfo(@RequestBody DistributionOrgInfoQueryDTO dto) {
        // When no single orgType is given, the query is widened to the type list in
        // ConstantMerchant.AUTH_CUSTOMER_TYPES. A supplied orgType leaves the list untouched.
        if(dto.getOrgType() == null) {
            dto.setOrgTypeList(ConstantMerchant.AUTH_CUSTOMER_TYPES);
        }
        return BasicResult.success(distributionOrgInfoManage.queryRegisterDistributionInfoPage(dto));
    }

    /**
     * 外部接口
     * 查询经销商列表
     */
    @PostMapping({"/registerMerchant/queryDistributionByPageInfo", "/api/registerMerchant/queryDistributionByPageInfo"})
    public BasicResult<PageResult<DistributionOrgInfoVO>> queryDistributionByPageInfo(@RequestBody DistributionOrgInfoQueryDTO dto) {
        // Unlike queryCustomerPageInfo, a missing orgType is rejected here instead of defaulted.
        if(dto.getOrgType() == null) {
            throw OdyExceptionFactory.allParameterNull("orgType");
        }
        PageResult<DistributionOrgInfoVO> data = distributionOrgInfoManage.queryRegisterDistributionInfoPage(dto);
        // Each row gets a display name for its dataSource from the "DATA_SOURCE" dictionary. Only
        // this listing does that lookup; the other listings return rows as the manager built them.
        data.getListObj().forEach(i -> i.setDataSourceStr(DictUtils.getName("DATA_SOURCE", i.getDataSource())));
        return BasicResult.success(data);
    }

    /**
     * 新增客户
     */
    @PostMapping("/registerMerchant/addDistributionInfo")
    public Object addDistributionInfo(@RequestBody DistributionOrgInfoDTO dto) {
        // A missing department returns fail code "-1" with a localized message, whereas a missing
        // orgId elsewhere throws.
        if (dto.getDepartmentId() == null) {
            return BasicResult.fail("-1", I18nUtil.getI18nMessage("请选择一个组织架构节点"));
        }
        // The company id and creating user id always come from the context, overriding the body.
        dto.setCompanyId(SystemContext.getCompanyId());
        dto.setUserId(EmployeeContainer.getUserInfo().getUserId());
        // The manager returns the new org's id. That id feeds the authority update and is also the
        // response body.
        long orgId = distributionOrgInfoManage.addDistributionInfoWithTx(dto);

        // 新增的数据纳入权限系统
        if (Objects.equals(EmployeeContainer.getUserInfo().getAuthOn(), TinyTypeEnum.YES.getValue())) {
            UserInDTO updateAuth = new UserInDTO();
            updateAuth.setEntityType(DepartmentTypeEnum.CUSTOMER.getValue());
            updateAuth.setUserId(EmployeeContainer.getUserInfo().getUserId());
            updateAuth.setNewList(Collections.singletonList(orgId));
            userWriteManage.batchUpdateUserAuthWithTx(updateAuth);
        }

        // 刷新权限，重新创建权限缓存
        EmployeeContainer.refreshAuthority();

        // The refresh above runs whether or not the authority update did.
        return BasicResult.success(orgId);
    }

    /**
     * 更新客户
     */
    @PostMapping("/registerMerchant/updateDistributionInfo")
    public Object updateDistributionInfo(@RequestBody DistributionOrgInfoDTO dto) {
        // No orgId check or company id override is done here, unlike the other update endpoints.
        distributionOrgInfoManage.updateDistributionInfoWithTx(dto);
        return BasicResult.success();
    }

    /**
     * 保存或更新
     */
    @PostMapping("/registerMerchant/saveOrUpdateDistribution")
    @LogOperation("添加或更新供应商信息")
    public Object saveOrUpdateDistribution(@RequestBody DistributionAllDTO dto) {
        // The company id from SystemContext overwrites the body, and the manager's return value is
        // sent back unchanged.
        dto.setCompanyId(SystemContext.getCompanyId());
        return BasicResult.success(distributionOrgInfoManage.saveOrUpdateDistributionWithTx(dto));
    }

    @PostMapping("/registerMerchant/updateLoginUser")
    public Object updateLoginUser(@RequestBody DistributionOrgInfoDTO dto) {
        // updateLoginUser and updateDistributionStatus run the same check and the same manager
        // call. What changes depends only on which fields the body carries.
        checkOrgIdIsNull(dto);
        distributionOrgInfoManage.updateDistributionDataWithTx(dto);
        return BasicResult.success();
    }

    /**
     * 更新客户状态
     */
    @PostMapping("/registerMerchant/updateDistributionStatus")
    @LogOperation("更新状态")
    public Object updateDistributionStatus(@RequestBody DistributionOrgInfoDTO dto) {
        checkOrgIdIsNull(dto);
        distributionOrgInfoManage.updateDistributionDataWithTx(dto);
        return BasicResult.success();
    }

    /**
     * 查询客户详细信息
     */
    @PostMapping("/registerMerchant/queryDistributionDetailInfoByOrgId")
    public Object queryDistributionDetailInfoByOrgId(@RequestBody DistributionOrgInfoDTO dto) {
        checkOrgIdIsNull(dto);
        // Returns the manager's detail object directly, with none of the field mapping done in
        // getMerchantDistributionById.
        return BasicResult.success(distributionOrgInfoManage.queryDistributionDetailInfoByOrgId(dto));
    }

    private void checkOrgIdIsNull(DistributionOrgInfoDTO dto) {
        // A null body and a null orgId both raise the same parameter-null exception naming
        // "orgId".
        if(dto == null || dto.getOrgId() == null) {
            throw OdyExceptionFactory.allParameterNull("orgId");
        }
    }

    /**
     * 查询供应商列表
     */
    @PostMapping("/registerMerchant/querySupplierByPageInfo")
    public Object querySupplierByPageInfo(@RequestBody DistributionOrgInfoQueryDTO dto) {
        // Requires orgType like queryDistributionByPageInfo, but skips the data-source name
        // lookup.
        if(dto.getOrgType() == null) {
            throw OdyExceptionFactory.allParameterNull("orgType");
        }
        return BasicResult.success(distributionOrgInfoManage.queryRegisterDistributionInfoPage(dto));
    }

    @PostMapping("/api/registerMerchant/queryDistributionDetailInfoByOrgCode")
    @ApiOperation("查询客户基本信息")
    public Object queryDistributionDetailInfoByOrgCode(@RequestBody DistributionOrgInfoDTO dto) {
        // Validates orgCode, not orgId, then passes the DTO to the same detail query used for
        // orgId lookups. Here orgCode is set and orgId may be null.
        checkOrgCodeIsNull(dto);
        return BasicResult.success(distributionOrgInfoManage.queryDistributionDetailInfoByOrgId(dto));
    }

    private void checkOrgCodeIsNull(DistributionOrgInfoDTO dto) {
        // Mirrors checkOrgIdIsNull: a null body and a null orgCode both raise an exception naming
        // "orgCode".
        if(dto == null || dto.getOrgCode() == null) {
            throw OdyExceptionFactory.allParameterNull("orgCode");
        }
    }
}

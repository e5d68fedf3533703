/*
 * Serves paged queries and create, update, detail and copy operations for distributor and supplier
 * organizations, each of which is an org record plus a distribution row, an enterprise row,
 * department binding and optional address, certificate and contact rows. Paged queries go through
 * preData, which scopes the filter by company, the employee's authorized customers or suppliers,
 * and authorized merchants, then PageHelper pages the mapper query and the fill helpers add
 * merchant, enterprise and classification names in batch. Writes must create the org record first,
 * because its generated id keys every dependent row. saveOrUpdateDistributionWithTx and
 * copyDistributionInfoWithTx finish each org by queueing a WMS push when the status is enabled.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.EntityService;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.user.business.dao.DistributionOrgInfoMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.DistributionOrgInfoManage;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.business.manage.MerchantOrgAddressManage;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.business.manage.MerchantOrgContactManage;
import com.calvatro.user.business.manage.OdyWMSManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.SupplierClassificationManage;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.AuthCustomerDTO;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthSupplierDTO;
import com.calvatro.user.client.model.dto.UserInfo;
import com.calvatro.user.filter.manage.OuserFilterService;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.DistributionAllDTO;
import com.calvatro.user.model.dto.DistributionOrgInDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoDTO;
import com.calvatro.user.model.dto.DistributionOrgInfoQueryDTO;
import com.calvatro.user.model.dto.DistributionOrgOutDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.DistributionOrgInfoPO;
import com.calvatro.user.model.po.MerchantEnterpriseInfoPO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.po.OrgContactsPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.SupplierClassificationPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.DistributionDetailInfoVO;
import com.calvatro.user.model.vo.DistributionOrgInfoVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UDepartmentVO;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.date.DateFormat;
import com.calvatro.util.date.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**
 * Gets its CRUD helpers (get, addWithTx, listForLong) from EntityService, which reaches the
 * database through the mapper returned by getMapper.
 */
@Service
public class DistributionOrgInfoManageImpl extends EntityService<DistributionOrgInfoPO, IEntity, DistributionOrgInfoVO, PageQueryArgs, QueryArgs, DistributionOrgInfoMapper> implements DistributionOrgInfoManage {
    @Resource
    private DistributionOrgInfoMapper mapper;

    @Autowired
    private OuserFilterService ouserFilterService;

    @Autowired
    private DepartmentService departmentService;

    @Resource
    private OrgInfoService orgInfoManage;
    @Resource
    private MerchantEnterpriseInfoManage merchantEnterpriseInfoManage;
    @Resource
    private SupplierClassificationManage supplierClassificationManage;
    @Resource
    private MerchantOrgAddressManage merchantOrgAddressManage;

    @Resource
    private MerchantOrgCertificateManage merchantOrgCertificateManage;
    @Resource
    private MerchantOrgContactManage merchantOrgContactManage;
    /**
     * Injected as a lazy proxy, so the WMS manager bean is only resolved on the first call through
     * writeWmsDataFowSend.
     */
    @Resource
    @Lazy
    private OdyWMSManage odyWMSManage;

    @Resource
    private Switcher switcher;

    /**
     * Hands the injected mapper to the EntityService base so that inherited calls such as
     * this.addWithTx run against the distribution table.
     */
    @Override
    public DistributionOrgInfoMapper getMapper() {
        return mapper;
    }

    /**
     * 查询注册分销商信息
     *
     * @param dto
     * @return
     */
    @Override
    public PageResult<DistributionOrgInfoVO> queryRegisterDistributionInfoPage(DistributionOrgInfoQueryDTO dto) {
        // preData must run before paging starts, since it fills the company, org and merchant
        // scope and the parsed time range that the mapper query filters on.
        preData(dto);
        PageResult<DistributionOrgInfoVO> pageResult = new PageResult<>();
        // PageHelper keeps the page settings thread-locally and applies them only to the next
        // query, so nothing may run between this call and the mapper call.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        // The cast works because, after startPage, PageHelper returns its Page list, which carries
        // the total row count next to the current page.
        Page<DistributionOrgInfoVO> page = (Page<DistributionOrgInfoVO>) mapper.queryDistributionInfoList(dto);
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            // orgType is an Integer while the constant is a String, so the value is compared
            // through toString; only the supplier type takes the richer fill, and every other
            // type, including null, gets only merchant names.
            if (dto.getOrgType() != null && Objects.equals(OrgTypeEnumConstant.SUPPLIER.getOrgType(), dto.getOrgType().toString())) {
                fillDistributionInfoForSupplier(page.getResult(), dto.getCompanyId());
            } else {
                fillDistributionInfo(page.getResult(), dto.getCompanyId());
            }
            // The long total is narrowed to int to fit PageResult.
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        } else {
            // An empty or null page still yields a non-null result with total 0 and an empty list,
            // so callers need no null check.
            pageResult.setTotal(0);
            pageResult.setListObj(new ArrayList<>());
        }
        return pageResult;
    }

    /**
     * Mutates the query DTO in place. The company id always comes from the request context and
     * overrides any value the caller sent.
     */
    private void preData(DistributionOrgInfoQueryDTO dto) {
        dto.setCompanyId(SystemContext.getCompanyId());
        //分销商/客户
        if (dto.getOrgType() != null || CollectionUtils.isNotEmpty(dto.getOrgTypeList())) {
            List<Long> authOrgIds = null;
            // Suppliers take their allowed ids from the employee's supplier authorization and
            // every other type from customer authorization, both read through the filter service
            // with the same true flag.
            if (dto.getOrgType() != null && Objects.equals(OrgTypeEnumConstant.SUPPLIER.getOrgType(), dto.getOrgType().toString())) {
                authOrgIds = ouserFilterService.getSupplier(EmployeeContainer.getUserInfo().getUserId(), true).getAuthSupplierList().stream().map(AuthSupplierDTO::getSupplierId).collect(Collectors.toList());
            } else {
                authOrgIds = ouserFilterService.getCustomerInfo(EmployeeContainer.getUserInfo().getUserId(), true).getAuthCustomerList().stream().map(AuthCustomerDTO::getCustomerId).collect(Collectors.toList());
            }
            // If the employee has no authorized orgs, orgIds is left untouched rather than set to
            // an empty list, so no org filter is added by this step.
            if(CollectionUtils.isNotEmpty(authOrgIds)){
                dto.setOrgIds(authOrgIds);
            }
        }
        //设置商家权限
        if(CollectionUtils.isNotEmpty(EmployeeContainer.getMerchantInfo().getAuthMerchantList())){
            List<Long> merchantIds = EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList());
            dto.setMerchantIds(merchantIds);
        }
        if (StringUtils.isNotBlank(dto.getCreateTimeStart())) {
            // Start dates are parsed in dashed date form and used as-is, which is the start of
            // that day.
            dto.setSearchTimeStart(DateFormat.DATE_DASH.parse(dto.getCreateTimeStart()));
        }
        if (StringUtils.isNotBlank(dto.getCreateTimeEnd())) {
            // The end date is moved to the end of its day, so records created at any time on the
            // end date still match.
            dto.setSearchTimeEnd(DateUtils.getDayEnd(DateFormat.DATE_DASH.parse(dto.getCreateTimeEnd())));
        }
    }

    /**
     * bd获取组织机构下的分销商接口
     * @param distributionOrgInDTO
     * @return
     */
    @Override
    public PageResult<DistributionOrgOutDTO> queryDistributionInfoPageForApi(DistributionOrgInDTO distributionOrgInDTO) {
        // Builds an internal query from the API input, mapping the merchant-named input fields
        // onto the org fields the shared mapper query expects.
        PageResult<DistributionOrgOutDTO> pageResult = new PageResult<>();
        DistributionOrgInfoQueryDTO dto = new DistributionOrgInfoQueryDTO();
        dto.setOrgType(distributionOrgInDTO.getOrgType());
        dto.setCompanyId(distributionOrgInDTO.getCompanyId());
        dto.setOrgName(distributionOrgInDTO.getMerchantName());
        //设置商家权限
        dto.setOrgIds(distributionOrgInDTO.getMerchantIds());
        dto.setOrgCodes(distributionOrgInDTO.getMerchantCodes());
        dto.setParentOrgCodes(distributionOrgInDTO.getParentMerchantCodes());
        // merchantId arrives as a String and is parsed only when non-blank; a non-numeric value
        // throws NumberFormatException.
        if (StringUtils.isNotBlank(distributionOrgInDTO.getMerchantId())) {
            dto.setOrgId(Long.parseLong(distributionOrgInDTO.getMerchantId()));
        }
        if(CollectionUtils.isNotEmpty(distributionOrgInDTO.getParentMerchantIds())){
            List<Long> merchantIds = new ArrayList<>();
            // Each parent merchant id String is parsed to Long, and any non-numeric entry aborts
            // the call with NumberFormatException.
            for(String merchantId:distributionOrgInDTO.getParentMerchantIds()){
                merchantIds.add(Long.valueOf(Long.parseLong(merchantId)));
            }
            dto.setMerchantIds(merchantIds);
        }

        // Paging reads currentPage and itemsPerPage from the newly built query DTO, since no
        // paging values are copied from the input.
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<DistributionOrgInfoVO> page = (Page<DistributionOrgInfoVO>) mapper.queryDistributionInfoList(dto);
        // On an empty page the result keeps whatever total and list PageResult starts with,
        // because neither is set.
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            List<DistributionOrgOutDTO> resultList = new ArrayList<>();
            for(DistributionOrgInfoVO vo:page.getResult()){
                DistributionOrgOutDTO outDTO = new DistributionOrgOutDTO();
                // The org's own id and code become the output merchant id and code, while the
                // owning merchant's id goes out as merchantOrgId.
                outDTO.setMerchantId(vo.getOrgId());
                outDTO.setMerchantCode(vo.getOrgCode());
                outDTO.setMerchantName(vo.getOrgName());
                outDTO.setContactMobileNo(vo.getContactMobileNo());
                outDTO.setContactEmail(vo.getContactEmail());
                outDTO.setMerchantOrgId(vo.getMerchantId());
                resultList.add(outDTO);
            }
            pageResult.setListObj(resultList);
            pageResult.setTotal((int) page.getTotal());
        }
        return pageResult;
    }

    /**
     * Resolves merchant names for a whole page with one batch lookup keyed by merchantId, not one
     * query per row.
     */
    private void fillDistributionInfo(List<DistributionOrgInfoVO> list, Long companyId) {
        List<Long> merchantIds = list.stream().map(DistributionOrgInfoVO::getMerchantId).collect(Collectors.toList());
        Map<Long, OrgInfoVO> orgMap = orgInfoManage.queryOrgInfoByIds(merchantIds,companyId);
        if (MapUtils.isNotEmpty(orgMap)) {
            list.forEach(item -> {
                // Rows with a null merchantId, or one missing from the lookup, keep their current
                // merchantName.
                if (item.getMerchantId() != null && orgMap.containsKey(item.getMerchantId())) {
                    item.setMerchantName(orgMap.get(item.getMerchantId()).getOrgName());
                }
            });
        }
    }

    /**
     * Gathers merchant, org and classification ids from one pass over the page, then makes three
     * batch lookups: org info by merchantId, enterprise info by orgId and classification by
     * classificationId. The ids may include nulls, and each lookup is then matched back per row.
     */
    private void fillDistributionInfoForSupplier(List<DistributionOrgInfoVO> list, Long companyId) {
        List<Long> merchantIds = Lists.newArrayList();
        List<Long> orgIds = Lists.newArrayList();
        List<Long> classificationIds = Lists.newArrayList();
        list.forEach(item -> {
            merchantIds.add(item.getMerchantId());
            orgIds.add(item.getOrgId());
            classificationIds.add(item.getClassificationId());
        });
        //组织
        Map<Long, OrgInfoVO> orgMap = orgInfoManage.queryOrgInfoByIds(merchantIds,companyId);
        //供应商
        Map<Long, MerchantEnterpriseInfoPO> enterpriseMap = merchantEnterpriseInfoManage.queryEnterpriseListByOrgIds(orgIds,companyId);
        //供应商分类
        Map<Long, SupplierClassificationPO> classificationMap = supplierClassificationManage.queryClassificationListByIds(classificationIds,companyId);

        list.forEach(item -> {
            if (item.getMerchantId() != null && orgMap.containsKey(item.getMerchantId())) {
                item.setMerchantName(orgMap.get(item.getMerchantId()).getOrgName());
                item.setMerchantCode(orgMap.get(item.getMerchantId()).getOrgCode());
            }
            //供应商企业
            if (enterpriseMap.containsKey(item.getOrgId())) {
                MerchantEnterpriseInfoPO enterprisePO = enterpriseMap.get(item.getOrgId());
                item.setEnterpriseName(enterprisePO.getEnterpriseName());
                item.setBusinessScope(enterprisePO.getBusinessScope());
            }
            //供应商分类
            if (item.getClassificationId() != null && classificationMap.containsKey(item.getClassificationId())) {
                item.setClassificationName(classificationMap.get(item.getClassificationId()).getClassName());
            }
        });
    }

    @Override
    public PageResult<MerchantOrgBaseInfoResultVO> getDistributorsByMerchant(DistributionOrgInfoQueryDTO dto) {
        // Unlike the other page queries this one applies no preData scoping, so the filters are
        // exactly what the caller put in the DTO.
        PageResult<MerchantOrgBaseInfoResultVO> pageResult = new PageResult<>();
        PageHelper.startPage(dto.getCurrentPage(), dto.getItemsPerPage());
        Page<MerchantOrgBaseInfoResultVO> page = (Page<MerchantOrgBaseInfoResultVO>) mapper.queryDistributorsByMerchant(dto);
        if (page != null && CollectionUtils.isNotEmpty(page.getResult())) {
            pageResult.setTotal((int) page.getTotal());
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    /**
     * 添加注册分销商信息
     *
     * @param dto
     */
    @Override
    public long addDistributionInfoWithTx(DistributionOrgInfoDTO dto) {
        // 1.1 输入数据校验
        checkInputData(dto);
        // 1.2 注册分销商信息
        // 注册组织
        OrgInfoVO orgInfo = BeanUtils.copyProperties(dto, OrgInfoVO.class);
        orgInfo.setDataSource("4");//手动录入
        // The returned org id is written back onto the DTO so that the later bean copies into the
        // distribution PO and the enterprise VO carry it.
        long orgId = orgInfoManage.addWithTx(orgInfo);
        dto.setOrgId(orgId);
        // 1.3 分销商绑定部门
        UDepartmentVO departmentParam = new UDepartmentVO();
        // 根据组织类型设置部门实体类型
        if (Objects.equals(OrgTypeEnumConstant.SUPPLIER.getOrgType(), orgInfo.getOrgType())) {
            departmentParam.setEntityType(DepartmentTypeEnum.SUPPLIER.getValue());
        } else {
            departmentParam.setEntityType(DepartmentTypeEnum.CUSTOMER.getValue());
        }
        departmentParam.setId(dto.getDepartmentId());
        departmentParam.setEntityId(orgId);
        departmentParam.setEntityName(orgInfo.getOrgName());
        // Finds the merchant-level department nearest to the given department id; its entityId is
        // the merchant that owns the new distributor, and a null one stops the insert before the
        // department link is written.
        UDepartmentPO departmentPO = departmentService.getNearlyMerchantNode(departmentParam);
        Long merchantId = departmentPO.getEntityId();
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("010033");//未查到分销商对应的商家信息
        }
        departmentService.relDepartmentToOrgWithTx(departmentParam);
        // Only the orgCode column is loaded, because the merchant code is the one field copied
        // onto the distribution row.
        OrgInfoVO merchant = orgInfoManage.get(new Q("orgCode").eq("id", merchantId));
        if (merchant == null) {
            throw OdyExceptionFactory.businessException("010034");//未查到该商家
        }
        // 1.4 分销商公司表插入数据
        dto.setMerchantId(merchantId);
        dto.setMerchantCode(merchant.getOrgCode());
        DistributionOrgInfoPO distributionOrgInfo = BeanUtils.copyProperties(dto, DistributionOrgInfoPO.class);
        // Creator fields come from the logged-in user container, not from the DTO.
        distributionOrgInfo.setCreateUserid(UserContainer.getUserInfo().getUserId());
        distributionOrgInfo.setCreateUsername(UserContainer.getUserInfo().getUsername());
        mapper.addDistributionOrgInfo(distributionOrgInfo);
        // 1.5 添加注册分销商企业信息
        MerchantOrgBaseInfoUpdateRequestVO merchantRequestVO = coverMerchantEnterpriseVO(dto, orgId);
        merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(merchantRequestVO);
        return orgId;
    }

    /**
     * Copies the DTO's matching enterprise fields and sets both id and orgId to the org id, so the
     * enterprise row shares its primary key with the org.
     */
    private MerchantOrgBaseInfoUpdateRequestVO coverMerchantEnterpriseVO(DistributionOrgInfoDTO dto, Long orgId) {
        MerchantOrgBaseInfoUpdateRequestVO merchantRequestVO = BeanUtils.copyProperties(dto, MerchantOrgBaseInfoUpdateRequestVO.class);
        merchantRequestVO.setId(orgId);
        merchantRequestVO.setOrgId(orgId);
        return merchantRequestVO;
    }

    /**
     * Looks up orgs in the DTO's company that match its code, name or second-language name. On
     * create any match is a duplicate. On update, matches other than the org itself are
     * duplicates: for orgId 7, a result holding only id 7 passes, while ids 7 and 9 throw business
     * error 010035.
     */
    private void checkInputData(DistributionOrgInfoDTO dto) {
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setOrgCode(dto.getOrgCode());
        //进行分销商名称校验,支持Lan2校验
        orgInfoVO.setOrgName(dto.getOrgName());
        orgInfoVO.setOrgNameLan2(dto.getOrgNameLan2());
        orgInfoVO.setCompanyId(dto.getCompanyId());
        List<OrgInfoVO> orgInfoVoList = orgInfoManage.queryCodeOrNameIsRepeat(orgInfoVO);
        // 1.2 检查分销商编码或名称是否已经存在
        if (CollectionUtils.isNotEmpty(orgInfoVoList)) {
            //存在的情况包括：1新增名称或编码已存在，2更新时，名称编码除了自己的信息其余查出来的都是重复的
            boolean repeatFlag = false;
            if (dto.getOrgId() != null) {
                for (OrgInfoVO vo : orgInfoVoList) {
                    //id不同才为重复，新增时都为重复
                    if (!Objects.equals(vo.getId(), dto.getOrgId())) {
                        repeatFlag = true;
                    }
                }
            } else {
                repeatFlag = true;
            }
            if (repeatFlag) {
                throw OdyExceptionFactory.businessException("010035");//分销商名称或编码重复
            }
        }
    }

    @Override
    public void updateDistributionInfoWithTx(DistributionOrgInfoDTO dto) {
        // 1.1 校验输入数据
        checkInputData(dto);
        // 1.2 修改分销商基础信息
        Long orgId = dto.getOrgId();
        // 修改组织信息
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setId(orgId);
        orgInfo.setOrgName(dto.getOrgName());
        orgInfoManage.updateOrgInfoWithTx(orgInfo);

        // 修改分销商信息
        DistributionOrgInfoPO distributionOrgInfo = BeanUtils.copyProperties(dto, DistributionOrgInfoPO.class);
        mapper.updateDistributionOrgInfo(distributionOrgInfo);

        // 1.3 修改分销商企业信息
        MerchantOrgBaseInfoUpdateRequestVO merchantRequestVO = coverMerchantEnterpriseVO(dto, orgId);
        merchantEnterpriseInfoManage.updateMerchantEnterpriseInfoWithTx(merchantRequestVO);
    }

    @Override
    public DistributionDetailInfoVO queryDistributionDetailInfoByOrgId(DistributionOrgInfoDTO dto) {
        // Loads the detail row, then adds the bound department id and, when an inner org is set,
        // that org's name; a null row is returned as is.
        DistributionDetailInfoVO returnVO = mapper.queryDistributionDetailInfoByOrgId(dto);
        if (returnVO != null) {
            // The department is found by entity_id equal to the detail's id, the same link
            // relDepartmentToOrgWithTx writes.
            UDepartmentVO departmentVO = departmentService.get(new Q("id").eq("entity_id", returnVO.getId()));
            returnVO.setDepartmentId(departmentVO != null ? departmentVO.getId() : null);
            if (returnVO.getInnerOrgId() != null) {
                OrgInfoVO orgInfoVO = orgInfoManage.get(new Q("orgName").eq("id", returnVO.getInnerOrgId()));
                if (orgInfoVO != null) {
                    returnVO.setInnerOrgName(orgInfoVO.getOrgName());
                }
            }
        }
        return returnVO;
    }

    @Override
    public void updateDistributionDataWithTx(DistributionOrgInfoDTO dto){
        // Writes only the distribution row from the DTO, skipping the duplicate check and the org
        // and enterprise updates that updateDistributionInfoWithTx does.
        DistributionOrgInfoPO distributionOrgInfo = BeanUtils.copyProperties(dto, DistributionOrgInfoPO.class);
        mapper.updateDistributionOrgInfo(distributionOrgInfo);
    }

    /**
     * 新增或修改分销商数据
     *
     * @param dto
     */
    @Override
    public Long saveOrUpdateDistributionWithTx(DistributionAllDTO dto) {
        // A null id means create and any other id means update; either way the resulting org id
        // drives the WMS push at the end.
        Long resultId = null;
        if (dto.getId() == null) {
            Integer orgType = dto.getOrgType();
            //新增
            //保存基础信息
            DistributionOrgInfoDTO distributionOrgInfoDTO = BeanUtils.copyProperties(dto, DistributionOrgInfoDTO.class);
            // A blank org code is replaced by a generated sequence value, so every new org gets a
            // code before the duplicate check runs.
            if (StringUtils.isBlank(distributionOrgInfoDTO.getOrgCode())) {
                distributionOrgInfoDTO.setOrgCode(RedisSEQ.UUID().toString());
            }
            Long orgId = addDistributionInfoWithTx(distributionOrgInfoDTO);
            if (CollectionUtils.isNotEmpty(dto.getAddressInfo())) {
                // 经营地址信息
                List<OrgAddressPO> addressList = BeanUtils.copyList(dto.getAddressInfo(), OrgAddressPO.class);
                // Address rows get the new org id and the org type in String form, the same form
                // the org type has elsewhere in this class.
                addressList.forEach(item -> {
                    item.setOrgId(orgId);
                    item.setOrgType(orgType.toString());
                });
                merchantOrgAddressManage.batchAddWithTx(addressList);
            }
            if (CollectionUtils.isNotEmpty(dto.getAttachInfo())) {
                // 证件信息
                List<OrgCertificatePO> certificates = BeanUtils.copyList(dto.getAttachInfo(), OrgCertificatePO.class);
                // Certificates and contacts only need the new org id; they are inserted after the
                // org exists so they can reference it.
                certificates.forEach(item -> item.setOrgId(orgId));
                merchantOrgCertificateManage.batchAddWithTx(certificates);
            }
            if (CollectionUtils.isNotEmpty(dto.getContactInfo())) {
                // 联系人信息
                List<OrgContactsPO> contacts = BeanUtils.copyList(dto.getContactInfo(), OrgContactsPO.class);
                contacts.forEach(item -> {
                    item.setOrgId(orgId);
                });
                merchantOrgContactManage.batchAddWithTx(contacts);
            }
            resultId = orgId;
        } else {
            // On update only the base info and addresses are rewritten; certificate and contact
            // data in the DTO are not used.
            DistributionOrgInfoDTO distributionOrgInfoDTO = BeanUtils.copyProperties(dto, DistributionOrgInfoDTO.class);
            //修改基础信息
            updateDistributionInfoWithTx(distributionOrgInfoDTO);
            if (CollectionUtils.isNotEmpty(dto.getAddressInfo())) {
                List<OrgAddressPO> addressList = BeanUtils.copyList(dto.getAddressInfo(), OrgAddressPO.class);
                // Only the listed columns are updated per address, matched by id, so other address
                // fields keep their stored values.
                merchantOrgAddressManage.batchUpdateFieldsWithTx(addressList, "id", "provinceCode", "provinceName", "cityCode", "cityName", "regionCode", "regionName", "detailAddress");
            }
            resultId=dto.getId();
        }
        // Uses the status from the request rather than re-reading it, so the push is queued only
        // when the caller sent the enabled status.
        writeWmsDataFowSend(resultId,dto.getStatus());
        return resultId;
    }

    @Override
    public List<DistributionOrgInfoVO> copyDistributionInfoWithTx(DistributionAllDTO dto) {
        List<DistributionOrgInfoVO> results = Lists.newArrayList();
        Long parentSupplierId = dto.getParentSupplierId();
        UserInfo userInfo = UserContainer.getUserInfo();
        Long createUserid = userInfo.getUserId();
        String createUsername = userInfo.getUsername();
        if (dto.getParentSupplierId() != null && CollectionUtils.isNotEmpty(dto.getMerchantIds())) {
            List<OrgInfoPO> merchantPOS = orgInfoManage.listPO(new Q("id", "orgCode", "orgName").in("id", dto.getMerchantIds()));
            if (CollectionUtils.isEmpty(merchantPOS)) {
                throw OdyExceptionFactory.businessException("010036");//所勾选商家信息错误
            }
            //商家信息
            Map<Long, OrgInfoPO> merchantMap = merchantPOS.stream().collect(Collectors.toMap(BaseEntity::getId, v -> v, (v1, v2) -> v1));
            //所选供应商信息
            OrgInfoPO orgInfoPO = orgInfoManage.getPO(new Q("orgCode", "orgType", "orgSubType", "orgName", "thirdOrgCode", "orgNameLan2").eq("id", parentSupplierId));
            if (orgInfoPO == null) {
                throw OdyExceptionFactory.businessException("010037");//所选供应商信息不存在
            }
            //供应商分销信息
            DistributionOrgInfoPO distributionOrgInfoPO = mapper.get(new Q().eq("orgId", parentSupplierId).selectAll());
            if (distributionOrgInfoPO == null) {
                throw OdyExceptionFactory.businessException("010038");//所选供应商分销信息不存在
            }
            //获取供应商企业信息
            MerchantEnterpriseInfoPO merchantEnterpriseInfoPO = merchantEnterpriseInfoManage.getPO(new Q().eq("orgId", parentSupplierId).selectAll());
            if (merchantEnterpriseInfoPO == null) {
                throw OdyExceptionFactory.businessException("010039");//所选供应商公司信息不存在
            }
            //供应商经营地址
            OrgAddressPO merchantOrgAddress = merchantOrgAddressManage.getPO(new Q().eq("orgId", parentSupplierId).selectAll());
            if (merchantOrgAddress == null) {
                throw OdyExceptionFactory.businessException("010040");//所选供应商的经营地址不存在
            }
            //获取部门信息
            List<UDepartmentPO> list = departmentService.listPO(new Q("id", "entityId", "name").in("entityId", dto.getMerchantIds()));
            // Departments are keyed by the merchant entity id they belong to, so each selected
            // merchant must own a department or the loop throws business error 010042.
            Map<Long, UDepartmentPO> map = list.stream().collect(Collectors.toMap(UDepartmentPO::getEntityId, v -> v, (v1, v2) -> v1));
            //供应商对应证件信息
            List<OrgCertificatePO> orgCertificateList = merchantOrgCertificateManage.listPO(new Q("certificateName", "certificateType", "fileUrl", "periodBegin", "description", "periodEnd").eq("orgId", parentSupplierId));
            //供应商联系人信息
            List<OrgContactsPO> orgContactsList = merchantOrgContactManage.listPO(new Q().eq("orgId", parentSupplierId).selectAll());

            // Each iteration reuses the same loaded objects, so every id is nulled again before
            // its insert, which makes each add create a new row instead of carrying over the
            // previous copy's id.
            for (Long merchantId : dto.getMerchantIds()) {
                if (!merchantMap.containsKey(merchantId)) {
                    throw OdyExceptionFactory.businessException("010041");//所选商家信息异常
                }
                DistributionOrgInfoVO resultVO = new DistributionOrgInfoVO();
                OrgInfoPO merchantPO = merchantMap.get(merchantId);
                String orgCode = UUID.randomUUID().toString().replace("-", "");
                //保存复制的组织信息
                Long orgId = null;
                orgInfoPO.setId(null);
                distributionOrgInfoPO.setId(null);
                merchantOrgAddress.setId(null);
                merchantEnterpriseInfoPO.setId(null);
                if (orgInfoPO != null) {
                    orgInfoPO.setCreateUserid(createUserid);
                    orgInfoPO.setCreateUsername(createUsername);
                    orgInfoPO.setOrgCode(orgCode);
                    orgInfoPO.setDataSource("5");
                    orgId = orgInfoManage.addWithTx(orgInfoPO);
                }
                if (!map.containsKey(merchantId)) {
                    throw OdyExceptionFactory.businessException("010042");//所选商家信息异常
                }
                UDepartmentPO merchantDeparmentPO = map.get(merchantId);
                //保存分销所属部门信息（关联关系带来的）
                UDepartmentVO departmentParam = new UDepartmentVO();
                departmentParam.setEntityType(DepartmentTypeEnum.SUPPLIER.getValue());
                departmentParam.setId(merchantDeparmentPO.getId());
                departmentParam.setEntityId(orgId);
                // The new department link is named after the merchant's department and the
                // supplier org name, joined by an underscore.
                departmentParam.setEntityName(merchantDeparmentPO.getName() + "_" + orgInfoPO.getOrgName());
                departmentService.relDepartmentToOrgWithTx(departmentParam);

                //分销信息
                distributionOrgInfoPO.setOrgId(orgId);
                distributionOrgInfoPO.setOrgCode(orgCode);
                distributionOrgInfoPO.setCreateUserid(createUserid);
                distributionOrgInfoPO.setCreateUsername(createUsername);
                //分销信息-关联信息
                distributionOrgInfoPO.setParentSupplierId(parentSupplierId);
                distributionOrgInfoPO.setMerchantId(merchantId);
                distributionOrgInfoPO.setMerchantCode(merchantPO.getOrgCode());
                // Inserted through the inherited EntityService add, which uses the mapper from
                // getMapper.
                this.addWithTx(distributionOrgInfoPO);
                //供应商公司信息
                merchantEnterpriseInfoPO.setId(orgId);
                merchantEnterpriseInfoPO.setOrgId(orgId);
                merchantEnterpriseInfoPO.setOrgCode(orgCode);
                merchantEnterpriseInfoPO.setCreateUserid(createUserid);
                merchantEnterpriseInfoPO.setCreateUsername(createUsername);
                merchantEnterpriseInfoManage.addWithTx(merchantEnterpriseInfoPO);
                //供应商经营地址
                merchantOrgAddress.setOrgId(orgId);
                merchantOrgAddress.setCreateUserid(createUserid);
                merchantOrgAddress.setCreateUsername(createUsername);
                merchantOrgAddressManage.addWithTx(merchantOrgAddress);


                //添加供应商证照信息关联
                if (CollectionUtils.isNotEmpty(orgCertificateList)) {
                    // Certificate and contact rows are the shared source lists, changed in place
                    // each time, so ids are cleared and the org id reassigned before every batch
                    // insert.
                    for (OrgCertificatePO item : orgCertificateList) {
                        item.setId(null);
                        item.setOrgId(orgId);
                        item.setCreateUserid(createUserid);
                        item.setCreateUsername(createUsername);
                    }
                    merchantOrgCertificateManage.batchAddWithTx(orgCertificateList);
                }
                if (CollectionUtils.isNotEmpty(orgContactsList)) {
                    for (OrgContactsPO item : orgContactsList) {
                        item.setId(null);
                        item.setOrgId(orgId);
                        item.setCreateUserid(createUserid);
                        item.setCreateUsername(createUsername);
                    }
                    merchantOrgContactManage.batchAddWithTx(orgContactsList);
                }
                resultVO.setOrgCode(orgCode);
                resultVO.setOrgName(orgInfoPO.getOrgName());
                resultVO.setMerchantCode(merchantPO.getOrgCode());
                resultVO.setMerchantName(merchantPO.getOrgName());
                results.add(resultVO);
                // The status comes from the copied distribution row, so a copy is pushed to WMS
                // only when the source supplier was enabled.
                writeWmsDataFowSend(orgId,distributionOrgInfoPO.getStatus());
            }
        }
        return results;
    }

    /**
     * 生效节点写入wms数据用于推送
     * @param orgId
     * @param status
     */
    private void writeWmsDataFowSend(Long orgId,Integer status) {
        // The switch defaults to true when the config key is absent, so pushes stay on unless
        // turned off.
        if(Boolean.valueOf(switcher.getBoolean("ouser.send.wms.switch", true))){
            // Only the ENABLED status records the mapping, and a null status records nothing; the
            // org id is stored together with the WMS vendor endpoint path for later sending.
            if(status!=null && Objects.equals(status,ConstantMerchant.Status.ENABLED)){
               odyWMSManage.recordNewOrgMappingInfoWithTx(orgId, "/owms-apilayer-api/api/basicData/sendVendor");
            }
        }
    }

    @Override
    public List<Long> existPlatformMerchantIds(Long parentSupplierId) {
        if (parentSupplierId == null) {
            throw OdyExceptionFactory.allParameterNull("id");
        }
        return mapper.listForLong(new Q("merchantId").eq("parentSupplierId", parentSupplierId));
    }
}

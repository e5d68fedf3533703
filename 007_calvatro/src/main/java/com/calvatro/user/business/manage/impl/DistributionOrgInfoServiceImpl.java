/*
 * Runs the admin flows for distribution channel organizations: paged search, create, edit, detail
 * lookup and bulk copying of a supplier to several merchants. A search first runs prepareQueryArgs
 * to scope the query to the caller's company and authorized orgs. It then pages the mapper query
 * through PageHelper and fills in names from the org, enterprise and classification services. A
 * create inserts the organization record first, because the department link, the distribution row
 * and the enterprise info all need its generated id. Saves that leave an organization in the
 * enabled status can also queue it for the WMS vendor push.
 */
package com.calvatro.user.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.oseq.client.redis.RedisSEQ;
import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.db.mybatis.BaseSelectMapper;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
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
 * 描述: 开店-分销信息配置表 manage实现
 */
@Service
public class DistributionOrgInfoServiceImpl extends EntityService<DistributionOrgInfoPO, IEntity, DistributionOrgInfoVO, PageQueryArgs, QueryArgs, DistributionOrgInfoMapper>
        implements DistributionOrgInfoManage {

    /**
     * Mapper for the distribution info table; it backs both the custom queries here and the
     * generic calls made through getMapper.
     */
    @Resource
    private DistributionOrgInfoMapper distributionOrgInfoMapper;

    @Autowired
    private OuserFilterService ouserFilterService;

    @Autowired
    private DepartmentService departmentService;

    @Resource
    private OrgInfoService orgInfoService;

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

    @Resource
    @Lazy
    private OdyWMSManage odyWMSManage;

    /**
     * Holds the runtime flag "ouser.send.wms.switch", which sendVendorToWms reads before each
     * push.
     */
    @Resource
    private Switcher switcher;



    /**
     * getMapper returns this mapper to the EntityService base class.
     */
    public DistributionOrgInfoMapper getDistributionOrgInfoMapper() {
        return this.distributionOrgInfoMapper;
    }

    /**
     * Admin list query; the result depends on the logged-in employee and the company in
     * SystemContext, not just on the DTO fields.
     */
    @Override
    public PageResult<DistributionOrgInfoVO> queryRegisterDistributionInfoPage(DistributionOrgInfoQueryDTO distributionOrgInfoQuery) {
        // Mutates the query DTO in place, so scoping must happen before the page starts.
        this.prepareQueryArgs(distributionOrgInfoQuery);
        PageResult<DistributionOrgInfoVO>  pageResult = new PageResult<>();
        // PageHelper pages only the next query run on this thread, so nothing else may run between
        // startPage and the mapper call.
        PageHelper.startPage(distributionOrgInfoQuery.getCurrentPage(),distributionOrgInfoQuery.getItemsPerPage());
        Page<DistributionOrgInfoVO> page=(Page<DistributionOrgInfoVO>)distributionOrgInfoMapper.queryDistributionInfoList(distributionOrgInfoQuery);
        // On an empty page the caller gets total 0 and an empty list rather than nulls, unlike the
        // API variant below.
        if(page != null && CollectionUtils.isNotEmpty(page.getResult())){
            // orgType is an Integer here, so it is compared as a string against the supplier
            // constant; a null orgType, even with orgTypeList set, takes the merchant branch.
            if(distributionOrgInfoQuery.getOrgType() != null && Objects.equals(OrgTypeEnumConstant.SUPPLIER.getOrgType(),distributionOrgInfoQuery.getOrgType().toString())){
                //查询开店供应商的名称和统一社会信用代码
                this.fillSupplierDetails(page.getResult(), distributionOrgInfoQuery.getCompanyId());
            }else{
                //查询对应的商家名称
                this.fillMerchantNames(page.getResult(), distributionOrgInfoQuery.getCompanyId());

            }

            // Page.getTotal is a long and is narrowed to int; totals above Integer.MAX_VALUE would
            // wrap.
            pageResult.setTotal(Integer.valueOf((int)page.getTotal()));
            pageResult.setListObj(page.getResult());
        } else {
            pageResult.setTotal(0);
            pageResult.setListObj(new ArrayList<>());
        }
        return pageResult;
    }


    /**
     * Overwrites companyId, orgIds, merchantIds and the search time bounds on the DTO from the
     * employee's session and its date strings.
     */
    private void prepareQueryArgs(DistributionOrgInfoQueryDTO distributionOrgInfoQuery) {
        // Any companyId the caller sent is replaced with the one from the current context.
        distributionOrgInfoQuery.setCompanyId(SystemContext.getCompanyId());
        // Org scoping is applied only when a type filter is present; with neither orgType nor
        // orgTypeList, orgIds stays as the caller sent it.
        if (distributionOrgInfoQuery.getOrgType() != null || CollectionUtils.isNotEmpty(distributionOrgInfoQuery.getOrgTypeList())) {
            List<Long> orgIds = null;
            // Suppliers are scoped to the employee's authorized supplier ids; any other type, or a
            // type list alone, uses the authorized customer ids.
            if(distributionOrgInfoQuery.getOrgType() != null && Objects.equals(OrgTypeEnumConstant.SUPPLIER.getOrgType(),distributionOrgInfoQuery.getOrgType().toString())) {
                //开店供应商
                orgIds = this.ouserFilterService.getSupplier(EmployeeContainer.getUserInfo().getUserId(), true)
                        .getAuthSupplierList().stream().map(AuthSupplierDTO::getSupplierId).collect(Collectors.toList());
            }else{
                orgIds = this.ouserFilterService.getCustomerInfo(EmployeeContainer.getUserInfo().getUserId(), true)
                        .getAuthCustomerList().stream().map(AuthCustomerDTO::getCustomerId).collect(Collectors.toList());
            }

            // An empty authorized list leaves orgIds untouched instead of setting an empty list,
            // so the filter on org ids is skipped, not made to match nothing.
            if (CollectionUtils.isNotEmpty(orgIds)) {
                distributionOrgInfoQuery.setOrgIds(orgIds);
            }
        }
        // Merchant scoping applies whenever the employee has authorized merchants, whatever the
        // type filter.
        if (CollectionUtils.isNotEmpty(EmployeeContainer.getMerchantInfo().getAuthMerchantList())) {
            distributionOrgInfoQuery
                    .setMerchantIds(EmployeeContainer.getMerchantInfo().getAuthMerchantList().stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
        }

        // The start bound is the parsed day as is; the end bound below is moved to the end of its
        // day, so a range ending on a given day still includes records created later that day.
        if (StringUtils.isNotBlank(distributionOrgInfoQuery.getCreateTimeStart()))
            distributionOrgInfoQuery.setSearchTimeStart(DateFormat.DATE_DASH.parse(distributionOrgInfoQuery.getCreateTimeStart()));
        if (StringUtils.isNotBlank(distributionOrgInfoQuery.getCreateTimeEnd()))
            distributionOrgInfoQuery.setSearchTimeEnd(DateUtils.getDayEnd(DateFormat.DATE_DASH.parse(distributionOrgInfoQuery.getCreateTimeEnd())));
    }

    /**
     * Query for outside callers: it builds the DTO from the request, uses no employee session
     * scoping and maps the rows to DistributionOrgOutDTO.
     */
    @Override
    public PageResult<DistributionOrgOutDTO> queryDistributionInfoPageForApi(DistributionOrgInDTO in) {
        PageResult<DistributionOrgOutDTO> pageResult = new PageResult<>();
        // Paging uses whatever currentPage and itemsPerPage a new DistributionOrgInfoQueryDTO
        // holds, because the request's paging is not copied over.
        DistributionOrgInfoQueryDTO distributionOrgInfoQuery = new DistributionOrgInfoQueryDTO();
        distributionOrgInfoQuery.setOrgType(in.getOrgType());
        distributionOrgInfoQuery.setCompanyId(in.getCompanyId());
        distributionOrgInfoQuery.setOrgName(in.getMerchantName());
        distributionOrgInfoQuery.setOrgIds(in.getMerchantIds());
        distributionOrgInfoQuery.setOrgCodes(in.getMerchantCodes());
        distributionOrgInfoQuery.setParentOrgCodes(in.getParentMerchantCodes());
        // merchantId arrives as a string; Long.parseLong throws NumberFormatException on
        // non-numeric input, and a blank value skips the filter.
        if(StringUtils.isNotBlank(in.getMerchantId())){
            distributionOrgInfoQuery.setOrgId(Long.parseLong(in.getMerchantId()));
        }
        // Parent merchant ids are parsed one by one into merchantIds, the same field
        // prepareQueryArgs fills from authorization in the admin path.
        if(CollectionUtils.isNotEmpty(in.getParentMerchantIds())){
            List<Long> merchantIds = new ArrayList<>();
            for(String s : in.getParentMerchantIds()){
                merchantIds.add(Long.parseLong(s));
            }
            distributionOrgInfoQuery.setMerchantIds(merchantIds);
        }
        PageHelper.startPage(distributionOrgInfoQuery.getCurrentPage(),distributionOrgInfoQuery.getItemsPerPage());
        Page<DistributionOrgInfoVO> page = (Page<DistributionOrgInfoVO>) distributionOrgInfoMapper.queryDistributionInfoList(distributionOrgInfoQuery);
        // Each row's orgId becomes merchantId and its merchantId becomes merchantOrgId, so
        // "merchant" on the output side means the distribution org itself.
        if (page != null &&  CollectionUtils.isNotEmpty(page.getResult())) {
            List<DistributionOrgOutDTO> dataList = new ArrayList<>();
            for(DistributionOrgInfoVO distributionOrgInfoVO:page.getResult()){
                DistributionOrgOutDTO distributionOrgOutDTO = new DistributionOrgOutDTO();
                distributionOrgOutDTO.setMerchantId(distributionOrgInfoVO.getOrgId());
                distributionOrgOutDTO.setMerchantCode(distributionOrgInfoVO.getOrgCode());
                distributionOrgOutDTO.setMerchantName(distributionOrgInfoVO.getOrgName());
                distributionOrgOutDTO.setContactMobileNo(distributionOrgInfoVO.getContactMobileNo());
                distributionOrgOutDTO.setContactEmail(distributionOrgInfoVO.getContactEmail());
                distributionOrgOutDTO.setMerchantOrgId(distributionOrgInfoVO.getMerchantId());
                dataList.add(distributionOrgOutDTO);
            }
            pageResult.setListObj(dataList);
            pageResult.setTotal((int)page.getTotal());
        }
        // On an empty page the result comes back exactly as constructed, with no list or total set
        // here.
        return pageResult;
    }



    /**
     * One batch lookup by merchant id, then a per-row fill; rows whose merchant is null or not
     * found keep their current merchantName.
     */
    private void fillMerchantNames(List<DistributionOrgInfoVO> result, Long companyId){
        List<Long> merchantIds = result.stream().map(DistributionOrgInfoVO :: getMerchantId).collect(Collectors.toList());

        // The id list can contain nulls and duplicates, because it is built straight from the
        // rows.
        Map<Long, OrgInfoVO> map = orgInfoService.queryOrgInfoByIds(merchantIds, companyId);
        if (MapUtils.isNotEmpty(map)) {
            result.forEach(vo ->{
                // The null check stops a row with no merchant from matching a null key in the
                // returned map.
                if(vo.getMerchantId() != null && map.containsKey(vo.getMerchantId())){
                    vo.setMerchantName(map.get(vo.getMerchantId()).getOrgName());
                }
            });
        }
    }

    /**
     * Gathers merchant, supplier org and classification ids in one pass, makes three batch
     * lookups, then fills each row from whichever maps hold its keys.
     */
    private void fillSupplierDetails(List<DistributionOrgInfoVO> result, Long companyId){
        List<Long> merchantIds = Lists.newArrayList();//商家ids
        List<Long> supplierIds = Lists.newArrayList();//供应商ids
        List<Long> classificationIds = Lists.newArrayList();
        // The three lists stay aligned with the rows but are only used as id sets for the batch
        // queries; nulls are added as they are.
        result.forEach(vo ->{
            merchantIds.add(vo.getMerchantId());
            supplierIds.add(vo.getOrgId());
            classificationIds.add(vo.getClassificationId());
        });

        //查询对应的商家名称
        Map<Long, OrgInfoVO> map = orgInfoService.queryOrgInfoByIds(merchantIds, companyId);
        //查询供应商企业名称
        Map<Long, MerchantEnterpriseInfoPO> supplierMap = merchantEnterpriseInfoManage.queryEnterpriseListByOrgIds(supplierIds, companyId);
        //查询供应商分类
        Map<Long, SupplierClassificationPO> classificationPOMap = supplierClassificationManage.queryClassificationListByIds(classificationIds, companyId);
        // Each enrichment is independent: a row can get merchant data without enterprise or
        // classification data, and missing entries leave fields unchanged.
        result.forEach(vo ->{
            //商家
            if(vo.getMerchantId() != null && map.containsKey(vo.getMerchantId())){
                vo.setMerchantName(map.get(vo.getMerchantId()).getOrgName());
                vo.setMerchantCode(map.get(vo.getMerchantId()).getOrgCode());
            }
            //供应商
            if(supplierMap.containsKey(vo.getOrgId())){
                MerchantEnterpriseInfoPO merchantEnterpriseInfoPO = supplierMap.get(vo.getOrgId());
                vo.setEnterpriseName(merchantEnterpriseInfoPO.getEnterpriseName());
                vo.setBusinessScope(merchantEnterpriseInfoPO.getBusinessScope());
            }
            // 供应商分类
            if(vo.getClassificationId() != null && classificationPOMap.containsKey(vo.getClassificationId())){
                // Only the class name is copied from the classification record.
                SupplierClassificationPO supplierClassificationPO = classificationPOMap.get(vo.getClassificationId());
                vo.setClassificationName(supplierClassificationPO.getClassName());
            }
        });
    }

    /**
     * Lists distributors of a merchant without calling prepareQueryArgs, so no company or
     * authorization scoping is added here; the caller's DTO is used as given.
     */
    @Override
    public PageResult<MerchantOrgBaseInfoResultVO> getDistributorsByMerchant(DistributionOrgInfoQueryDTO distributionOrgInfoQueryDTO) {
        PageResult<MerchantOrgBaseInfoResultVO>  pageResult = new PageResult<>();
        // The same PageHelper rule applies: the mapper call must be the very next query.
        PageHelper.startPage(distributionOrgInfoQueryDTO.getCurrentPage(),distributionOrgInfoQueryDTO.getItemsPerPage());
        Page<MerchantOrgBaseInfoResultVO> page = (Page<MerchantOrgBaseInfoResultVO>)distributionOrgInfoMapper.queryDistributorsByMerchant(distributionOrgInfoQueryDTO);
        if(page!=null && CollectionUtils.isNotEmpty(page.getResult())){
            pageResult.setTotal(Integer.valueOf((int)page.getTotal()));
            pageResult.setListObj(page.getResult());
        }
        return pageResult;
    }

    /**
     * Create flow, in this order: uniqueness check, org insert, department link, finding the
     * nearest merchant, distribution row, enterprise info. The new org id is returned.
     */
    @Override
    public long addDistributionInfoWithTx(DistributionOrgInfoDTO distributionOrgInfoDTO) {
        //校验唯一性
        checkOrgCodeOrNameUnique(distributionOrgInfoDTO);

        //新增渠道商
        OrgInfoVO orgInfoVO = BeanUtils.copyProperties(distributionOrgInfoDTO, OrgInfoVO.class);
        // The new org record is tagged with data source "4"; the copy flow below uses "5" for its
        // records.
        orgInfoVO.setDataSource("4");
        // addWithTx returns the generated id as an Object, and it is cast to Long; the later steps
        // key everything on this value.
        long orgId = (Long) orgInfoService.addWithTx(orgInfoVO);

        // Writing orgId back to the DTO lets the later copies into the distribution PO and the
        // enterprise VO pick it up.
        distributionOrgInfoDTO.setOrgId(orgId);
        //查询或保存组织树
        UDepartmentVO reqDept = new UDepartmentVO();
        // The department entity type follows the org type string: SUPPLIER for suppliers, CUSTOMER
        // for any other type.
        if(Objects.equals(OrgTypeEnumConstant.SUPPLIER.getOrgType(),orgInfoVO.getOrgType())){
            reqDept.setEntityType(DepartmentTypeEnum.SUPPLIER.getValue());
        }else{
            reqDept.setEntityType(DepartmentTypeEnum.CUSTOMER.getValue());
        }
        // The department id from the request is the node where the new org is placed, and the
        // nearest merchant is looked up from it.
        reqDept.setId(distributionOrgInfoDTO.getDepartmentId());
        reqDept.setEntityId(orgId);
        reqDept.setEntityName(orgInfoVO.getOrgName());
        // The merchant that owns this distributor comes from the department tree, not from the
        // request; a tree node with no merchant entity fails with 010033.
        Long nearMerchantOrgId = departmentService.getNearlyMerchantNode(reqDept).getEntityId();
        if(nearMerchantOrgId == null){
            throw OdyExceptionFactory.businessException("010033");
        }

        // The org is linked into the tree only after a merchant ancestor has been confirmed.
        departmentService.relDepartmentToOrgWithTx(reqDept);
        //查询上级组织信息
        OrgInfoVO orgInfoPO = (OrgInfoVO) ((IBaseService) orgInfoService).get(new Q(new String[]{"orgCode"})
        .eq("id", nearMerchantOrgId));
        // The merchant's org code is needed for the distribution row, so a missing merchant org
        // aborts with 010034.
        if(orgInfoPO == null){
            throw OdyExceptionFactory.businessException("010034");
        }
        //新增分销信息
        distributionOrgInfoDTO.setMerchantId(nearMerchantOrgId);//设置商家
        distributionOrgInfoDTO.setMerchantCode(orgInfoPO.getOrgCode());
        // The copy happens after merchantId and merchantCode are set, so the PO gets the resolved
        // merchant and not any values from the request.
        DistributionOrgInfoPO po = BeanUtils.copyProperties(distributionOrgInfoDTO, DistributionOrgInfoPO.class);
        //设置用户信息
        po.setCreateUserid(UserContainer.getUserInfo().getUserId());
        po.setCreateUsername(UserContainer.getUserInfo().getUsername());
        // The creator comes from UserContainer, while the copy flow below uses the same source for
        // every record it writes.
        this.distributionOrgInfoMapper.addDistributionOrgInfo(po);

        //新增企业信息
        MerchantOrgBaseInfoUpdateRequestVO baseInfoRequestVO = buildMerchantBaseInfo(distributionOrgInfoDTO, orgId);
        // buildMerchantBaseInfo gives the enterprise record both id and orgId equal to the org id,
        // so enterprise rows share the org's key.
        merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(baseInfoRequestVO);
        return orgId;
    }

    /**
     * Copies the DTO's fields into the request VO, then forces id and orgId to the org id for both
     * add and update.
     */
    private MerchantOrgBaseInfoUpdateRequestVO buildMerchantBaseInfo(DistributionOrgInfoDTO distributionOrgInfoDTO, Long orgId) {
        MerchantOrgBaseInfoUpdateRequestVO baseInfoRequestVO = BeanUtils.copyProperties(distributionOrgInfoDTO, MerchantOrgBaseInfoUpdateRequestVO.class);
        baseInfoRequestVO.setId(orgId);
        baseInfoRequestVO.setOrgId(orgId);
        return baseInfoRequestVO;
    }

    /**
     * Rejects a code or name already used in the company; on edit, a match on the record itself is
     * allowed.
     */
    private void checkOrgCodeOrNameUnique(DistributionOrgInfoDTO distributionOrgInfoDTO) {
        OrgInfoVO reqVO = new OrgInfoVO();
        reqVO.setOrgCode(distributionOrgInfoDTO.getOrgCode());
        reqVO.setOrgName(distributionOrgInfoDTO.getOrgName());
        reqVO.setOrgNameLan2(distributionOrgInfoDTO.getOrgNameLan2());
        reqVO.setCompanyId(distributionOrgInfoDTO.getCompanyId());
        List<OrgInfoVO> orgInfoVOS = orgInfoService.queryCodeOrNameIsRepeat(reqVO);
        if (CollectionUtils.isNotEmpty(orgInfoVOS)) {
            //编辑时，判断一下，当前数据的唯一标识和查询出的重复数据是否相同
            boolean flag = false;
            // Example on edit with orgId 7: duplicates [7] leave flag false and pass; duplicates
            // [7, 9] set flag on id 9 and throw 010035.
            if(distributionOrgInfoDTO.getOrgId() != null){
                for(OrgInfoVO org : orgInfoVOS){
                    if(!Objects.equals(org.getId(),distributionOrgInfoDTO.getOrgId())){
                        flag = true;
                    }
                }
            }else{
                //新增
                flag = true;
            }
            // On create, any match at all throws, since no id exists yet to exclude.
            if(flag){
                throw OdyExceptionFactory.businessException("010035", new Object[0]);
            }
        }
    }

    /**
     * The edit updates three records but changes only the name on the org record itself; code and
     * type stay as stored even though the uniqueness check also looks at the code.
     */
    @Override
    public void updateDistributionInfoWithTx(DistributionOrgInfoDTO distributionOrgInfoDTO) {
        //校验唯一性
        checkOrgCodeOrNameUnique(distributionOrgInfoDTO);
        // orgId must be set for an edit; the uniqueness check above treats a null orgId as a new
        // record.
        Long orgId = distributionOrgInfoDTO.getOrgId();
        OrgInfoPO orgInfoPO = new OrgInfoPO();
        orgInfoPO.setId(orgId);
        orgInfoPO.setOrgName(distributionOrgInfoDTO.getOrgName());
        orgInfoService.updateOrgInfoWithTx(orgInfoPO);
        //更新分销信息
        DistributionOrgInfoPO po = BeanUtils.copyProperties(distributionOrgInfoDTO, DistributionOrgInfoPO.class);
        // The whole DTO is copied into the PO, so the mapper's update decides which of its fields,
        // null or not, are written.
        this.distributionOrgInfoMapper.updateDistributionOrgInfo(po);

        // The enterprise info is updated with the same id-equals-orgId convention used on create.
        MerchantOrgBaseInfoUpdateRequestVO baseInfoRequestVO = buildMerchantBaseInfo(distributionOrgInfoDTO, orgId);
        merchantEnterpriseInfoManage.updateMerchantEnterpriseInfoWithTx(baseInfoRequestVO);

    }


    /**
     * Returns null when no distribution row matches; otherwise it adds the department id and the
     * inner org's name.
     */
    @Override
    public DistributionDetailInfoVO queryDistributionDetailInfoByOrgId(DistributionOrgInfoDTO distributionOrgInfoDTO) {
        // The returned id is used as the org id when the department tree is searched by entity_id.
        DistributionDetailInfoVO distributionDetailInfoVO = distributionOrgInfoMapper.queryDistributionDetailInfoByOrgId(distributionOrgInfoDTO);
        if(distributionDetailInfoVO != null){
            //查询部门组织id
            UDepartmentVO uDepartmentVO = (UDepartmentVO) ((IBaseService) departmentService).get(new Q(new String[]{"id"}).eq("entity_id", distributionDetailInfoVO.getId()));
            // departmentId is null when the org is not linked into the tree.
            distributionDetailInfoVO.setDepartmentId(uDepartmentVO != null ? uDepartmentVO.getId(): null);
            //查询内部客户名称
            if(distributionDetailInfoVO.getInnerOrgId() != null ){
                // innerOrgName is set only when both the inner org id and its org record exist.
                OrgInfoVO orgInfoPO = (OrgInfoVO) ((IBaseService) orgInfoService).get(new Q(new String[]{"orgName"}).eq("id", distributionDetailInfoVO.getInnerOrgId()));
                if(orgInfoPO != null){
                    distributionDetailInfoVO.setInnerOrgName(orgInfoPO.getOrgName());
                }
            }

        }
        return distributionDetailInfoVO;
    }


    /**
     * Updates just the distribution row, with no uniqueness check and no changes to the org or
     * enterprise records.
     */
    @Override
    public void updateDistributionDataWithTx(DistributionOrgInfoDTO distributionOrgInfoDTO) {
        DistributionOrgInfoPO po = BeanUtils.copyProperties(distributionOrgInfoDTO, DistributionOrgInfoPO.class);
        this.distributionOrgInfoMapper.updateDistributionOrgInfo(po);
    }

    /**
     * Combined save: a null id creates the org and its addresses, certificates and contacts; a set
     * id edits the org and updates only the addresses.
     */
    @Override
    public Long saveOrUpdateDistributionWithTx(DistributionAllDTO distributionDTO) {
        Long orgId = null;
        // On create, orgType is read before the copy because it is stamped, as a string, on every
        // address.
        if(distributionDTO.getId() == null){
            //新增
            Integer orgType = distributionDTO.getOrgType();
            DistributionOrgInfoDTO distributionOrgInfoDTO = BeanUtils.copyProperties(distributionDTO, DistributionOrgInfoDTO.class);
            // A blank org code is replaced by a RedisSEQ UUID string, so the uniqueness check in
            // addDistributionInfoWithTx then mostly tests the name.
            if(StringUtils.isBlank(distributionOrgInfoDTO.getOrgCode())){
                distributionOrgInfoDTO.setOrgCode(RedisSEQ.UUID().toString());
            }
            // The child records are written only after this returns, because each one needs the
            // new org id.
            orgId = this.addDistributionInfoWithTx(distributionOrgInfoDTO);

            //保存地址信息
            if(CollectionUtils.isNotEmpty(distributionDTO.getAddressInfo())){
                List<OrgAddressPO> addressPOList = BeanUtils.copyList(distributionDTO.getAddressInfo(), OrgAddressPO.class);
                Long finalOrgId = orgId;
                // The lambda needs an effectively final copy of orgId, hence finalOrgId.
                addressPOList.forEach(e->{
                    e.setOrgId(finalOrgId);
                    e.setOrgType(orgType.toString());
                });
                merchantOrgAddressManage.batchAddWithTx(addressPOList);
            }
            //保存附件信息
            if(CollectionUtils.isNotEmpty(distributionDTO.getAttachInfo())){
                List<OrgCertificatePO> certificatePOList = BeanUtils.copyList(distributionDTO.getAttachInfo(), OrgCertificatePO.class);
                Long finalOrgId = orgId;
                certificatePOList.forEach(e->{
                    e.setOrgId(finalOrgId);
                });
                merchantOrgCertificateManage.batchAddWithTx(certificatePOList);
            }
            //保存联系人电话信息
            if(CollectionUtils.isNotEmpty(distributionDTO.getContactInfo())){
                List<OrgContactsPO> contactsPOList = BeanUtils.copyList(distributionDTO.getContactInfo(), OrgContactsPO.class);
                Long finalOrgId = orgId;
                contactsPOList.forEach(e->{
                    e.setOrgId(finalOrgId);
                });
                merchantOrgContactManage.batchAddWithTx(contactsPOList);
            }
        }else{
            //编辑
            DistributionOrgInfoDTO distributionOrgInfoDTO = BeanUtils.copyProperties(distributionDTO, DistributionOrgInfoDTO.class);
            // Certificates and contacts sent on an edit are ignored; only addresses are written
            // back.
            this.updateDistributionInfoWithTx(distributionOrgInfoDTO);
            //保存地址信息
            if(CollectionUtils.isNotEmpty(distributionDTO.getAddressInfo())){
                List<OrgAddressPO> addressPOList = BeanUtils.copyList(distributionDTO.getAddressInfo(), OrgAddressPO.class);
                // Each address is matched on its own fields, and the listed province, city, region
                // and detail fields are written; the DTO's addresses must carry their ids.
                merchantOrgAddressManage.batchUpdateFieldsWithTx(addressPOList,
                        "id", "provinceCode",
                        new String[]{"provinceName", "cityCode", "cityName",
                        "regionCode", "regionName", "detailAddress"});
            }

            // On edit the id from the request is both the org id pushed to WMS and the value
            // returned.
            orgId = distributionDTO.getId();
        }

        //推送wms供应商
        sendVendorToWms(orgId, distributionDTO.getStatus());
        //返回组织id
        return orgId;
    }

    /**
     * Clones one parent supplier, with its org, distribution, enterprise, address, certificate and
     * contact records, once for each given merchant and returns a summary row per new org.
     */
    @Override
    public List<DistributionOrgInfoVO> copyDistributionInfoWithTx(DistributionAllDTO distributionDTO) {
        List<DistributionOrgInfoVO> distributionOrgInfoVOS = Lists.newArrayList();
        //父类Id
        Long parentSupplierId = distributionDTO.getParentSupplierId();
        //上级组织Id
        List<Long> merchantIds = distributionDTO.getMerchantIds();
        // The user is read once, and every copied record gets the same creator id and name.
        Long userId = UserContainer.getUserInfo().getUserId();
        String username = UserContainer.getUserInfo().getUsername();
        //校验一下上级组织和上级供应商
        if (distributionDTO.getParentSupplierId() == null || CollectionUtils.isEmpty(merchantIds)){
            // A missing parent or an empty merchant list returns an empty list without any writes.
            return distributionOrgInfoVOS;
        }
        //查询子商家
        List<OrgInfoPO> orgListPO = orgInfoService.listPO(new Q(new String[]{"id", "orgCode", "orgName"})
                .in("id", merchantIds));

        // The merchant lookup is batched; a merchant id missing from it fails later, inside the
        // loop, with 010041.
        if(CollectionUtils.isEmpty(orgListPO)){
            throw OdyExceptionFactory.businessException("010036");
        }
        // The merge function keeps the first record if ids repeat, so toMap cannot throw on
        // duplicates.
        Map<Long, OrgInfoPO> orgInfoPOMap = orgListPO.stream().collect(Collectors.toMap(OrgInfoPO::getId, e -> e, (key1, key2) -> key1));
        //查询组织信息
        OrgInfoPO orgInfoPO = orgInfoService.getPO(new Q(new String[]{"orgCode", "orgType",
                "orgSubType", "orgName", "thirdOrgCode", "orgNameLan2"}).eq("id", parentSupplierId));
        if(orgInfoPO == null){
            throw OdyExceptionFactory.businessException("010037");
        }
        //查询分销渠道信息
        DistributionOrgInfoPO distributionOrgInfoPO = distributionOrgInfoMapper.get(new Q().eq("orgId", parentSupplierId).selectAll());
        // The parent must have a distribution row, an enterprise record and an address, or the
        // copy aborts with 010038, 010039 or 010040.
        if(distributionOrgInfoPO == null){
            throw OdyExceptionFactory.businessException("010038");
        }
        //查询企业基本信息
        MerchantEnterpriseInfoPO merchantEnterpriseInfoPO = merchantEnterpriseInfoManage.getPO(new Q().eq("orgId", parentSupplierId).selectAll());
        if(merchantEnterpriseInfoPO == null ){
            throw OdyExceptionFactory.businessException("010039");
        }
        //查询地址信息
        OrgAddressPO orgAddressPO = merchantOrgAddressManage.getPO(new Q().eq("orgId", parentSupplierId).selectAll());
        if(orgAddressPO == null ){
            throw OdyExceptionFactory.businessException("010040");
        }
        //查询部门树信息
        List<UDepartmentPO> departmentPOList = departmentService.listPO(new Q(new String[]{"id", "entityId", "name"}).in("entityId", merchantIds));
        // Each merchant's department is found by entity id; a merchant without one fails in the
        // loop with 010042.
        Map<Long, UDepartmentPO> departmentPOMap = departmentPOList.stream().collect(Collectors.toMap(UDepartmentPO::getEntityId, e -> e, (x, y) -> x));


        //查询联系人,资质表信息
        List<OrgCertificatePO> orgCertificatePOS = merchantOrgCertificateManage.listPO(new Q(new String[]{"certificateName", "certificateType",
                "fileUrl", "periodBegin", "description", "periodEnd"}).eq("orgId", parentSupplierId));
        // Certificates are loaded with only the listed columns, while contacts load all columns.
        List<OrgContactsPO> orgContactsPOS = merchantOrgContactManage.listPO(new Q().eq("orgId", parentSupplierId).selectAll());
        //循环复制下级商家分销信息
        for(Long merchantId : merchantIds){
            // Merchants are handled in the given order, so a repeated id creates a second copy for
            // that merchant.
            if(!orgInfoPOMap.containsKey(merchantId)){
                throw OdyExceptionFactory.businessException("010041");
            }
            DistributionOrgInfoVO distributionOrgInfoVO = new DistributionOrgInfoVO();
            OrgInfoPO merchantOrg = orgInfoPOMap.get(merchantId);
            // Each copy gets a fresh 32-character hex code, the UUID with its dashes removed, that
            // is shared by the org, distribution and enterprise records.
            String orgCode = (UUID.randomUUID().toString()).replace("-", "");
            //复制组织信息表
            Long orgId = null;
            // The same loaded PO objects are reused on every pass; clearing the ids makes each
            // insert create a new row instead of reusing the last one's key.
            orgInfoPO.setId(null);
            distributionOrgInfoPO.setId(null);
            orgAddressPO.setId(null);
            merchantEnterpriseInfoPO.setId(null);

            if(orgInfoPO != null){
                orgInfoPO.setCreateUserid(userId);
                orgInfoPO.setCreateUsername(username);
                orgInfoPO.setOrgCode(orgCode);
                orgInfoPO.setDataSource("5");
                // The new org id then keys every other record written in this pass.
                orgId = (Long) orgInfoService.addWithTx(orgInfoPO);
            }
            //复制部门树
            if(!departmentPOMap.containsKey(merchantId)){
                throw OdyExceptionFactory.businessException("010042");
            }
            UDepartmentPO merchantDepartmentPO = departmentPOMap.get(merchantId);
            UDepartmentVO reqDept = new UDepartmentVO();
            reqDept.setEntityType(DepartmentTypeEnum.SUPPLIER.getValue());
            // The clone is placed under the merchant's department node, with the merchant's
            // department name and the supplier name joined by "_" as its label.
            reqDept.setId(merchantDepartmentPO.getId());
            reqDept.setEntityId(orgId);
            reqDept.setEntityName(merchantDepartmentPO.getName()+ "_" +orgInfoPO.getOrgName());
            departmentService.relDepartmentToOrgWithTx(reqDept);


            //复制分销渠道信息表
            distributionOrgInfoPO.setOrgId(orgId);
            // The distribution row keeps its parent supplier and points at the target merchant and
            // its code.
            distributionOrgInfoPO.setOrgCode(orgCode);
            distributionOrgInfoPO.setCreateUserid(userId);
            distributionOrgInfoPO.setCreateUsername(username);
            distributionOrgInfoPO.setParentSupplierId(parentSupplierId);
            distributionOrgInfoPO.setMerchantId(merchantId);
            distributionOrgInfoPO.setMerchantCode(merchantOrg.getOrgCode());
            // Goes through the inherited addWithTx, which works on the mapper from getMapper.
            this.addWithTx(distributionOrgInfoPO);
            //复制企业基本信息表
            merchantEnterpriseInfoPO.setId(orgId);
            // As in the create path, the enterprise record's id is set to the org id (see the line
            // just above).
            merchantEnterpriseInfoPO.setOrgId(orgId);
            merchantEnterpriseInfoPO.setOrgCode(orgCode);
            merchantEnterpriseInfoPO.setCreateUserid(userId);
            merchantEnterpriseInfoPO.setCreateUsername(username);
            merchantEnterpriseInfoManage.addWithTx(merchantEnterpriseInfoPO);

            //复制地址表
            orgAddressPO.setOrgId(orgId);
            orgAddressPO.setCreateUserid(userId);
            orgAddressPO.setCreateUsername(username);
            merchantOrgAddressManage.addWithTx(orgAddressPO);

            //复制资质表
            if(CollectionUtils.isNotEmpty(orgCertificatePOS)){
                // The shared certificate and contact lists are re-keyed in place on each pass
                // before their batch insert.
                for(OrgCertificatePO orgCertificatePO : orgCertificatePOS){
                    orgCertificatePO.setId(null);
                    orgCertificatePO.setOrgId(orgId);
                    orgCertificatePO.setCreateUserid(userId);
                    orgCertificatePO.setCreateUsername(username);
                }
                merchantOrgCertificateManage.batchAddWithTx(orgCertificatePOS);
            }

            //复制联系人表
            if(CollectionUtils.isNotEmpty(orgContactsPOS)){
                for(OrgContactsPO orgContactsPO : orgContactsPOS){
                    orgContactsPO.setId(null);
                    orgContactsPO.setOrgId(orgId);
                    orgContactsPO.setCreateUserid(userId);
                    orgContactsPO.setCreateUsername(username);
                }
                merchantOrgContactManage.batchAddWithTx(orgContactsPOS);
            }

            // The summary row uses the new code and the supplier's name next to the target
            // merchant's code and name.
            distributionOrgInfoVO.setOrgCode(orgCode);
            distributionOrgInfoVO.setOrgName(orgInfoPO.getOrgName());
            distributionOrgInfoVO.setMerchantCode(merchantOrg.getOrgCode());
            distributionOrgInfoVO.setMerchantName(merchantOrg.getOrgName());
            distributionOrgInfoVOS.add(distributionOrgInfoVO);
            //推送新增的组织id到WMS中
            sendVendorToWms(orgId, distributionOrgInfoPO.getStatus());
        }
        // Every clone is pushed to WMS right after it is built, so the push happens once for each
        // merchant in the loop.
        return distributionOrgInfoVOS;
    }

    /**
     * Queues the vendor push only when the switch is on (it defaults to true if unset) and the
     * status equals the enabled constant; a null status never pushes.
     */
    private void sendVendorToWms(Long orgId, Integer status) {
        if (switcher.getBoolean("ouser.send.wms.switch", true) && status != null && Objects.equals(status, ConstantMerchant.Status.ENABLED)) {
            // Records the org id with the vendor endpoint path through the WMS manager rather than
            // calling the endpoint directly.
            odyWMSManage.recordNewOrgMappingInfoWithTx(orgId, "/owms-apilayer-api/api/basicData/sendVendor");
        }
    }

    /**
     * Returns the merchant ids that already have a distribution row under the given parent
     * supplier, so a caller can avoid copying to them again.
     */
    @Override
    public List<Long> existPlatformMerchantIds(Long parentSupplierId) {
        // A null parent id throws a parameter error instead of running an unfiltered query.
        if (parentSupplierId == null) {
            throw OdyExceptionFactory.allParameterNull("id");
        } else {
            // Reads only the merchantId column as Longs; duplicates are returned as stored.
            List<Long> merchantIds = ((BaseMapper) this.distributionOrgInfoMapper)
                    .listForLong(new Q(new String[]{"merchantId"}).eq("parentSupplierId", parentSupplierId));
            return merchantIds;
        }

    }

    /**
     * Gives the EntityService base class the injected distribution mapper for its generic
     * operations.
     */
    public BaseSelectMapper getMapper() {
        return getDistributionOrgInfoMapper();
    }

}

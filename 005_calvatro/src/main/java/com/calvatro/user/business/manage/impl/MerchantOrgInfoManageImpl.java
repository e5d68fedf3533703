/*
 * Manages merchant organisation records through MerchantOrgInfoMapper and keeps the related org
 * info, store, enterprise info and department rows in step with them. Updates to merchant data end
 * by deleting that merchant's field from the "MerchantInfo_" hash cache. Turning prescriptions off
 * for a merchant first closes prescriptions on its stores, clears their prescription codes and
 * sends a product delisting request through SoaSdk, and only then saves the merchant flag.
 * Customer paging cuts the requested merchant ids down to the authorised ones and then runs a
 * shared private helper that counts the rows before it lists them.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.dto.AuthMerchantCustomerInDTO;
import com.calvatro.user.model.dto.CustomerInDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.MerchantCustomerInDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.MerchantOrgBaeInfoAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.product.request.ProductUndercarriageRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantOrgInfoManageImpl implements MerchantOrgInfoManage {

    @Autowired
    private MerchantOrgInfoMapper merchantOrgInfoMapper;

    @Autowired
    private StoreMapper storeMapper;

    @Autowired
    private OrgInfoMapper orgInfoMapper;

    @Autowired
    private DepartmentService departmentService;

    @Autowired
    private MerchantEnterpriseInfoManage merchantEnterpriseInfoManage;

    @Override
    public MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId) {
        // When the mapper finds no row, null is returned at once and no department lookup is made.
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoMapper.queryMerchantOrgBaseInfoByOrgId(orgId);
        if (null == merchantOrgBaseInfo) {
            return null;
        }
        // The department is matched on entityId equal to the merchant record's id, not the orgId
        // argument, and only its name column is read; if none matches, departmentName keeps
        // whatever the mapper set.
        UDepartmentVO department = departmentService.get(new Q("name").eq("entityId", merchantOrgBaseInfo.getId()));
        if (department != null) {
            merchantOrgBaseInfo.setDepartmentName(department.getName());
        }
        return merchantOrgBaseInfo;
    }

    @Override
    public MerchantOrgBaseInfoResultVO queryControlSet(Long orgId) {
        // Delegates straight to the mapper; the returned VO carries the allowPrescription settings
        // for this orgId.
        return merchantOrgInfoMapper.queryMerchantAllowPrescriptionByOrgId(orgId);
    }

    /**
     * Store shutdown and product delisting run only when allowPrescription equals 0; any other
     * value skips to the final write of the merchant's own flag.
     */
    @Override
    public void saveControlSetWithTx(MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO) {
       //如果关闭，则商家下所有门诊均关闭掉 且下架掉处方类商品
        if(baseInfoUpdateRequestVO.getAllowPrescription().compareTo(0) == 0){
            //获取开启的商家下门诊
            List<StoreOrgInfoPO> storeOrgInfoList =  storeMapper.list(new Q().selects("orgId", "allowPrescription")
                    .eq("merchantId",baseInfoUpdateRequestVO.getOrgId())
                    .eq("allowPrescription", 1));
            // If no store of this merchant currently has prescriptions on, nothing is cleared and
            // no SOA request is sent, but the merchant flag below is still written.
            if(!storeOrgInfoList.isEmpty()){
                //清掉商家下所有门诊处方功能码
                orgInfoMapper.clearPrescriptionOrgCodeByMerchantOrgId(baseInfoUpdateRequestVO.getOrgId());
                //配置门诊为关闭
                storeOrgInfoList.stream().forEach(storeOrgInfoPO->{
                    // Both flags are zeroed on the loaded POs, and the batch update then writes
                    // only these two columns, matching each row by orgId.
                    storeOrgInfoPO.setAllowPrescription(0);
                    storeOrgInfoPO.setEPrescriptionService(0);
                });
                storeMapper.batchUpdate(new BatchUpdateParam(storeOrgInfoList)
                        .withUpdateFields("ePrescriptionService", "allowPrescription")
                        .eqField("orgId"));
                // The closed stores' org ids are the delisting targets, and they are reused to
                // load each store's orgCode and orgName for the email content.
                ProductUndercarriageRequest undercarriageRequest = new ProductUndercarriageRequest();
                undercarriageRequest.setStoreIds(storeOrgInfoList.stream().map(StoreOrgInfoPO::getOrgId).collect(Collectors.toList()));
                List<OrgInfoPO> orgInfoPOList =  orgInfoMapper.list(new Q()
                        .selects("id", "orgCode", "orgName")
                        .in("id",undercarriageRequest.getStoreIds()));
                //根据商家id获取邮箱
                MerchantOrgInfoPO merchantOrgInfoPO = merchantOrgInfoMapper.getForEntity(new EQ(MerchantOrgInfoPO.class).selects("contactEmail").eq("orgId",
                        baseInfoUpdateRequestVO.getOrgId()));
                // Keyed by store org id; each inner map holds that store's orgName and orgCode
                // plus the merchant's contact email, which is the same for every store.
                Map<Long,Map<String,String>> emailContentMap =new HashMap<>();
                Map<String,String> contentMap =null;
                for (OrgInfoPO orgInfoPO:orgInfoPOList){
                    // A new map is made for each store so that entries in emailContentMap never
                    // share one inner map.
                    contentMap =new HashMap<>();
                    contentMap.put("orgName",orgInfoPO.getOrgName());
                    contentMap.put("orgCode",orgInfoPO.getOrgCode());
                    contentMap.put("email",merchantOrgInfoPO.getContactEmail());
                    emailContentMap.put(orgInfoPO.getId(),contentMap);
                }
                undercarriageRequest.setEmailContentMap(emailContentMap);
                // The response of the SOA call is not read here.
                SoaSdk.invoke(undercarriageRequest);
            }

        }
        // The merchant's allowPrescription is written with whatever value was requested, updating
        // only that column where orgId matches.
        MerchantOrgInfoPO merchantOrgInfoPO =new MerchantOrgInfoPO();
        merchantOrgInfoPO.setOrgId(baseInfoUpdateRequestVO.getOrgId());
        merchantOrgInfoPO.setAllowPrescription(baseInfoUpdateRequestVO.getAllowPrescription());
        merchantOrgInfoMapper.update(new UpdateParam(merchantOrgInfoPO).withUpdateFields("allowPrescription")
                .eqField("orgId"));
    }

    @Override
    public List<MerchantGetOrgInfoByCodeResponse> queryOrgInfoByCode(List<String> codeList) {
        // The code list goes to the mapper unchanged, with no check for an empty list.
        List<MerchantGetOrgInfoByCodeResponse> merchantOrgInfoList = merchantOrgInfoMapper.queryOrgInfoByCode(codeList);
        return merchantOrgInfoList;
    }

    @Override
    public long addMerchantOrgBaseInfoWithTx(MerchantOrgBaeInfoAddRequestVO merchantOrgBaseInfoAddRequestVO) {
        // The name is checked for duplicates within the company; if any match is found, 0 is
        // returned and nothing is inserted, so callers can treat 0 as "name already used".
        OrgInfoVO oiv = new OrgInfoVO();
        oiv.setOrgName(merchantOrgBaseInfoAddRequestVO.getOrgName());
        oiv.setCompanyId(merchantOrgBaseInfoAddRequestVO.getCompanyId());
        List<OrgInfoVO> orgInfoVoList = orgInfoMapper.queryCodeOrNameIsRepeat(oiv);
        if (orgInfoVoList.size() > 0) {
            return 0L;
        }
        MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
        merchantOrgInfo.setOrgId(merchantOrgBaseInfoAddRequestVO.getOrgId());
        merchantOrgInfo.setPriceStrategy(merchantOrgBaseInfoAddRequestVO.getPriceStrategy());//价格策略
        merchantOrgInfo.setAuditStatus(merchantOrgBaseInfoAddRequestVO.getAuditStatus());//入账状态
        merchantOrgInfo.setBusinessPeriodBegin(merchantOrgBaseInfoAddRequestVO.getBusinessPeriodBegin());
        merchantOrgInfo.setBusinessPeriodEnd(merchantOrgBaseInfoAddRequestVO.getBusinessPeriodEnd());
        merchantOrgInfo.setRegisteredDeposit(merchantOrgBaseInfoAddRequestVO.getRegisteredDeposit());
        merchantOrgInfo.setAccountingUnitId(merchantOrgBaseInfoAddRequestVO.getAccountingUnitId());
        // A missing entry terms id is stored as "0".
        merchantOrgInfo.setEntryTermsId(null == merchantOrgBaseInfoAddRequestVO.getEntryTermsId() ? "0"
                : merchantOrgBaseInfoAddRequestVO.getEntryTermsId());
        // The id returned at the end is read from this PO after the insert.
        merchantOrgInfoMapper.addMerchantOrgInfo(merchantOrgInfo);
        //merchant_enterprise_info 插入
        MerchantOrgBaseInfoUpdateRequestVO merchantEnterpriseInfo = new MerchantOrgBaseInfoUpdateRequestVO();
        // Properties with the same names are copied from the add request into an update VO,
        // because the enterprise info insert takes that type.
        BeanUtils.copyProperties(merchantOrgBaseInfoAddRequestVO, merchantEnterpriseInfo);
        merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(merchantEnterpriseInfo);
        return merchantOrgInfo.getId();
    }

    @Override
    public void updateMerchantOrgBaseInfoByIdWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
        String orgName = requestVO.getOrgName();
        // The duplicate-name check runs only when a non-blank orgName is given and systemSource is
        // blank. The probe carries id, companyId and orgType, and any match throws business
        // exception "010035" before any write happens.
        if (StringUtils.isNotBlank(orgName) && StringUtils.isBlank(requestVO.getSystemSource())) {
            OrgInfoVO oiv = new OrgInfoVO();
            oiv.setOrgName(orgName);
            oiv.setId(requestVO.getId());
            oiv.setCompanyId(requestVO.getCompanyId());
            oiv.setOrgType(requestVO.getOrgType());
            List<OrgInfoVO> orgInfoVoList = orgInfoMapper.queryCodeOrNameIsRepeat(oiv);
            if (orgInfoVoList.size() > 0) {
                throw OdyExceptionFactory.businessException("010035");
            }
        }
        // Write order: merchant org row first, then the org info row keyed by orgId. Note that the
        // duplicate check above uses getId while this write uses getOrgId.
        merchantOrgInfoMapper.updateMerchantOrgInfo(requestVO);
        OrgInfoPO orgInfo = new OrgInfoPO();
        orgInfo.setId(requestVO.getOrgId());
        orgInfo.setOrgName(requestVO.getOrgName());
        orgInfo.setThirdOrgCode(requestVO.getThirdOrgCode());
        orgInfo.setContactInformation(requestVO.getContactInformation());
        orgInfoMapper.updateOrgInfo(orgInfo);
        // Upsert of enterprise info: it is updated when a record for the org exists, and inserted
        // otherwise.
        if (merchantEnterpriseInfoManage.countMerchantEnterpriseInfoByOrgId(requestVO)) {
            //merchant_enterprise_info 更新
            merchantEnterpriseInfoManage.updateMerchantEnterpriseInfoWithTx(requestVO);
        } else {
            //merchant_enterprise_info 插入
            merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(requestVO);
        }
        // Exactly one department with entity_id equal to orgId must exist; zero or several matches
        // throw "150000", after the writes above have already been made.
        List<UDepartmentVO> departmentVOs = departmentService.list(new Q("id", "name").eq("entity_id", requestVO.getOrgId()));
        if(CollectionUtils.isEmpty(departmentVOs) || departmentVOs.size() > 1){
            throw OdyExceptionFactory.businessException("150000", "商家对应组织架构节点错误");
        }
        UDepartmentVO uDepartmentVO = departmentVOs.get(0);
        // The department is renamed only when its name differs from the requested orgName, and
        // only the name field is updated.
        if(Objects.nonNull(uDepartmentVO) && !Objects.equals( uDepartmentVO.getName(),requestVO.getOrgName()) ) {
            uDepartmentVO.setName(requestVO.getOrgName());
            departmentService.updateFieldsByIdWithTx(uDepartmentVO, "name");
        }
        // 移除商家缓存信息
        this.removeMerchantInfoCache(requestVO.getOrgId());
    }

    @Override
    public void updateBusinessStatusMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO) {
        // The PO is keyed by the request's id, and the cache eviction below uses that same id
        // value, whereas updateMerchantOrgBaseInfoByIdWithTx evicts by orgId.
        MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
        merchantOrgInfo.setId(merchantOrgBaseInfoUpdateRequestVO.getId());
        merchantOrgInfo.setAuditStatus(merchantOrgBaseInfoUpdateRequestVO.getAuditStatus());//入账状态
        merchantOrgInfo.setBusinessPeriodBegin(merchantOrgBaseInfoUpdateRequestVO.getBusinessPeriodBegin());
        merchantOrgInfo.setBusinessPeriodEnd(merchantOrgBaseInfoUpdateRequestVO.getBusinessPeriodEnd());
        merchantOrgInfo.setRegisteredDeposit(merchantOrgBaseInfoUpdateRequestVO.getRegisteredDeposit());
        merchantOrgInfo.setAccountingUnitId(merchantOrgBaseInfoUpdateRequestVO.getAccountingUnitId());
        merchantOrgInfo.setOrgLevelCode(merchantOrgBaseInfoUpdateRequestVO.getOrgLevelCode());
        merchantOrgInfo.setEntryTermsId(merchantOrgBaseInfoUpdateRequestVO.getEntryTermsId());
        merchantOrgInfo.setBusinessStatus(merchantOrgBaseInfoUpdateRequestVO.getBusinessStatus());
        merchantOrgInfoMapper.updateBusinessStatusMerchantInfo(merchantOrgInfo);
        // 移除商家缓存信息
        this.removeMerchantInfoCache(merchantOrgBaseInfoUpdateRequestVO.getId());
    }

    @Override
    public PageResult<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO merchantOrgInDTO) {
        // An itemsPerPage of 0 defaults to 10; currentPage is not defaulted here, unlike in
        // queryAuthAllCustomer.
        if (merchantOrgInDTO.getItemsPerPage() == 0) {
            merchantOrgInDTO.setItemsPerPage(10);
        }
        // Rows are counted first, and the list query runs only when the total is positive;
        // otherwise the page holds an empty list.
        Integer total = merchantOrgInfoMapper.queryMerchantOrgInfoCount(merchantOrgInDTO);
        List<MerchantOrgOutDTO> list = new ArrayList<>();
        if (total > 0) {
            list = merchantOrgInfoMapper.queryMerchantOrgInfo(merchantOrgInDTO);

        }
        PageResult<MerchantOrgOutDTO> pageResult = new PageResult<>();
        pageResult.setTotal(total);
        pageResult.setListObj(list);
        return pageResult;
    }

    @Override
    public PageResult<CustomerOutDTO> queryPlatformAuthCustomerPage(AuthMerchantCustomerInDTO inDTO) {
        MerchantCustomerInDTO merchantCustomerInDTO = new MerchantCustomerInDTO();
        List<String> inMerchantCodes=new ArrayList<>();
        List<Long> authMerchantIds = inDTO.getAuthMerchantIds();
        // With no authorised merchants, an empty page with total 0 is returned before any query
        // runs.
        if (authMerchantIds.isEmpty()){
            PageResult<CustomerOutDTO> result = new PageResult<>();
            result.setTotal(0);
            result.setListObj(Collections.emptyList());
            return result;
        }
        List<Long> inMerchantIds = new ArrayList<>();
        // The ids and codes of the requested merchants are collected separately, and null values
        // are skipped.
        if(null!=inDTO.getMerchants() && inDTO.getMerchants().size()>0){
            inDTO.getMerchants().forEach(item->{
                if(null != item.getMerchantId()){
                    inMerchantIds.add(item.getMerchantId());
                }
                if(null != item.getMerchantCode()){
                    inMerchantCodes.add(item.getMerchantCode());
                }
            });
        }
        // retainAll changes the request's own authMerchantIds list in place, keeping only ids that
        // were also requested. For example, authorised [1,2,3] and requested [2,5] leave [2].
        // Merchant codes are not intersected.
        if(inMerchantIds.size()>0){
            authMerchantIds.retainAll(inMerchantIds);
        }
        // This can only be reached when merchant ids were requested and none of them is
        // authorised, because an empty authorised list returned earlier; it throws "010063".
        if(authMerchantIds.size()==0){
            throw OdyExceptionFactory.businessException("010063");
        }
        merchantCustomerInDTO.setMerchantCodes(inMerchantCodes);
        merchantCustomerInDTO.setMerchantIds(authMerchantIds);
        merchantCustomerInDTO.setCustomerInDTO(inDTO.getCustomerInDTO());
        // The company comes from SystemContext, not from the request.
        merchantCustomerInDTO.setCompanyId(SystemContext.getCompanyId());
        merchantCustomerInDTO.setCurrentPage(inDTO.getCurrentPage());
        merchantCustomerInDTO.setItemsPerPage(inDTO.getItemsPerPage());
        if (CollectionUtils.isNotEmpty(inDTO.getCustomerTypeList())) {
            merchantCustomerInDTO.setCustomerTypeList(inDTO.getCustomerTypeList());
        }
        CustomerInDTO customerInDTO = inDTO.getCustomerInDTO();
        // With no customer type, the type list is replaced by AUTH_CUSTOMER_STRING_TYPES, which
        // overrides any list copied at 279, and orgType stays unset.
        if (null == customerInDTO || (StringUtils.isBlank(inDTO.getCustomerInDTO().getCustomerType()))) {
            // 若客户类型为空携带默认值
            merchantCustomerInDTO.setCustomerTypeList(ConstantMerchant.AUTH_CUSTOMER_STRING_TYPES);
            return queryAuthAllCustomer(merchantCustomerInDTO);
        }
        // At this point customerType is non-blank; it is parsed as an int into orgType, so a
        // non-numeric value throws NumberFormatException.
        String customerType = inDTO.getCustomerInDTO().getCustomerType();
        if (customerType != null) {
            merchantCustomerInDTO.setOrgType(Integer.parseInt(customerType));
        }
        return queryAuthAllCustomer(merchantCustomerInDTO);
    }

    @Override
    public MerchantOrgAuthOutDTO queryDefaultMerchant() {
        // The default merchant is looked up for the company held in SystemContext.
        return merchantOrgInfoMapper.queryDefaultMerchant(SystemContext.getCompanyId());
    }

    // 查询授权商家下所有客户
    private PageResult<CustomerOutDTO> queryAuthAllCustomer(MerchantCustomerInDTO inDTO) {
        // Pages of 0 are defaulted to currentPage 1 and itemsPerPage 10 on the passed DTO itself,
        // then the rows are counted and listed only when the count is positive.
        PageResult<CustomerOutDTO> pageResult = new PageResult<>();
        if (inDTO.getCurrentPage() == 0) {
            inDTO.setCurrentPage(1);
        }
        if (inDTO.getItemsPerPage() == 0) {
            inDTO.setItemsPerPage(10);
        }
        int total = merchantOrgInfoMapper.queryAuthCustomerCount(inDTO);
        pageResult.setTotal(total);
        if (total > 0) {
            List<CustomerOutDTO> list = merchantOrgInfoMapper.queryAuthCustomerList(inDTO);
            pageResult.setListObj(list);
        } else {
            pageResult.setListObj(Collections.emptyList());
        }
        return pageResult;
    }

    /**
     * 移除商家信息缓存
     *
     * @param merchantId
     */
    private void removeMerchantInfoCache(Long merchantId) {
        // Deletes the merchantId field from the "MerchantInfo_" hash, so the next read has to
        // reload that merchant.
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        generalCache.hDel("MerchantInfo_", merchantId);
    }
}

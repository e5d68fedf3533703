/*
 * Reads and maintains merchant organisation records across the merchant, store, organisation,
 * department and enterprise tables. Read methods go through MerchantOrgInfoMapper and may fill in
 * department and enterprise names on the result. Several write methods update the merchant row and
 * its related rows in a fixed order, then call removeMerchantInfoCache, which deletes the
 * merchant's cache entry and the cache entries of every store under it. Turning prescriptions off
 * for a merchant also turns them off for its stores and sends an off-shelf request through SoaSdk.
 * Other methods change merchant, store and channel status in one call, and page through customers
 * limited to the merchants the caller is authorised for.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.generalcache.GeneralCacheBuilder;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.business.client.PharmacyExternalApi;
import com.calvatro.user.business.common.utils.RedisUtil;
import com.calvatro.user.business.dao.MerchantOrgInfoMapper;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.dao.OrgChannelMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.RegisterMerchantMapper;
import com.calvatro.user.business.dao.StoreMapper;
import com.calvatro.user.business.manage.DepartmentService;
import com.calvatro.user.business.manage.MerchantEnterpriseInfoManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.model.datacenter.BaseResponse;
import com.calvatro.user.business.model.datacenter.DataCenterPharmacyErrorCode;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyApplyReq;
import com.calvatro.user.business.model.datacenter.UpdatePharmacyApplyResp;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.dto.AuthMerchantCustomerInDTO;
import com.calvatro.user.model.dto.CustomerInDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.MerchantCustomerInDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.vo.AreaVo;
import com.calvatro.user.model.vo.MerchantOrgBaeInfoAddRequestVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateResultVO;
import com.calvatro.user.model.vo.MerchantOrgGpsInfoRequestVO;
import com.calvatro.user.model.vo.MerchantOrgGpsInfoResultVO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.RegisterMerchantApplySyncLogVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyVo;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.MerchantAndStoreStatusUpdateRequest;
import ody.soa.merchant.response.MerchantGetInfoByCodeResponse;
import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.product.request.ProductUndercarriageRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Holds no mutable state of its own; every field is an injected collaborator, so calls do not
 * depend on each other's order except through the database and the general cache.
 */
@Service
public class MerchantOrgInfoManageImpl implements MerchantOrgInfoManage {
    protected Logger logger = LoggerFactory.getLogger(this.getClass());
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
    @Autowired
    private MiscMapper miscMapper;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private OrgChannelMapper orgChannelMapper;
    @Autowired
    private RegisterMerchantMapper registerMerchantMapper;
    @Resource
    private PharmacyExternalApi pharmacyExternalApi;
    @Resource
    private OrgCertificateMapper orgCertificateMapper;

    @Override
    public MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId) {
        // A missing base record makes the whole method return null, and neither the department nor
        // the enterprise lookup runs.
        MerchantOrgBaseInfoResultVO merchantOrgBaseInfo = merchantOrgInfoMapper.queryMerchantOrgBaseInfoByOrgId(orgId);
        if (null == merchantOrgBaseInfo) {
            return null;
        }
        //所属部门
        UDepartmentVO department = departmentService.get(new Q(new String[]{"name"}).eq("entityId", merchantOrgBaseInfo.getId()));
        if (department != null)
            merchantOrgBaseInfo.setDepartmentName(department.getName());

        //所属企业
        if (merchantOrgBaseInfo.getEnterpriseId() != null) {
            // The enterprise name is set only when an organisation row has this enterprise id and
            // is also of ENTERPRISE type; a row of any other type is ignored.
            OrgInfoPO orgInfoPO = orgInfoMapper.get(new Q(new String[]{"id", "orgName", "orgCode"}).eq("id", merchantOrgBaseInfo.getEnterpriseId()).eq("orgType", DepartmentTypeEnum.ENTERPRISE.getValue()));
            if (orgInfoPO != null)
                merchantOrgBaseInfo.setEnterpriseName(orgInfoPO.getOrgName());
        }
        return merchantOrgBaseInfo;
    }

    @Override
    public MerchantOrgGpsInfoResultVO queryMerchantGpsInfoByOrgId(Long orgId) {
        // Never returns null: when no merchant row has this orgId the result is an empty VO with
        // null latitude and longitude.
        MerchantOrgInfoPO po = merchantOrgInfoMapper.get(new Q(new String[]{"longitude", "latitude"}).eq("orgId", orgId));
        MerchantOrgGpsInfoResultVO vo = new MerchantOrgGpsInfoResultVO();
        if (po != null) {
            vo.setLatitude(po.getLatitude());
            vo.setLongitude(po.getLongitude());
        }
        return vo;
    }

    @Override
    public void updateMerchantOrgGpsInfoById(MerchantOrgGpsInfoRequestVO merchantOrgGpsInfoRequestVO) {
        MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
        // copyProperties may fill more fields, but the update below writes only longitude and
        // latitude, so other copied values are not saved.
        BeanUtils.copyProperties(merchantOrgGpsInfoRequestVO, merchantOrgInfo);
        // The update is keyed on orgId, so the request's id is treated as the merchant's org id
        // here and is also the key whose cache entries are cleared afterwards.
        merchantOrgInfo.setOrgId(merchantOrgGpsInfoRequestVO.getId());
        merchantOrgInfoMapper.update(new UpdateParam(merchantOrgInfo).withUpdateFields("longitude", "latitude").eqField("orgId"));
        removeMerchantInfoCache(merchantOrgGpsInfoRequestVO.getId());
    }

    @Override
    public MerchantOrgBaseInfoResultVO queryControlSet(Long orgId) {
        return merchantOrgInfoMapper.queryMerchantAllowPrescriptionByOrgId(orgId);
    }

    @Override
    public void saveControlSetWithTx(MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO) {
        //如果关闭门店允许开具处方，需要将对应门店的处方服务下架
        if (baseInfoUpdateRequestVO.getAllowPrescription().compareTo(0) == 0) {
            // Only this merchant's stores that currently allow prescriptions are selected, so
            // stores already at 0 are neither rewritten nor sent in the off-shelf request.
            List<StoreOrgInfoPO> storeOrgInfoList = storeMapper.list(new Q().selects("orgId", "allowPrescription").eq("merchantId", baseInfoUpdateRequestVO.getOrgId()).eq("allowPrescription", 1));
            if (!storeOrgInfoList.isEmpty()) {
                //商家关闭处方服务后清除处方终端编码
                orgInfoMapper.clearPrescriptionOrgCodeByMerchantOrgId(baseInfoUpdateRequestVO.getOrgId());
                storeOrgInfoList.stream().forEach(storeOrgInfoPO -> {
                    storeOrgInfoPO.setAllowPrescription(0);
                    storeOrgInfoPO.setEPrescriptionService(0);
                });
                // Both store flags are set to 0 in memory first and then written in one batch
                // keyed on each store's orgId, so only those two columns change.
                storeMapper.batchUpdate(new BatchUpdateParam(storeOrgInfoList).withUpdateFields("ePrescriptionService", "allowPrescription").eqField("orgId"));

                //下架处方商品并发送通知
                ProductUndercarriageRequest undercarriageRequest = new ProductUndercarriageRequest();
                undercarriageRequest.setStoreIds(storeOrgInfoList.stream().map(StoreOrgInfoPO::getOrgId).collect(Collectors.toList()));
                // The store ids collected for the off-shelf request also select the organisation
                // rows that supply each store's name and code for the notification.
                List<OrgInfoPO> orgInfoPOList = orgInfoMapper.list(new Q().selects("id", "orgCode", "orgName").in("id", undercarriageRequest.getStoreIds()));
                // The merchant row is read once for its contact email, and that single address is
                // placed in every store's entry.
                MerchantOrgInfoPO merchantOrgInfoPO = merchantOrgInfoMapper.getForEntity(new EQ(MerchantOrgInfoPO.class).selects("orgId", "contactEmail").eq("orgId", baseInfoUpdateRequestVO.getOrgId()));
                Map<Long, Map<String, String>> emailContentMap = new HashMap<Long, Map<String, String>>();
                Map<String, String> contentMap = null;
                for (OrgInfoPO orgInfoPO : orgInfoPOList) {
                    contentMap = new HashMap<String, String>();
                    contentMap.put("orgName", orgInfoPO.getOrgName());
                    contentMap.put("orgCode", orgInfoPO.getOrgCode());
                    contentMap.put("email", merchantOrgInfoPO.getContactEmail());
                    // emailContentMap is keyed by store org id; for example, stores 11 and 12 give
                    // two entries, each holding that store's orgName and orgCode and the same
                    // merchant email.
                    emailContentMap.put(orgInfoPO.getId(), contentMap);
                }
                undercarriageRequest.setEmailContentMap(emailContentMap);
                SoaSdk.invoke(undercarriageRequest);
            }
        }

        // The merchant's own flag is written last, whatever its value, and only the
        // allowPrescription column is updated, keyed on orgId.
        MerchantOrgInfoPO merchantOrgInfoPO = new MerchantOrgInfoPO();
        merchantOrgInfoPO.setOrgId(baseInfoUpdateRequestVO.getOrgId());
        merchantOrgInfoPO.setAllowPrescription(baseInfoUpdateRequestVO.getAllowPrescription());
        merchantOrgInfoMapper.update(new UpdateParam(merchantOrgInfoPO).withUpdateFields("allowPrescription").eqField("orgId"));
    }

    @Override
    public List<MerchantGetOrgInfoByCodeResponse> queryOrgInfoByCode(List<String> codeList) {
        List<MerchantGetOrgInfoByCodeResponse> merchantOrgInfoList = merchantOrgInfoMapper.queryOrgInfoByCode(codeList);
        return merchantOrgInfoList;
    }

    @Override
    public List<MerchantGetInfoByCodeResponse> queryMerchantInfoByCode(List<String> codeList) {
        List<MerchantGetInfoByCodeResponse> merchantInfoList = merchantOrgInfoMapper.queryMerchantInfoByCode(codeList);
        return merchantInfoList;
    }

    @Override
    public long addMerchantOrgBaseInfoWithTx(MerchantOrgBaeInfoAddRequestVO merchantOrgBaseInfoAddRequestVO) {
        //1 验证orgname是否重复 orgcode是否重复
        OrgInfoVO oiv = new OrgInfoVO();
        // Only the name and company id are sent to the repeat check, so a match means another
        // organisation in the same company already uses this name.
        oiv.setOrgName(merchantOrgBaseInfoAddRequestVO.getOrgName());
        oiv.setCompanyId(merchantOrgBaseInfoAddRequestVO.getCompanyId());
        List<OrgInfoVO> orgInfoVoList = orgInfoMapper.queryCodeOrNameIsRepeat(oiv);
        // Returns 0 without inserting anything when any matching row exists, so 0 marks a rejected
        // duplicate rather than a new id.
        if (orgInfoVoList.size() > 0) {
            //商家名称和商家代码重复
            return 0;
        }
        //2添加到数据库
        MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
        merchantOrgInfo.setOrgId(merchantOrgBaseInfoAddRequestVO.getOrgId());
        merchantOrgInfo.setPriceStrategy(merchantOrgBaseInfoAddRequestVO.getPriceStrategy());
        merchantOrgInfo.setAuditStatus(merchantOrgBaseInfoAddRequestVO.getAuditStatus());
        merchantOrgInfo.setBusinessPeriodBegin(merchantOrgBaseInfoAddRequestVO.getBusinessPeriodBegin());
        merchantOrgInfo.setBusinessPeriodEnd(merchantOrgBaseInfoAddRequestVO.getBusinessPeriodEnd());
        merchantOrgInfo.setRegisteredDeposit(merchantOrgBaseInfoAddRequestVO.getRegisteredDeposit());
        merchantOrgInfo.setAccountingUnitId(merchantOrgBaseInfoAddRequestVO.getAccountingUnitId());
        // A null entry-terms id is stored as the string "0" rather than left empty.
        merchantOrgInfo.setEntryTermsId(null == merchantOrgBaseInfoAddRequestVO.getEntryTermsId() ? "0" : merchantOrgBaseInfoAddRequestVO.getEntryTermsId());
        merchantOrgInfoMapper.addMerchantOrgInfo(merchantOrgInfo);

        //3 增加所属企业
        MerchantOrgBaseInfoUpdateRequestVO merchantEnterpriseInfo = new MerchantOrgBaseInfoUpdateRequestVO();
        BeanUtils.copyProperties(merchantOrgBaseInfoAddRequestVO, merchantEnterpriseInfo);
        // The enterprise link is added by copying the add request into an update VO, so the
        // enterprise fields must already be on the add request.
        merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(merchantEnterpriseInfo);
        // This method never sets the id itself, so the returned value is whatever
        // addMerchantOrgInfo leaves on the object.
        return merchantOrgInfo.getId();
    }

    @Override
    public void updateMerchantOrgBaseInfoByIdWithTx(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
        String orgName = requestVO.getOrgName();
        // The name check is skipped when the name is blank or when systemSource is set; in those
        // cases a repeated name is not rejected here.
        if (StringUtils.isNotBlank(orgName) && StringUtils.isBlank(requestVO.getSystemSource())) {
            //1 验证orgname是否重复 orgcode是否重复
            OrgInfoVO oiv = new OrgInfoVO();
            oiv.setOrgName(orgName);
            // Unlike the add path, the record's own id and org type go to the repeat check along
            // with the name and company id.
            oiv.setId(requestVO.getId());
            oiv.setCompanyId(requestVO.getCompanyId());
            oiv.setOrgType(requestVO.getOrgType());
            List<OrgInfoVO> orgInfoVoList = orgInfoMapper.queryCodeOrNameIsRepeat(oiv);
            if (orgInfoVoList.size() > 0) {
                //商家名称和商家代码重复
                throw OdyExceptionFactory.businessException("010035");
            }
        }
        RegisterMerchantApplyVo registerMerchantApplyVo = new RegisterMerchantApplyVo();
        registerMerchantApplyVo.setOrgId(requestVO.getOrgId());
        registerMerchantApplyVo.setCompanyId(2915L);
        // Any row returned for this orgId stops the update with business error 010205 before
        // anything is written.
        List<RegisterMerchantApplyVo> registerMerchantApplyVoList = registerMerchantMapper.queryApplyInfoIsRepeatForUpdate(registerMerchantApplyVo);
        if (registerMerchantApplyVoList.size() > 0) {
            throw OdyExceptionFactory.businessException("010205");
        }
        //再更新区域 省市区信息
        this.fillAddressCodeName(requestVO);

        //2修改对应的商家基本信息
        merchantOrgInfoMapper.updateMerchantOrgInfo(requestVO);
        // When skipNullField is false, a second mapper update runs after the first; when it is
        // true, only the first update runs.
        if (!requestVO.isSkipNullField()) {
            merchantOrgInfoMapper.updateMerchantOrgInfoNullField(requestVO);
        }

        //3修改组织机构表
        OrgInfoPO orgInfo = new OrgInfoPO();
        // The organisation row is keyed by the request's orgId, not its id, and receives the name,
        // third-party code and contact information.
        orgInfo.setId(requestVO.getOrgId());
        orgInfo.setOrgName(requestVO.getOrgName());
        orgInfo.setThirdOrgCode(requestVO.getThirdOrgCode());
        orgInfo.setContactInformation(requestVO.getContactInformation());
        orgInfoMapper.updateOrgInfo(orgInfo);
        //4修改部门
        departmentService.updateNameByOrgName(orgInfo.getId(), orgName);
        //5修改所属企业
        if (merchantEnterpriseInfoManage.countMerchantEnterpriseInfoByOrgId(requestVO)) {
            merchantEnterpriseInfoManage.updateMerchantEnterpriseInfoWithTx(requestVO);
        } else {
            merchantEnterpriseInfoManage.addMerchantEnterpriseInfoWithTx(requestVO);
        }
        //6清除商家缓存
        removeMerchantInfoCache(requestVO.getOrgId());
    }


    /**
     * Sends the edited merchant details to pharmacyExternalApi, logs the exchange, and on success
     * records an application row holding both the new values and a JSON snapshot of the pre-edit
     * merchantInfoVO.
     */
    private void updateToZsj(MerchantOrgBaseInfoUpdateRequestVO requestVO, MerchantOrgBaseInfoResultVO merchantInfoVO) {
        UpdatePharmacyApplyReq updatePharmacyApplyReq = new UpdatePharmacyApplyReq();
        // The code sent is the existing record's main data id, while the descriptive fields come
        // from the request.
        updatePharmacyApplyReq.setCode(merchantInfoVO.getMainDataId());//主数据Id
        updatePharmacyApplyReq.setName(requestVO.getOrgName());
        updatePharmacyApplyReq.setPharmacyType(String.valueOf(requestVO.getMainPartType()));
        updatePharmacyApplyReq.setAddress(requestVO.getContactDetailAddress());
        // String.valueOf turns a null longitude or latitude into the text "null" rather than
        // leaving the field empty.
        updatePharmacyApplyReq.setLongitude(String.valueOf(requestVO.getLongitude()));//经度
        updatePharmacyApplyReq.setLatitude(String.valueOf(requestVO.getLatitude()));//纬度
        updatePharmacyApplyReq.setScope(requestVO.getBusinessScope());//经营范围
        updatePharmacyApplyReq.setProvinceCode(requestVO.getContactProvinceCode());//省code
        updatePharmacyApplyReq.setCityCode(requestVO.getContactCityCode());//市code
        updatePharmacyApplyReq.setDistrictCode(requestVO.getContactRegionCode());//区code
        updatePharmacyApplyReq.setHealthcareFlag(requestVO.getMedicalInsuranceStatus());
        updatePharmacyApplyReq.setHealthcareCode(requestVO.getMedicalInsuranceCode());
        updatePharmacyApplyReq.setPhone(requestVO.getContactInformation());//联系人电话
        updatePharmacyApplyReq.setContactPhone(requestVO.getMobileNo());
        updatePharmacyApplyReq.setContact(requestVO.getContactName());//联系人姓名
        // A set is used so equal codes produce one lookup key; empty codes are skipped both here
        // and when names are set below.
        Set<Integer> codes = new HashSet<>();
        if (StringUtils.isNotEmpty(requestVO.getContactProvinceCode()))
            codes.add(Integer.parseInt(requestVO.getContactProvinceCode()));
        if (StringUtils.isNotEmpty(requestVO.getContactCityCode()))
            codes.add(Integer.parseInt(requestVO.getContactCityCode()));
        if (StringUtils.isNotEmpty(requestVO.getContactRegionCode()))
            codes.add(Integer.parseInt(requestVO.getContactRegionCode()));
        // One mapper call resolves all area codes at once, and the map it returns is keyed by the
        // integer code.
        Map<Integer, AreaVo> countyAreaVos = miscMapper.queryAreaMapByCode(codes);

        if (StringUtils.isNotEmpty(requestVO.getContactProvinceCode()))
            updatePharmacyApplyReq.setProvince(countyAreaVos.get(Integer.parseInt(requestVO.getContactProvinceCode())).getName());//省
        if (StringUtils.isNotEmpty(requestVO.getContactCityCode()))
            updatePharmacyApplyReq.setCity(countyAreaVos.get(Integer.parseInt(requestVO.getContactCityCode())).getName());//市
        if (StringUtils.isNotEmpty(requestVO.getContactRegionCode()))
            updatePharmacyApplyReq.setDistrict(countyAreaVos.get(Integer.parseInt(requestVO.getContactRegionCode())).getName());//区

        // The sync log is written before the response code is checked, so rejected requests are
        // also recorded with their request and response JSON.
        BaseResponse<UpdatePharmacyApplyResp> response = pharmacyExternalApi.updatePharmacyApply(updatePharmacyApplyReq);
        //写入同步数据
        RegisterMerchantApplySyncLogVo registerMerchantApplySyncLogVo = new RegisterMerchantApplySyncLogVo();
        registerMerchantApplySyncLogVo.setRequestUrl("data-center-service.updatePharmacyApply");
        registerMerchantApplySyncLogVo.setRequestData(JSON.toJSONString(updatePharmacyApplyReq));
        registerMerchantApplySyncLogVo.setResponseData(JSON.toJSONString(response));
        registerMerchantApplySyncLogVo.setCreateUsername("system");
        registerMerchantApplySyncLogVo.setUpdateUsername("system");
        registerMerchantMapper.saveMerchantApplySyncLog(registerMerchantApplySyncLogVo);

        // Success is the exact string "200"; any other code is logged and raised as error 150000,
        // with the message taken from DataCenterPharmacyErrorCode or the default text when the
        // code is not listed.
        if (!"200".equals(response.getCode())) {
            logger.info("商家申报主数据失败,返回编码为{},返回结果为:{}", response.getCode(), JSONObject.toJSONString(response));
            throw OdyExceptionFactory.businessException("150000", DataCenterPharmacyErrorCode.errorCodeMap.getOrDefault(response.getCode(), "商家申报主数据异常"));
        }
        //向mp_merchant_info_apply申报表中添加记录
        RegisterMerchantApplyVo registerMerchantApplyVo = new RegisterMerchantApplyVo();
        // dataSource is copied only when it is not blank, and it must then be numeric because it
        // is parsed as an int.
        if (StringUtils.isNotBlank(merchantInfoVO.getDataSource()))
            registerMerchantApplyVo.setDataSource(Integer.parseInt(merchantInfoVO.getDataSource()));
        //orgId
        registerMerchantApplyVo.setOrgId(merchantInfoVO.getOrgId());
        registerMerchantApplyVo.setEnterpriseId(merchantInfoVO.getEnterpriseId());
        registerMerchantApplyVo.setMerchantType(merchantInfoVO.getMerchantType());
        registerMerchantApplyVo.setOrgCode(merchantInfoVO.getOrgCode());
        //向主数据申报商家基本信息中没有主数据Id，主数据会回传过来，这是信息查询回传中的主数据Id
        registerMerchantApplyVo.setMainDataId(merchantInfoVO.getMainDataId());
        registerMerchantApplyVo.setBusinessScope(requestVO.getBusinessScope());
        // These three parses need every area code to be present and numeric; an empty or
        // non-numeric code throws NumberFormatException even though the request-building above
        // allows empty codes.
        registerMerchantApplyVo.setContactProvinceCode(Long.parseLong(requestVO.getContactProvinceCode()));
        registerMerchantApplyVo.setContactCityCode(Long.parseLong(requestVO.getContactCityCode()));
        registerMerchantApplyVo.setContactRegionCode(Long.parseLong(requestVO.getContactRegionCode()));
        registerMerchantApplyVo.setContactInformation(requestVO.getContactInformation());
        registerMerchantApplyVo.setContactName(requestVO.getContactName());
        registerMerchantApplyVo.setContactMobileNo(requestVO.getMobileNo());
        registerMerchantApplyVo.setContactDetailAddress(requestVO.getContactDetailAddress());
        registerMerchantApplyVo.setMedicalInsuranceStatus(requestVO.getMedicalInsuranceStatus());
        registerMerchantApplyVo.setMedicalInsuranceCode(requestVO.getMedicalInsuranceCode());
        registerMerchantApplyVo.setLongitude(requestVO.getLongitude());
        registerMerchantApplyVo.setLatitude(requestVO.getLatitude());
        registerMerchantApplyVo.setMainPartType(requestVO.getMainPartType());
        registerMerchantApplyVo.setOrgName(requestVO.getOrgName());
        registerMerchantApplyVo.setMerchantOrgType(requestVO.getMerchantOrgType());
        registerMerchantApplyVo.setCreateUserid(requestVO.getCreateUserid());
        registerMerchantApplyVo.setCreateUsername(requestVO.getCreateUsername());
        // The application row is written with apply type 2 and apply status 1.
        registerMerchantApplyVo.setApplyType(2);
        registerMerchantApplyVo.setApplyStatus(1);
        //拼接编辑前的商家信息对象
        registerMerchantApplyVo.setPreMerchantInfoObj(JSON.toJSONString(merchantInfoVO));
        //证件相关的备案信息
        List<MerchantOrgCertificateResultVO> orgCertificateList = orgCertificateMapper.queryOrgCertificateByOrgId(merchantInfoVO.getOrgId());
        // Only business licence and drug business licence certificates are copied; if several
        // certificates share a type, the last one in the list wins.
        for (MerchantOrgCertificateResultVO merchantOrgCertificateResultVO : orgCertificateList) {
            if (merchantOrgCertificateResultVO.getCertificateType().equals(CertificateTypeEnum.BUSINESS_LICENCE.getValue()))
                registerMerchantApplyVo.setBusinessCertificateNo(merchantOrgCertificateResultVO.getCertificateNo());
            if (merchantOrgCertificateResultVO.getCertificateType().equals(CertificateTypeEnum.DRUG_BUSINESS_LICENCE.getValue()))
                registerMerchantApplyVo.setDrugBusinessLicence(merchantOrgCertificateResultVO.getCertificateNo());
        }
        Long applyId = null;
        UpdatePharmacyApplyResp updatePharmacyApplyResp = response.getData();
        // The apply id is set only when the response carries data, so a successful response
        // without data saves the application row with no apply id.
        if (updatePharmacyApplyResp != null) {
            applyId = updatePharmacyApplyResp.getApplyId();//申报ID
            registerMerchantApplyVo.setApplyId(applyId);
        }

        registerMerchantMapper.saveAddMerchantApply(registerMerchantApplyVo);
    }


    /**
     * Returns the empty string for null and any other value unchanged.
     */
    private String null2String(String str) {
        if (null == str) {
            return "";
        }
        return str;
    }

    /**
     * Fills the contact province, city and region names on the request from their codes, and
     * leaves a name as it was when its code is blank or not found.
     */
    private void fillAddressCodeName(MerchantOrgBaseInfoUpdateRequestVO requestVO) {
        List<String> list = new ArrayList<String>();
        String contactProvinceCode = requestVO.getContactProvinceCode();
        String contactCityCode = requestVO.getContactCityCode();
        String contactRegionCode = requestVO.getContactRegionCode();
        list.add(contactProvinceCode);
        list.add(contactCityCode);
        list.add(contactRegionCode);
        // Blank codes are dropped before parsing, and the set merges repeats; non-numeric codes
        // throw NumberFormatException here. For example, province "310000", city "310100" and a
        // blank region give the set {310000, 310100}, and the region name is left untouched.
        Set<Integer> codes = list.stream().filter(StringUtils::isNotBlank).map(x -> Integer.valueOf(x)).collect(Collectors.toSet());
        // When all three codes are blank, the area lookup is not called and no names change.
        if (CollectionUtils.isNotEmpty(codes)) {
            Map<Integer, AreaVo> countyAreaVos = miscMapper.queryAreaMapByCode(codes);
            // Each name is set only when its code is present in the returned map, so an unknown
            // code keeps whatever name the request already had.
            if (StringUtils.isNotBlank(contactProvinceCode) && countyAreaVos.containsKey(Integer.parseInt(contactProvinceCode))) {
                requestVO.setContactProvinceName(countyAreaVos.get(Integer.parseInt(contactProvinceCode)).getName());
            }
            if (StringUtils.isNotBlank(contactCityCode) && countyAreaVos.containsKey(Integer.parseInt(contactCityCode))) {
                requestVO.setContactCityName(countyAreaVos.get(Integer.parseInt(contactCityCode)).getName());
            }
            if (StringUtils.isNotBlank(contactRegionCode) && countyAreaVos.containsKey(Integer.parseInt(contactRegionCode))) {
                requestVO.setContactRegionName(countyAreaVos.get(Integer.parseInt(contactRegionCode)).getName());
            }

        }
    }

    @Override
    public void updateBusinessStatusMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO) {
        MerchantOrgInfoPO merchantOrgInfo = new MerchantOrgInfoPO();
        // The row is matched by the request's id, and that same id is used below as the key for
        // clearing the merchant and store caches.
        merchantOrgInfo.setId(merchantOrgBaseInfoUpdateRequestVO.getId());
        //增加审核状态
        merchantOrgInfo.setAuditStatus(merchantOrgBaseInfoUpdateRequestVO.getAuditStatus());
        merchantOrgInfo.setBusinessPeriodBegin(merchantOrgBaseInfoUpdateRequestVO.getBusinessPeriodBegin());
        merchantOrgInfo.setBusinessPeriodEnd(merchantOrgBaseInfoUpdateRequestVO.getBusinessPeriodEnd());
        merchantOrgInfo.setRegisteredDeposit(merchantOrgBaseInfoUpdateRequestVO.getRegisteredDeposit());
        merchantOrgInfo.setAccountingUnitId(merchantOrgBaseInfoUpdateRequestVO.getAccountingUnitId());
        merchantOrgInfo.setOrgLevelCode(merchantOrgBaseInfoUpdateRequestVO.getOrgLevelCode());
        merchantOrgInfo.setEntryTermsId(merchantOrgBaseInfoUpdateRequestVO.getEntryTermsId());
        merchantOrgInfo.setBusinessStatus(merchantOrgBaseInfoUpdateRequestVO.getBusinessStatus());
        // The mapper decides which of the fields set above are written; this method only fills the
        // object and clears the cache afterwards.
        merchantOrgInfoMapper.updateBusinessStatusMerchantInfo(merchantOrgInfo);
        removeMerchantInfoCache(merchantOrgBaseInfoUpdateRequestVO.getId());
    }

    /**
     * 更新商家状态
     *
     * @param merchantOrgBaseInfoUpdateRequestVO 更新商家信息
     */
    @Override
    public void batchUpdateBusinessStatusRegisterMerchantInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO) {
        // Loads the merchants for the given ids, then keeps only those whose status differs from
        // the requested one, so merchants already at the target status are not rewritten.
        List<MerchantOrgInfoPO> merchantOrgInfoPOList = merchantOrgInfoMapper.listMerchantBusinessStatus(merchantOrgBaseInfoUpdateRequestVO.getIds());
        if (CollectionUtils.isNotEmpty(merchantOrgInfoPOList)) {
            List<MerchantOrgInfoPO> updateMerchantList = merchantOrgInfoPOList.stream().filter(t -> !t.getBusinessStatus().equals(merchantOrgBaseInfoUpdateRequestVO.getBusinessStatus())).collect(Collectors.toList());
            // The new status is set on each kept row in memory, and the batch update then writes
            // the rows keyed by id.
            updateMerchantList.forEach(item -> item.setBusinessStatus(merchantOrgBaseInfoUpdateRequestVO.getBusinessStatus()));
            merchantOrgInfoMapper.batchUpdate((new BatchUpdateParam(updateMerchantList, true)).eqField("id"));
        }
    }

    /**
     * 移除商家下的所有门店缓存
     *
     * @param merchantId
     */
    @Override
    public void removeStoreCacheByMerchantId(Long merchantId) {
        // A null merchant id, or a merchant with no stores, returns without touching the cache.
        if (merchantId == null) {
            return;
        }
        List<StoreOrgInfoPO> list = storeMapper.list(new Q(new String[]{"org_id", "id"}).eq("merchant_id", merchantId));
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        // Each store's org id is removed as a field from both cache hashes, so both hashes are
        // cleared by org id; stores with a null org id are skipped.
        generalCache.hDel("general_cache_merchant_store_", list.stream().map(StoreOrgInfoPO::getOrgId).filter(Objects::nonNull).collect(Collectors.toList()).toArray());
        generalCache.hDel("general_cache_merchant_store_id_", list.stream().map(StoreOrgInfoPO::getOrgId).filter(Objects::nonNull).collect(Collectors.toList()).toArray());
    }

    /**
     * 招商信息查询接口
     *
     * @param merchantOrgInDTO
     * @return
     */
    @Override
    public PageResult<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO merchantOrgInDTO) {
        // A page size of 0 becomes 10; the current page is passed on as it is.
        if (merchantOrgInDTO.getItemsPerPage() == 0) {
            merchantOrgInDTO.setItemsPerPage(10);
        }
        // The count runs first and the list query runs only when the count is positive, so an
        // empty match returns total 0 with an empty list and no second query.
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

    /**
     * 根据多参数查询对应商家授权的客户信息
     *
     * @param inDTO
     * @return
     */
    @Override
    public PageResult<CustomerOutDTO> queryPlatformAuthCustomerPage(AuthMerchantCustomerInDTO inDTO) {
        MerchantCustomerInDTO merchantCustomerInDTO = new MerchantCustomerInDTO();
        List<String> inMerchantCodes = new ArrayList<>();
        List<Long> authMerchantIds = inDTO.getAuthMerchantIds();

        // An empty authorised-merchant list returns an empty page with total 0 before any filter
        // is read or any query runs.
        if (authMerchantIds.isEmpty()) {
            PageResult<CustomerOutDTO> result = new PageResult<>();
            result.setTotal(0);
            result.setListObj(Collections.emptyList());
            return result;
        }

        List<Long> inMerchantIds = new ArrayList<>();
        // Merchant ids and codes from the filter are collected separately, and null ids or codes
        // are skipped.
        if (null != inDTO.getMerchants() && inDTO.getMerchants().size() > 0) {
            inDTO.getMerchants().forEach(item -> {
                if (null != item.getMerchantId()) {
                    inMerchantIds.add(item.getMerchantId());
                }
                if (null != item.getMerchantCode()) {
                    inMerchantCodes.add(item.getMerchantCode());
                }
            });
        }

        //将查询条件中的id和已有的商家id查询条件取交集
        if (inMerchantIds.size() > 0) {
            // Keeps only the authorised ids that also appear in the filter; for example,
            // authorised [1, 2, 3] and filter [2, 5] leave [2]. Without filter ids, every
            // authorised id stays.
            authMerchantIds.retainAll(inMerchantIds);
        }
        // An empty intersection means the caller asked only for merchants outside its
        // authorisation, which raises business error 010063 instead of returning an empty page.
        if (authMerchantIds.size() == 0) {
            throw OdyExceptionFactory.businessException("010063");
        }

        // Merchant codes from the filter are passed through as they are; only the ids are
        // intersected with the authorised list.
        merchantCustomerInDTO.setMerchantCodes(inMerchantCodes);
        merchantCustomerInDTO.setMerchantIds(authMerchantIds);
        merchantCustomerInDTO.setCustomerInDTO(inDTO.getCustomerInDTO());
        // The company id comes from SystemContext, not from the incoming DTO.
        merchantCustomerInDTO.setCompanyId(SystemContext.getCompanyId());
        merchantCustomerInDTO.setCurrentPage(inDTO.getCurrentPage());
        merchantCustomerInDTO.setItemsPerPage(inDTO.getItemsPerPage());
        if (CollectionUtils.isNotEmpty(inDTO.getCustomerTypeList())) {
            merchantCustomerInDTO.setCustomerTypeList(inDTO.getCustomerTypeList());
        }

        CustomerInDTO customerInDTO = inDTO.getCustomerInDTO();
        // With no customer filter or a blank customer type, the type list becomes
        // ConstantMerchant.AUTH_CUSTOMER_STRING_TYPES, which replaces any customerTypeList copied
        // from the request just above.
        if (null == customerInDTO || StringUtils.isBlank(inDTO.getCustomerInDTO().getCustomerType())) {
            merchantCustomerInDTO.setCustomerTypeList(ConstantMerchant.AUTH_CUSTOMER_STRING_TYPES);
            //如果没有查询客户类型那么返回会员、非注册用户和互联网医院用户信息
            return queryAuthAllCustomer(merchantCustomerInDTO);
        }
        String customerType = inDTO.getCustomerInDTO().getCustomerType();
        if (customerType != null)
            merchantCustomerInDTO.setOrgType(Integer.parseInt(customerType));
        return queryAuthAllCustomer(merchantCustomerInDTO);
    }

    /**
     * 查询默认商家
     * @return
     */
    @Override
    public MerchantOrgAuthOutDTO queryDefaultMerchant() {
        return merchantOrgInfoMapper.queryDefaultMerchant(SystemContext.getCompanyId());
    }


    /**
     * Defaults page 1 and page size 10 when either is 0, then counts matching customers and
     * fetches the page only when the count is positive.
     */
    private PageResult<CustomerOutDTO> queryAuthAllCustomer(MerchantCustomerInDTO inDTO) {
        PageResult<CustomerOutDTO> pageResult = new PageResult<>();
        if (inDTO.getCurrentPage() == 0) {
            inDTO.setCurrentPage(1);
        }
        if (inDTO.getItemsPerPage() == 0) {
            inDTO.setItemsPerPage(10);
        }

        //查询C端会员信息
        int total = merchantOrgInfoMapper.queryAuthCustomerCount(inDTO);
        pageResult.setTotal(total);

        if (total > 0) {
            List<CustomerOutDTO> list = merchantOrgInfoMapper.queryAuthCustomerList(inDTO);
            pageResult.setListObj(list);
        } else {
            // A zero count gives an empty list instead of null, so callers always receive a list.
            pageResult.setListObj(Collections.emptyList());
        }

        return pageResult;
    }


    //清理商家信息缓存
    private void removeMerchantInfoCache(Long merchantId) {
        // The merchant entry is removed from the Merchant_MerchantInfo_ hash using the given id,
        // and then every store entry under that merchant is removed as well.
        GeneralCacheBuilder generalCache = GeneralCacheBuilder.newBuilder();
        //通过id获取商家缓存
        generalCache.hDel("Merchant_MerchantInfo_", merchantId);

        removeStoreCacheByMerchantId(merchantId);
    }

    /**
     * 修改商家信息停用/启用状态，同步更新对应商家下的所有门店停用/启用状态
     *
     * @param merchantAndStoreStatusUpdateRequest
     * @return
     */
    @Override
    public Integer updateMerchantAndStoreStatus(MerchantAndStoreStatusUpdateRequest merchantAndStoreStatusUpdateRequest) {
        // Returns 0 without changing anything when no merchant ids or no status are given.
        Integer result = 0;
        if (CollectionUtils.isEmpty(merchantAndStoreStatusUpdateRequest.getMerchantIds()) || merchantAndStoreStatusUpdateRequest.getStatus() == null) {
            return result;
        }
        //更新商家表
        List<MerchantOrgInfoPO> merchantList = merchantOrgInfoMapper.list((new QueryParam().selects("id", "org_id").in("org_id", merchantAndStoreStatusUpdateRequest.getMerchantIds()).neq("business_status", merchantAndStoreStatusUpdateRequest.getStatus())));
        if (CollectionUtils.isNotEmpty(merchantList)) {
            // The result adds up what each updateField call returns for merchants and stores; for
            // example, 2 merchants and 5 stores updated give 7.
            result = result + merchantOrgInfoMapper.updateField(new UpdateFieldParam("business_status", merchantAndStoreStatusUpdateRequest.getStatus()).in("org_id", merchantList.stream().map(MerchantOrgInfoPO::getOrgId).collect(Collectors.toList())));
        }
        //更新门店表
        List<StoreOrgInfoPO> list = storeMapper.list((new QueryParam().selects("id", "org_id").in("merchant_id", merchantAndStoreStatusUpdateRequest.getMerchantIds()).neq("store_status", merchantAndStoreStatusUpdateRequest.getStatus())));
        if (CollectionUtils.isNotEmpty(list)) {
            result = result + storeMapper.updateField(new UpdateFieldParam("store_status", merchantAndStoreStatusUpdateRequest.getStatus()).in("org_id", list.stream().map(StoreOrgInfoPO::getOrgId).collect(Collectors.toList())));
        }
        //更新物流设置表
        orgChannelMapper.updateField(new UpdateFieldParam("status", merchantAndStoreStatusUpdateRequest.getStatus()).in("orgId", merchantAndStoreStatusUpdateRequest.getMerchantIds()));

        return result;
    }
}

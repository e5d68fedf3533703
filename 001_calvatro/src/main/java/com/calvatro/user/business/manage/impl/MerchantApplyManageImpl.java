/*
 * Registers a new merchant application by checking for duplicates, submitting a pharmacy
 * application to the external pharmacy API and saving the result. It first rejects a repeated
 * organisation code or name, a repeated application, or a business or drug licence number already
 * stored as a merchant certificate. Only after these checks pass does it take an org id from the
 * sequence service, send it as the source id, and resolve area names for the contact address.
 * Every remote call is written to the sync log before its response code is checked, so failed
 * calls are recorded too. The application row is stored only when the first remote result reports
 * success.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.dao.MiscMapper;
import com.calvatro.user.business.client.PharmacyExternalApi;
import com.calvatro.user.business.dao.OrgCertificateMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.dao.RegisterMerchantMapper;
import com.calvatro.user.business.manage.MerchantApplyManage;
import com.calvatro.user.business.model.datacenter.AddPharmacyApplyReq;
import com.calvatro.user.business.model.datacenter.AddPharmacyApplyResp;
import com.calvatro.user.business.model.datacenter.BaseResponse;
import com.calvatro.user.business.model.datacenter.DataCenterPharmacyErrorCode;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.po.OrgCertificatePO;
import com.calvatro.user.model.vo.AreaVo;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.RegisterMerchantApplySyncLogVo;
import com.calvatro.user.model.vo.RegisterMerchantApplyVo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 商家申报
 */
@Service
public class MerchantApplyManageImpl implements MerchantApplyManage {

    @Resource
    private RegisterMerchantMapper registerMerchantMapper;

    @Resource
    private OrgInfoMapper orgInfoMapper;

    @Resource
    private PharmacyExternalApi pharmacyExternalApi;

    @Resource
    private OrgCertificateMapper orgCertificateMapper;

    @Resource
    private MiscMapper miscMapper;

    /**
     * getClass() is evaluated at runtime, so a subclass logs under its own class name.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Returns the remote apply id when the response carries a result; returns null when the
     * application is rejected or the response has no data. Any duplicate or remote failure throws
     * instead.
     */
    @Override
    public Long saveAddMerchantApply(RegisterMerchantApplyVo vo) {
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setOrgCode(vo.getOrgCode());
        orgInfoVO.setOrgName(vo.getOrgName());
        orgInfoVO.setCompanyId(vo.getCompanyId());
        // The organisation check runs first, so nothing is allocated or sent while the code or
        // name is already taken within the company.
        List<OrgInfoVO> orgInfoVoList = orgInfoMapper.queryCodeOrNameIsRepeat(orgInfoVO);
        if(orgInfoVoList.size() > 0) {
            //编码或名称重复
            throw OdyExceptionFactory.businessException("010035");
        }
        // Only the name, both licence numbers and the company id go into this query; other fields
        // of the incoming vo are not part of the repeat test.
        RegisterMerchantApplyVo registerMerchantApplyVo = new RegisterMerchantApplyVo();
        registerMerchantApplyVo.setOrgName(vo.getOrgName());
        registerMerchantApplyVo.setBusinessCertificateNo(vo.getBusinessCertificateNo());
        registerMerchantApplyVo.setDrugBusinessLicence(vo.getDrugBusinessLicence());
        registerMerchantApplyVo.setCompanyId(vo.getCompanyId());
        List<RegisterMerchantApplyVo> registerMerchantApplyVoList = registerMerchantMapper.queryApplyInfoIsRepeatForAdd(registerMerchantApplyVo);
        if(registerMerchantApplyVoList.size() > 0) {
            //申报信息重复
            throw OdyExceptionFactory.businessException("010203");
        }
        OrgCertificatePO orgCertificatePO = new OrgCertificatePO();
        orgCertificatePO.setCertificateNo(registerMerchantApplyVo.getBusinessCertificateNo());
        orgCertificatePO.setCertificateType(CertificateTypeEnum.BUSINESS_LICENCE.getValue());
        // Certificate checks reuse the same error code as a repeated application, so the caller
        // cannot tell the three duplicate cases apart by code.
        List<OrgCertificatePO> businessLicenceList = orgCertificateMapper.queryMerchantCertificateList(orgCertificatePO);
        if(!businessLicenceList.isEmpty()){
            throw OdyExceptionFactory.businessException("010203");
        }
        OrgCertificatePO drugOrgCertificatePO = new OrgCertificatePO();
        drugOrgCertificatePO.setCertificateNo(registerMerchantApplyVo.getDrugBusinessLicence());
        drugOrgCertificatePO.setCertificateType(CertificateTypeEnum.DRUG_BUSINESS_LICENCE.getValue());
        List<OrgCertificatePO> drugBusinessLicenceList = orgCertificateMapper.queryMerchantCertificateList(drugOrgCertificatePO);
        if(!drugBusinessLicenceList.isEmpty()){
            throw OdyExceptionFactory.businessException("010203");
        }
        // The id is allocated before the remote call because it is sent as the source id and later
        // stored as orgId on the application.
        Long orgId = null ;
        try {
            orgId = SEQUtil.getUUID();
        } catch (Exception e) {
            e.printStackTrace();
            throw OdyExceptionFactory.businessException("000010");
        }

        AddPharmacyApplyReq addPharmacyApplyReq = new AddPharmacyApplyReq() ;
        AddPharmacyApplyReq.PharmacyApplyInfo pharmacyApplyInfo= new AddPharmacyApplyReq.PharmacyApplyInfo();
        pharmacyApplyInfo.setAddress(vo.getContactDetailAddress());
        // The province code goes straight through String.valueOf, while the city and district
        // codes call toString() first.
        pharmacyApplyInfo.setProvinceCode(String.valueOf(vo.getContactProvinceCode()));
        pharmacyApplyInfo.setCityCode(String.valueOf(vo.getContactCityCode().toString()));
        pharmacyApplyInfo.setDistrictCode(String.valueOf(vo.getContactRegionCode().toString()));
        pharmacyApplyInfo.setSourceId(String.valueOf(orgId));
        pharmacyApplyInfo.setName(vo.getOrgName());
        pharmacyApplyInfo.setPharmacyType(String.valueOf(vo.getMainPartType()));
        pharmacyApplyInfo.setLongitude(String.valueOf(vo.getLongitude()));
        pharmacyApplyInfo.setLatitude(String.valueOf(vo.getLatitude()));
        pharmacyApplyInfo.setScope(vo.getBusinessScope());
        pharmacyApplyInfo.setDrugLicenseNo(vo.getDrugBusinessLicence());
        pharmacyApplyInfo.setUniCode(vo.getBusinessCertificateNo());
        pharmacyApplyInfo.setHealthcareFlag(vo.getMedicalInsuranceStatus());
        pharmacyApplyInfo.setHealthcareCode(vo.getMedicalInsuranceCode());
        pharmacyApplyInfo.setPhone(vo.getContactInformation());
        pharmacyApplyInfo.setContactPhone(vo.getContactMobileNo());
        pharmacyApplyInfo.setContact(vo.getContactName());
        // A set is used so one query resolves all three names. If two codes are equal, the set
        // holds fewer entries but the lookups below still find them.
        Set<Integer> codes = new HashSet<>();
        codes.add(vo.getContactProvinceCode().intValue());
        codes.add(vo.getContactCityCode().intValue());
        codes.add(vo.getContactRegionCode().intValue());
        Map<Integer, AreaVo> countyAreaVos = miscMapper.queryAreaMapByCode(codes);
        // Lookups use the int value of each code, matching the Integer keys that were put in the
        // set.
        pharmacyApplyInfo.setProvince(countyAreaVos.get(vo.getContactProvinceCode().intValue()).getName());
        pharmacyApplyInfo.setCity(countyAreaVos.get(vo.getContactCityCode().intValue()).getName());
        pharmacyApplyInfo.setDistrict(countyAreaVos.get(vo.getContactRegionCode().intValue()).getName());
        // The request always carries a one-element list, which is why only index 0 of the result
        // list is read below.
        addPharmacyApplyReq.setPharmacyApplyList(Arrays.asList(pharmacyApplyInfo));
        BaseResponse<AddPharmacyApplyResp> response = pharmacyExternalApi.addPharmacyApply(addPharmacyApplyReq) ;

        //请求记录入库
        RegisterMerchantApplySyncLogVo registerMerchantApplySyncLogVo = new RegisterMerchantApplySyncLogVo();
        // The log is saved before the response code is checked, so rejected and failed calls are
        // recorded alongside successful ones.
        registerMerchantApplySyncLogVo.setRequestUrl("data-center-service.addPharmacyApply");
        registerMerchantApplySyncLogVo.setRequestData(JSON.toJSONString(addPharmacyApplyReq));
        registerMerchantApplySyncLogVo.setResponseData(JSON.toJSONString(response));
        registerMerchantApplySyncLogVo.setCreateUsername("system");
        registerMerchantApplySyncLogVo.setUpdateUsername("system");
        registerMerchantMapper.saveMerchantApplySyncLog(registerMerchantApplySyncLogVo);
        // For any code other than "200", the message is taken from DataCenterPharmacyErrorCode by
        // that code, falling back to the default text when the code is not in the map.
        if(!"200".equals(response.getCode())
        ) {
            logger.info("商家申报主数据失败,返回编码为{},返回结果为:{}", response.getCode(), JSONObject.toJSONString(response));
            throw OdyExceptionFactory.businessException("150000", DataCenterPharmacyErrorCode.errorCodeMap.getOrDefault(response.getCode(), "商家申报主数据异常"));
        }
        Long applyId = null;
        //调用成功，返回申报id，保存商家申报数据
        vo.setApplyType(1);
        vo.setDataSource(2);
        vo.setOrgId(orgId);
        AddPharmacyApplyResp addPharmacyApplyResp = response.getData();
        if(addPharmacyApplyResp!= null){
            AddPharmacyApplyResp.ApplyResult applyResult = addPharmacyApplyResp.getResultList().get(0);
            if (applyResult != null) {
                applyId = applyResult.getApplyId();
                //申报id
                vo.setApplyId(applyId);
                //申报失败，不保存
                if("-1".equals(applyResult.getCode())) {
                    vo.setApplyStatus(3);
                    // 驳回原因
                    vo.setRejectReason(applyResult.getMessage());
                    return null;
                } else if ("0".equals(applyResult.getCode()) || "1".equals(applyResult.getCode())) {
                    // 成功的同步
                    vo.setApplyStatus(1);
                    registerMerchantMapper.saveAddMerchantApply(vo);
                }
            }
        }
        // This is null when the response data or the first result is null, because applyId is
        // assigned only inside those checks.
        return applyId;
    }
}

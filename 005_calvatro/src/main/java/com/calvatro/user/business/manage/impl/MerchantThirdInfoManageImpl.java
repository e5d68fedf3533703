/*
 * Creates and updates merchant organisations from third-party input. addMerchantWithTx looks up an
 * organisation by third-party code and returns its id if one exists. Otherwise it builds an add
 * request, creates the organisation and writes the new id back into the input DTO. It then runs
 * the same three follow-up steps that updateMerchantWithTx runs: business status, base info, then
 * certificates. Both paths need the DTO's merchantId set before the private converters read it;
 * the converters also fill in defaults and shorten 12-character area codes.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.DepartmentMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.MerchantThirdInfoManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.MerchantThirdInfoInDTO;
import com.calvatro.user.model.enums.CertificateTypeEnum;
import com.calvatro.user.model.enums.PriceStrategyEnum;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.MerchantOrgCertificateAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoAddRequestVO;
import com.calvatro.user.model.vo.OrgInfoVO;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean whose collaborators are injected; orgInfoManage and orgInfoService are both
 * OrgInfoService references, the first used here for creation and the second for lookup by id.
 */
@Service
public class MerchantThirdInfoManageImpl implements MerchantThirdInfoManage {
    private static final Logger logger = LogUtils.getLogger(MerchantThirdInfoManageImpl.class);
    @Autowired
    private OrgInfoService orgInfoManage;
    @Autowired
    private MerchantOrgInfoManage merchantOrgInfoManage;
    @Autowired
    private MerchantOrgCertificateManage merchantOrgCertificateManage;
    @Autowired
    private MerchantOrgChannelManage merchantOrgChannelManage;
    @Autowired
    private OrgInfoService orgInfoService;
    @Autowired
    private DepartmentMapper departmentMapper;
    @Resource
    private OrgInfoMapper orgInfoMapper;
    /**
     * Returns the id of the merchant for the DTO's third-party code, creating a merchant only when
     * the lookup finds none. The input DTO is changed along the way: its merchantId is set, and so
     * are each certificate's orgId and, where a type is given, its certificateName.
     */
    @Override
    public Long addMerchantWithTx(MerchantThirdInfoInDTO merchantThirdInfoInDTO) {
        OrgInfoVO orgInfoVO = new OrgInfoVO();
        orgInfoVO.setThirdOrgCode(merchantThirdInfoInDTO.getThirdOrgCode());
        orgInfoVO.setOrgType("1");
        // Matches on thirdOrgCode together with orgType "1"; if several rows match, only the first
        // row's id is used.
        List<OrgInfoVO> orgInfoVOList = orgInfoMapper.queryOrgInfoList(orgInfoVO);
        if(CollectionUtils.isNotEmpty(orgInfoVOList)){
            logger.info("商家已经存在 商家名称：{}",merchantThirdInfoInDTO.getOrgName());
            // On this early return nothing in the existing merchant is changed, so the status,
            // base info and certificates in the DTO are ignored.
            return orgInfoVOList.get(0).getId();
        }

        OrgInfoAddRequestVO orgInfoAddRequestVO = this.convertToOrgInfoAddRequestVO(merchantThirdInfoInDTO);
        // addOrgInfoWithTx returns the new organisation's id, and every later step in this method
        // keys off it.
        long orgId = orgInfoManage.addOrgInfoWithTx(orgInfoAddRequestVO);
        // Must run before the two converters below, since both read getMerchantId for the record
        // id; without it the update requests would carry whatever id the caller passed, possibly
        // null.
        merchantThirdInfoInDTO.setMerchantId(orgId);
        //更新商家业务状态信息
        MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = getMerchantBaseInfo(merchantThirdInfoInDTO);
        merchantOrgInfoManage.updateBusinessStatusMerchantInfo(updateRequestVO);
        //更新商家基础信息
        MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO = this.convertToMerchantOrgBaseInfoUpdateRequestVO(merchantThirdInfoInDTO);
        merchantOrgInfoManage.updateMerchantOrgBaseInfoByIdWithTx(baseInfoUpdateRequestVO);
        //更新商家资质信息
        List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList = merchantThirdInfoInDTO.getOrgCertificateList();
        if (CollectionUtils.isNotEmpty(certificateAddRequestList)) {
            // Every certificate is bound to the new org id; one with a blank type keeps the name
            // it arrived with, otherwise the name comes from CertificateTypeEnum. A null or empty
            // list skips saving entirely.
            certificateAddRequestList.forEach(certificateAddRequest -> {
                certificateAddRequest.setOrgId(orgId);
                if(StringUtils.isNotBlank(certificateAddRequest.getCertificateType())){
                    certificateAddRequest.setCertificateName(CertificateTypeEnum.getCertificateNameByValue(certificateAddRequest.getCertificateType()).getContent());
                }
            });
            // Called once with the whole list, after every element has been filled in.
            merchantOrgCertificateManage.batchSaveMerchantOrgCertificate(certificateAddRequestList);
        }

        return orgId;
    }

    /**
     * Applies to an existing merchant the same three updates that end addMerchantWithTx. It throws
     * a business exception when merchantId is null, or when no organisation is found for it,
     * before any write happens.
     */
    @Override
    public void updateMerchantWithTx(MerchantThirdInfoInDTO merchantInfoInDTO) {
        if (null == merchantInfoInDTO.getMerchantId()) {
            throw OdyExceptionFactory.businessException("105028");
        }

        OrgInfoVO merchantOrgInfoVO = orgInfoService.getById(merchantInfoInDTO.getMerchantId());
        //校验商家是否存在
        if (null == merchantOrgInfoVO) {
            throw OdyExceptionFactory.businessException("160033");
        }
        //更新商家业务状态信息
        MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = getMerchantBaseInfo(merchantInfoInDTO);
        merchantOrgInfoManage.updateBusinessStatusMerchantInfo(updateRequestVO);
        //更新商家基础信息
        MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO = this.convertToMerchantOrgBaseInfoUpdateRequestVO(merchantInfoInDTO);
        merchantOrgInfoManage.updateMerchantOrgBaseInfoByIdWithTx(baseInfoUpdateRequestVO);
        //更新商家资质信息
        List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList = merchantInfoInDTO.getOrgCertificateList();
        if (CollectionUtils.isNotEmpty(certificateAddRequestList)) {
            certificateAddRequestList.forEach(certificateAddRequest -> {
                // Uses the caller-supplied merchantId, since no new organisation is created on
                // this path.
                certificateAddRequest.setOrgId(merchantInfoInDTO.getMerchantId());
                if(StringUtils.isNotBlank(certificateAddRequest.getCertificateType())){
                    certificateAddRequest.setCertificateName(CertificateTypeEnum.getCertificateNameByValue(certificateAddRequest.getCertificateType()).getContent());
                }
            });
            merchantOrgCertificateManage.batchSaveMerchantOrgCertificate(certificateAddRequestList);
        }
    }

    /**
     * 基本信息
     */
    private OrgInfoAddRequestVO convertToOrgInfoAddRequestVO(MerchantThirdInfoInDTO merchantThirdInfoInDTO) {
        OrgInfoAddRequestVO orgInfoAddRequestVO = new OrgInfoAddRequestVO();
        // The org code is the literal prefix, then today's date as yyyyMMdd, then
        // PassWordUtils.getRandomNum(6). Two merchants created on the same day therefore differ
        // only in that random part.
        String currentDayStr = DateUtils.getCurrentDayStr("yyyyMMdd");
        orgInfoAddRequestVO.setOrgCode("MDT" + currentDayStr + PassWordUtils.getRandomNum(6));
        orgInfoAddRequestVO.setOrgName(merchantThirdInfoInDTO.getOrgName());
        orgInfoAddRequestVO.setThirdOrgCode(merchantThirdInfoInDTO.getThirdOrgCode());
        // A blank or null merchantType falls back to "11".
        if (StringUtils.isNotBlank(merchantThirdInfoInDTO.getMerchantType())) {
            orgInfoAddRequestVO.setMerchantType(merchantThirdInfoInDTO.getMerchantType());
        } else {
            orgInfoAddRequestVO.setMerchantType("11");
        }
        orgInfoAddRequestVO.setDataSource(merchantThirdInfoInDTO.getSystemSource());
        //根据主体id 查询主体默认组织机构  默认是第一个
        if(merchantThirdInfoInDTO.getMainPartId()!=null){
            List<UDepartmentPO> list = departmentMapper.list(new QueryParam().eq("main_part_id", merchantThirdInfoInDTO.getMainPartId()).eq("level",1).eq("is_deleted", 0));
            if(CollectionUtils.isEmpty(list)){
                throw new OdyBusinessException("150000",new Object[]{"主体未找到组织架构"});
            }else{
                orgInfoAddRequestVO.setDepartmentId(list.get(0).getId());
            }
        }else{
            orgInfoAddRequestVO.setDepartmentId(1L);
        }

        //商家id 存在则赋值
        if (null != merchantThirdInfoInDTO.getMerchantId()) {
            orgInfoAddRequestVO.setMerchantId(merchantThirdInfoInDTO.getMerchantId());
        }
        orgInfoAddRequestVO.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
        orgInfoAddRequestVO.setPriceStrategy(PriceStrategyEnum.STORE.getValue());
        // This assignment comes after the one from getSystemSource, so the add request always
        // carries dataSource "1".
        orgInfoAddRequestVO.setDataSource("1");
        orgInfoAddRequestVO.setAuditStatus("0");//待提交
        orgInfoAddRequestVO.setBusinessStatus("-1");//待营业
        // A null status, or any value other than NOT_SET, SUPPORT or UN_SUPPORT, becomes NOT_SET.
        // The base-info converter applies the same rule, so both requests agree.
        if(merchantThirdInfoInDTO.getMedicalInsuranceStatus()==null){
            orgInfoAddRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
        }else{
            if(Arrays.asList(ConstantMerchant.medical_insurance_status.NOT_SET,ConstantMerchant.medical_insurance_status.SUPPORT, ConstantMerchant.medical_insurance_status.UN_SUPPORT).contains(merchantThirdInfoInDTO.getMedicalInsuranceStatus())){
                orgInfoAddRequestVO.setMedicalInsuranceStatus(merchantThirdInfoInDTO.getMedicalInsuranceStatus());
            }else{
                orgInfoAddRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
            }
        }
        return orgInfoAddRequestVO;
    }

    /**
     * 获取商家业务状态信息
     */
    private MerchantOrgBaseInfoUpdateRequestVO getMerchantBaseInfo(MerchantThirdInfoInDTO merchantThirdInfoInDTO) {
        // Carries only businessStatus and the merchant id; every other field stays unset.
        MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = new MerchantOrgBaseInfoUpdateRequestVO();
        updateRequestVO.setBusinessStatus(merchantThirdInfoInDTO.getBusinessStatus());
        updateRequestVO.setId(merchantThirdInfoInDTO.getMerchantId());
        return updateRequestVO;
    }

    /**
     * Builds the base-info update, using merchantId as both orgId and id, so the caller must have
     * set it first. Unlike the add request, merchantType is passed through without a default.
     */
    private MerchantOrgBaseInfoUpdateRequestVO convertToMerchantOrgBaseInfoUpdateRequestVO(MerchantThirdInfoInDTO merchantInfoInDTO) {
        MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO = new MerchantOrgBaseInfoUpdateRequestVO();
        merchantOrgBaseInfoUpdateRequestVO.setOrgId(merchantInfoInDTO.getMerchantId());
        merchantOrgBaseInfoUpdateRequestVO.setId(merchantInfoInDTO.getMerchantId());
        merchantOrgBaseInfoUpdateRequestVO.setOrgName(merchantInfoInDTO.getOrgName());
        merchantOrgBaseInfoUpdateRequestVO.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
        merchantOrgBaseInfoUpdateRequestVO.setSystemSource(merchantInfoInDTO.getSystemSource());
        merchantOrgBaseInfoUpdateRequestVO.setThirdOrgCode(merchantInfoInDTO.getThirdOrgCode());
        merchantOrgBaseInfoUpdateRequestVO.setContactName(merchantInfoInDTO.getContactName());
        merchantOrgBaseInfoUpdateRequestVO.setMerchantType(merchantInfoInDTO.getMerchantType());
        merchantOrgBaseInfoUpdateRequestVO.setMobileNo(merchantInfoInDTO.getMobileNo());
        //三级联动 不可以传递不完整的编码过来存库 所以需要对长度判断 字典表编码应该是固定的传递进来 不应该是12位的
        if (StringUtils.isNotBlank(merchantInfoInDTO.getContactProvinceCode())) {
            merchantOrgBaseInfoUpdateRequestVO.setContactProvinceCode(merchantInfoInDTO.getContactProvinceCode().length() == 12 ? merchantInfoInDTO.getContactProvinceCode().substring(0, 9):merchantInfoInDTO.getContactProvinceCode());
        }
        // The city code gets the same 12-to-9 truncation and blank handling as the province code.
        if (StringUtils.isNotBlank(merchantInfoInDTO.getContactCityCode())) {
            merchantOrgBaseInfoUpdateRequestVO.setContactCityCode(merchantInfoInDTO.getContactCityCode().length() == 12 ? merchantInfoInDTO.getContactCityCode().substring(0, 9):merchantInfoInDTO.getContactCityCode());
        }

        // The region code gets the same truncation as well, so all three levels are cut the same
        // way.
        if (StringUtils.isNotBlank(merchantInfoInDTO.getContactRegionCode())) {
            merchantOrgBaseInfoUpdateRequestVO.setContactRegionCode(merchantInfoInDTO.getContactRegionCode().length() == 12 ? merchantInfoInDTO.getContactRegionCode().substring(0, 9):merchantInfoInDTO.getContactRegionCode());
        }
        merchantOrgBaseInfoUpdateRequestVO.setContactDetailAddress(merchantInfoInDTO.getContactDetailAddress());
        // Same medical insurance rule as the add request, so a null input is sent as NOT_SET, not
        // as null.
        if(merchantInfoInDTO.getMedicalInsuranceStatus()==null){
            merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
        }else{
            if(Arrays.asList(ConstantMerchant.medical_insurance_status.NOT_SET,ConstantMerchant.medical_insurance_status.SUPPORT,ConstantMerchant.medical_insurance_status.UN_SUPPORT).contains(merchantInfoInDTO.getMedicalInsuranceStatus())){
                merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceStatus(merchantInfoInDTO.getMedicalInsuranceStatus());
            }else{
                merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
            }
        }
        return merchantOrgBaseInfoUpdateRequestVO;
    }

}

/*
 * Turns third-party merchant input into a merchant organisation record and its qualification
 * certificates, either creating a new one or updating an existing one. On create,
 * addMerchantWithTx may return an existing id when a merchant with the same third-party code is
 * found. Otherwise it builds an org-info request, inserts it, writes the new id back into the DTO,
 * then runs two merchant updates and saves certificates. The later converters read the merchant id
 * from the DTO, so that write-back must come first. updateMerchantWithTx needs an existing
 * merchant id and runs the same update and certificate steps, then syncs store org info.
 */
package com.calvatro.user.business.manage.impl;

import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.business.common.enums.DataSourceEnum;
import com.calvatro.user.business.common.enums.SyncSystemSourceEnum;
import com.calvatro.user.business.common.utils.PassWordUtils;
import com.calvatro.user.business.dao.DepartmentMapper;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.MerchantOrgCertificateManage;
import com.calvatro.user.business.manage.MerchantOrgChannelManage;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.MerchantThirdInfoManage;
import com.calvatro.user.business.manage.OrgInfoService;
import com.calvatro.user.business.manage.StoreManage;
import com.calvatro.user.model.constant.ConstantMerchant;
import com.calvatro.user.model.constant.OrgTypeEnumConstant;
import com.calvatro.user.model.dto.MerchantThirdInfoInDTO;
import com.calvatro.user.model.enums.DepartmentTypeEnum;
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

@Service
public class MerchantThirdInfoManageImpl implements MerchantThirdInfoManage {

    private static final Logger logger = LogUtils.getLogger(MerchantThirdInfoManageImpl.class);

    /**
     * Used only for addOrgInfoWithTx; the orgInfoService field below has the same interface type
     * and serves the getById lookups.
     */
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

    /**
     * Queried in convertToOrgInfoAddRequestVO to find the department node of an enterprise.
     */
    @Autowired
    private DepartmentMapper departmentMapper;

    /**
     * Resolves a certificate's display name from its type value before certificates are saved.
     */
    @Autowired
    private OrgCertificateTypeConfigServiceImpl certificateTypeConfig;

    /**
     * Queried directly for the duplicate check in addMerchantWithTx.
     */
    @Resource
    private OrgInfoMapper orgInfoMapper;

    /**
     * Used only by updateMerchantWithTx to sync store org info after the merchant is updated.
     */
    @Resource
    private StoreManage storeManage;




    /**
     * Returns either the id of an already-stored merchant or the id of the newly inserted one; on
     * the early return nothing is written.
     */
    @Override
    public Long addMerchantWithTx(MerchantThirdInfoInDTO dto) {



        // The duplicate lookup runs only when the data source is not the ZSJ code and a
        // third-party code is present. The constant is on the left of equals, so a null data
        // source still runs the lookup instead of throwing.
        if(!DataSourceEnum.ZSJ.getCode().equals(dto.getDataSource()) && StringUtils.isNotEmpty(dto.getThirdOrgCode())) {
            OrgInfoVO orgInfoVO = new OrgInfoVO();
            orgInfoVO.setThirdOrgCode(dto.getThirdOrgCode());
            // The query matches on the third-party code together with org type "1".
            orgInfoVO.setOrgType("1");
            List<OrgInfoVO> orgInfoVOList = orgInfoMapper.queryOrgInfoList(orgInfoVO);

            if(CollectionUtils.isNotEmpty(orgInfoVOList)) {
                logger.info("商家已经存在 商家名称：{}", dto.getOrgName());
                // When several rows match, the first one in mapper order wins and the rest of the
                // method is skipped.
                return orgInfoVOList.get(0).getId();
            }
        }


        // Conversion happens before the enterprise existence check below. With an enterpriseId
        // set, a missing department node therefore fails first with its own message.
        OrgInfoAddRequestVO orgInfoAddRequestVO = convertToOrgInfoAddRequestVO(dto);

        if(dto.getEnterpriseId() != null){
            OrgInfoVO enterpriseOrgInfo = orgInfoService.getById(dto.getEnterpriseId());
            if(null == enterpriseOrgInfo){
                throw OdyExceptionFactory.businessException("150000", new Object[] {"enterpriseId企业不存在"});
            }
            // The converter does not copy enterpriseId, so it is set here only after the
            // enterprise is confirmed.
            orgInfoAddRequestVO.setEnterpriseId(dto.getEnterpriseId());
        }


        // The id is pushed into the DTO because getMerchantBaseInfo and
        // convertToMerchantOrgBaseInfoUpdateRequestVO both take the merchant id from
        // dto.getMerchantId().
        long orgId = orgInfoManage.addOrgInfoWithTx(orgInfoAddRequestVO);
        dto.setMerchantId(orgId);


        // Two updates run in turn. The first carries only business status, coordinates, logo and
        // merchant org type; the second carries the wider base-info set.
        MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = getMerchantBaseInfo(dto);
        merchantOrgInfoManage.updateBusinessStatusMerchantInfo(updateRequestVO);


        MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO = convertToMerchantOrgBaseInfoUpdateRequestVO(dto);
        merchantOrgInfoManage.updateMerchantOrgBaseInfoByIdWithTx(baseInfoUpdateRequestVO);




        // The DTO's own certificate objects are changed in place: each gets the new org id, and a
        // name only when its type is non-blank. A null or empty list skips the save entirely.
        List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList = dto.getOrgCertificateList();
        if(CollectionUtils.isNotEmpty(certificateAddRequestList)) {
            certificateAddRequestList.forEach(certificateAddRequest -> {
                certificateAddRequest.setOrgId(orgId);
                if(StringUtils.isNotBlank(certificateAddRequest.getCertificateType())) {
                    certificateAddRequest.setCertificateName(certificateTypeConfig.getCertificateNameByValue(certificateAddRequest.getCertificateType()));
                }
            });
            merchantOrgCertificateManage.batchSaveMerchantOrgCertificate(certificateAddRequestList);

        }



        return orgId;
    }



    /**
     * Fails with 105028 when no merchant id is given and with 160033 when no org exists for it.
     * Neither check writes anything.
     */
    @Override
    public void updateMerchantWithTx(MerchantThirdInfoInDTO dto) {
        if(null == dto.getMerchantId()){
            throw OdyExceptionFactory.businessException("105028");
        }

        // The fetched org is used only to confirm existence; its fields are not read.
        OrgInfoVO merchantOrgInfoVO = orgInfoService.getById(dto.getMerchantId());
        if(null == merchantOrgInfoVO){
            throw OdyExceptionFactory.businessException("160033");
        }


        // 更新营业状态等信息
        MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = getMerchantBaseInfo(dto);
        merchantOrgInfoManage.updateBusinessStatusMerchantInfo(updateRequestVO);

        // 更新merchant_org基础信息
        MerchantOrgBaseInfoUpdateRequestVO baseInfoUpdateRequestVO = convertToMerchantOrgBaseInfoUpdateRequestVO(dto);
        merchantOrgInfoManage.updateMerchantOrgBaseInfoByIdWithTx(baseInfoUpdateRequestVO);

        // 保存资质证书
        List<MerchantOrgCertificateAddRequestVO> certificateAddRequestList = dto.getOrgCertificateList();
        // Certificates get the caller-supplied merchant id rather than a freshly inserted one, and
        // are named from their type the same way as on create.
        if(CollectionUtils.isNotEmpty(certificateAddRequestList)) {
            certificateAddRequestList.forEach(certificateAddRequest -> {
                certificateAddRequest.setOrgId(dto.getMerchantId());
                if(StringUtils.isNotBlank(certificateAddRequest.getCertificateType())) {
                    certificateAddRequest.setCertificateName(certificateTypeConfig.getCertificateNameByValue(certificateAddRequest.getCertificateType()));
                }
            });
            merchantOrgCertificateManage.batchSaveMerchantOrgCertificate(certificateAddRequestList);
        }


        // 同步店铺的org_info
        storeManage.syncStoreOrgInfoWithTx(dto);

    }


    /**
     * Builds the insert request, filling several fields with fixed values for a new merchant.
     */
    private OrgInfoAddRequestVO convertToOrgInfoAddRequestVO(MerchantThirdInfoInDTO dto) {
        OrgInfoAddRequestVO orgInfoAddRequestVO = new OrgInfoAddRequestVO();



        // The current day is formatted as eight digits, year then month then day, and used only in
        // a generated org code.
        String currentDayStr = DateUtils.getCurrentDayStr("yyyyMMdd");


        if(StringUtils.isNotEmpty(dto.getOrgCode())) {
            orgInfoAddRequestVO.setOrgCode(dto.getOrgCode());
        } else {
            // The generated code concatenates three parts: systemSource, the eight-digit day, and
            // the result of PassWordUtils.getRandomNum(6). For a systemSource "AB", that is "AB",
            // then the day digits, then that result.
            orgInfoAddRequestVO.setOrgCode(dto.getSystemSource() + currentDayStr + PassWordUtils.getRandomNum(6));
        }

        orgInfoAddRequestVO.setOrgName(dto.getOrgName());
        orgInfoAddRequestVO.setThirdOrgCode(dto.getThirdOrgCode());
        orgInfoAddRequestVO.setBusinessType(dto.getBusinessType());

        orgInfoAddRequestVO.setContactInformation(dto.getContactInformation());
        // A blank merchant type falls back to the fixed code "11".
        if(StringUtils.isNotBlank(dto.getMerchantType())) {
            orgInfoAddRequestVO.setMerchantType(dto.getMerchantType());
        } else {
            orgInfoAddRequestVO.setMerchantType("11");
        }

        // Data source becomes "4" only when the DTO's is blank and systemSource equals the MDT
        // code. In every other case the DTO value passes through, even if it is blank.
        if(StringUtils.isBlank(dto.getDataSource())
                && SyncSystemSourceEnum.MDT.getCode().equals(dto.getSystemSource())){
            orgInfoAddRequestVO.setDataSource("4");
        }else {
            orgInfoAddRequestVO.setDataSource(dto.getDataSource());
        }

        // With an enterpriseId, the department is the row whose entityType is the ENTERPRISE value
        // and whose entityId equals that id. A missing row raises 150000; without an enterpriseId,
        // department 1 is used.
        if(dto.getEnterpriseId() != null){
            Q q = new Q("id", "entityId", "entityType", "code");
            q.eq("entityType", DepartmentTypeEnum.ENTERPRISE.getValue());
            q.eq("entityId", dto.getEnterpriseId());
            UDepartmentPO department = departmentMapper.get(q);
            if(department == null){
                throw new OdyBusinessException("150000", new Object[]{"企业在组织树中不存在"});
            }
            orgInfoAddRequestVO.setDepartmentId(department.getId());
        } else {
            orgInfoAddRequestVO.setDepartmentId(1L);
        }

        if(null != dto.getMerchantId())
            orgInfoAddRequestVO.setMerchantId(dto.getMerchantId());

        // Org type, price strategy, audit status "0" and business status "-1" are fixed for every
        // insert and ignore the DTO.
        orgInfoAddRequestVO.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());

        orgInfoAddRequestVO.setPriceStrategy(PriceStrategyEnum.STORE.getValue());

        orgInfoAddRequestVO.setAuditStatus("0");

        orgInfoAddRequestVO.setBusinessStatus("-1");

        // On insert, a null or unrecognised status is stored as NOT_SET. Only NOT_SET, SUPPORT and
        // UN_SUPPORT pass through unchanged.
        if (dto.getMedicalInsuranceStatus() == null) {
            orgInfoAddRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
        } else if (Arrays.asList(ConstantMerchant.medical_insurance_status.NOT_SET, ConstantMerchant.medical_insurance_status.SUPPORT, ConstantMerchant.medical_insurance_status.UN_SUPPORT).contains(dto.getMedicalInsuranceStatus())) {
            orgInfoAddRequestVO.setMedicalInsuranceStatus(dto.getMedicalInsuranceStatus());
        } else {
            orgInfoAddRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
        }

        orgInfoAddRequestVO.setMedicalInsuranceCode(dto.getMedicalInsuranceCode());

        orgInfoAddRequestVO.setBusinessScope(dto.getBusinessScope());
        orgInfoAddRequestVO.setMainPartType(dto.getMainPartType());
        //id
        orgInfoAddRequestVO.setId(dto.getMerchantId());

        return orgInfoAddRequestVO;
    }


    /**
     * Holds just the fields for updateBusinessStatusMerchantInfo, keyed by the merchant id already
     * in the DTO.
     */
    private MerchantOrgBaseInfoUpdateRequestVO getMerchantBaseInfo(MerchantThirdInfoInDTO dto) {
        MerchantOrgBaseInfoUpdateRequestVO updateRequestVO = new MerchantOrgBaseInfoUpdateRequestVO();
        updateRequestVO.setBusinessStatus(dto.getBusinessStatus());
        updateRequestVO.setId(dto.getMerchantId());
        updateRequestVO.setLatitude(dto.getLatitude());
        updateRequestVO.setLongitude(dto.getLongitude());
        updateRequestVO.setLogoUrl(dto.getLogoUrl());
        updateRequestVO.setMerchantOrgType(dto.getMerchantOrgType());

        return updateRequestVO;
    }


    /**
     * Builds the wider base-info update with the skip-null flag set. Both orgId and id carry the
     * merchant id, so the DTO's merchantId must already be filled.
     */
    private MerchantOrgBaseInfoUpdateRequestVO convertToMerchantOrgBaseInfoUpdateRequestVO(MerchantThirdInfoInDTO dto) {
        MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateRequestVO = new MerchantOrgBaseInfoUpdateRequestVO();



        merchantOrgBaseInfoUpdateRequestVO.setSkipNullField(true);
        merchantOrgBaseInfoUpdateRequestVO.setOrgId(dto.getMerchantId());
        merchantOrgBaseInfoUpdateRequestVO.setId(dto.getMerchantId());
        merchantOrgBaseInfoUpdateRequestVO.setOrgName(dto.getOrgName());
        merchantOrgBaseInfoUpdateRequestVO.setOrgType(OrgTypeEnumConstant.MERCHANT.getOrgType());
        merchantOrgBaseInfoUpdateRequestVO.setSystemSource(dto.getSystemSource());
        merchantOrgBaseInfoUpdateRequestVO.setThirdOrgCode(dto.getThirdOrgCode());
        merchantOrgBaseInfoUpdateRequestVO.setContactName(dto.getContactName());
        merchantOrgBaseInfoUpdateRequestVO.setMerchantType(dto.getMerchantType());
        merchantOrgBaseInfoUpdateRequestVO.setMobileNo(dto.getMobileNo());
        merchantOrgBaseInfoUpdateRequestVO.setBusinessType(dto.getBusinessType());
        merchantOrgBaseInfoUpdateRequestVO.setLongitude(dto.getLongitude());
        merchantOrgBaseInfoUpdateRequestVO.setLatitude(dto.getLatitude());
        merchantOrgBaseInfoUpdateRequestVO.setLogoUrl(dto.getLogoUrl());
        merchantOrgBaseInfoUpdateRequestVO.setMerchantOrgType(dto.getMerchantOrgType());

        merchantOrgBaseInfoUpdateRequestVO.setContactInformation(dto.getContactInformation());
        merchantOrgBaseInfoUpdateRequestVO.setErpSwitchStatus(dto.getErpSwitchStatus());
        merchantOrgBaseInfoUpdateRequestVO.setDataSource(dto.getDataSource());
        if(StringUtils.isNotBlank(dto.getContactProvinceCode())) {
            // A 12-character region code is cut to its first nine characters; for example
            // "110101001001" becomes "110101001". Codes of any other length pass through, and
            // blank ones leave the field unset.
            merchantOrgBaseInfoUpdateRequestVO.setContactProvinceCode(dto.getContactProvinceCode().length() == 12 ? dto.getContactProvinceCode().substring(0, 9) : dto.getContactProvinceCode());
        }
        // City codes follow the same 12-to-9 truncation rule as the province code.
        if(StringUtils.isNotBlank(dto.getContactCityCode())) {
            merchantOrgBaseInfoUpdateRequestVO.setContactCityCode(dto.getContactCityCode().length() == 12 ? dto.getContactCityCode().substring(0, 9) : dto.getContactCityCode());
        }
        // Region codes follow the same 12-to-9 truncation rule as well.
        if(StringUtils.isNotBlank(dto.getContactRegionCode())) {
            merchantOrgBaseInfoUpdateRequestVO.setContactRegionCode(dto.getContactRegionCode().length() == 12 ? dto.getContactRegionCode().substring(0, 9) : dto.getContactRegionCode());
        }
        merchantOrgBaseInfoUpdateRequestVO.setContactDetailAddress(dto.getContactDetailAddress());


        // Unlike the insert path, a null status stays null here. An unrecognised non-null value is
        // still replaced by NOT_SET.
        if (dto.getMedicalInsuranceStatus() == null) {
            merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceStatus(null);
        } else if (Arrays.asList(ConstantMerchant.medical_insurance_status.NOT_SET, ConstantMerchant.medical_insurance_status.SUPPORT, ConstantMerchant.medical_insurance_status.UN_SUPPORT).contains(dto.getMedicalInsuranceStatus())) {
            merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceStatus(dto.getMedicalInsuranceStatus());
        } else {
            merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceStatus(ConstantMerchant.medical_insurance_status.NOT_SET);
        }
        merchantOrgBaseInfoUpdateRequestVO.setMedicalInsuranceCode(dto.getMedicalInsuranceCode());

        merchantOrgBaseInfoUpdateRequestVO.setMainPartType(dto.getMainPartType());

        merchantOrgBaseInfoUpdateRequestVO.setBusinessScope(dto.getBusinessScope());

        // mainDataId and the ZSJ callback value are passed through without checks.
        merchantOrgBaseInfoUpdateRequestVO.setMainDataId(dto.getMainDataId());
        merchantOrgBaseInfoUpdateRequestVO.setZsjCallback(dto.getZsjCallback());



        return merchantOrgBaseInfoUpdateRequestVO;
    }
}

/*
 * Declares MyBatis statements for merchant organisation data on top of BaseMapper. They read base,
 * contact, certificate-switch and store info by org id, and write merchant info, contacts,
 * business status and audit status. They also run paged lists of authorised customers and
 * merchants. Each paged list has a matching count call on the same input DTO, and one list returns
 * a PageHelper Page.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.AuthMerchantInDTO;
import com.calvatro.user.model.dto.AuthMerchantOutDTO;
import com.calvatro.user.model.dto.CustomerOutDTO;
import com.calvatro.user.model.dto.MerchantCustomerInDTO;
import com.calvatro.user.model.dto.MerchantOrgAuthOutDTO;
import com.calvatro.user.model.dto.MerchantOrgInDTO;
import com.calvatro.user.model.dto.MerchantOrgOutDTO;
import com.calvatro.user.model.po.MerchantOrgInfoPO;
import com.calvatro.user.model.po.OrgAddressPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.MerchantBriefCodeSwitchVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoResultVO;
import com.calvatro.user.model.vo.MerchantOrgBaseInfoUpdateRequestVO;
import com.calvatro.user.model.vo.MerchantOrgContactResultVO;
import com.github.pagehelper.Page;

import java.util.List;

import ody.soa.merchant.response.MerchantGetInfoByCodeResponse;
import ody.soa.ouser.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.ouser.response.QueryMerchantsByDepartmentIdResponse;

import org.apache.ibatis.annotations.Param;

public interface MerchantOrgInfoMapper extends BaseMapper<MerchantOrgInfoPO, Long> {

    MerchantOrgBaseInfoResultVO queryMerchantOrgBaseInfoByOrgId(Long orgId);

    MerchantOrgBaseInfoResultVO queryMerchantAllowPrescriptionByOrgId(Long orgId);

    List<MerchantOrgContactResultVO> queryMerchantOrgContactInfoByOrgId(Long orgId);

    /**
     * Because the method is void, the affected row count never reaches callers.
     */
    void addMerchantOrgInfo(MerchantOrgInfoPO merchantOrgInfoPO);

    void updateMerchantOrgInfo(MerchantOrgBaseInfoUpdateRequestVO merchantOrgBaseInfoUpdateVO);

    void updateMerchantOrgContactInfo(OrgAddressPO orgAddressPO);

    List<MerchantOrgOutDTO> queryMerchantOrgInfo(MerchantOrgInDTO merchantOrgInDTO);

    /**
     * The return is an Integer rather than an int, so a null result reaches the caller as null.
     */
    Integer queryMerchantOrgInfoCount(MerchantOrgInDTO merchantOrgInDTO);

    void updateBusinessStatusMerchantInfo(MerchantOrgInfoPO merchantOrgInfoPO);

    void auditMerchantInfo(MerchantOrgInfoPO merchantOrgInfoPO);

    int queryAuthCustomerCount(MerchantCustomerInDTO merchantCustomerInDTO);

    List<CustomerOutDTO> queryAuthCustomerList(MerchantCustomerInDTO merchantCustomerInDTO);

    /**
     * Returns one row per user id, and several matches throw TooManyResultsException.
     */
    MerchantOrgAuthOutDTO queryDefaultMerchant(Long userId);

    int countAuthMerchant(AuthMerchantInDTO authMerchantInDTO);

    List<AuthMerchantOutDTO> listAuthMerchant(AuthMerchantInDTO authMerchantInDTO);

    StoreOrgInfoPO getstore(Long orgId);

    List<MerchantGetOrgInfoByCodeResponse> queryOrgInfoByCode(@Param("codeList") List<String> orgCodes);

    /**
     * Whole UDepartmentPO objects are passed under the name list.
     */
    List<QueryMerchantsByDepartmentIdResponse> getDepartmentRelatedMerchants(@Param("list") List<UDepartmentPO> departmentList);

    /**
     * Returns PageHelper's Page. It carries totals only when PageHelper.startPage runs on the same
     * thread just before this call.
     */
    Page<MerchantBriefCodeSwitchVO> queryMerchantBriefCodeSwitchList(MerchantBriefCodeSwitchVO vo);

    MerchantOrgInfoPO queryCertificateAuditSwitchByOrgId(Long orgId);

    List<MerchantGetInfoByCodeResponse> queryMerchantInfoByCode(List<String> codeList);

    /**
     * A separate update from updateMerchantOrgInfo, and its int return reports the number of rows
     * changed.
     */
    int updateMerchantOrgInfoNullField(MerchantOrgBaseInfoUpdateRequestVO requestVO);

    List<MerchantOrgInfoPO> listMerchantBusinessStatus(List<Long> ids);
}

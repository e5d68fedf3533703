/*
 * Declares read and write statements for organisation records over the generic BaseMapper keyed by
 * Long. Paged listing pairs a page query with a count over the same OrgInfoVO filter. Other
 * methods check code or name clashes and serve service-facing lookups by id, parent code or id
 * list.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrgCountDTO;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.dto.OrgInfoExtToDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoVO;

import java.util.List;

import ody.soa.merchant.request.OrgQueryRequest;
import ody.soa.merchant.response.OrgDetailResponse;
import ody.soa.merchant.response.OrgPageResponse;

import org.apache.ibatis.annotations.Param;

public interface OrgInfoMapper extends BaseMapper<OrgInfoPO, Long> {
    void updateOrgInfo(OrgInfoPO orgInfoPO);

    void clearPrescriptionOrgCodeByMerchantOrgId(Long merchantOrgId);

    List<OrgInfoVO> queryOrgInfoPage(OrgInfoVO context);

    List<OrgInfoVO> queryOrgInfoList(OrgInfoVO context);

    List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO context);

    List<OrgInfoVO> queryStoreCodeOrNameIsRepeat(OrgInfoVO context);

    /**
     * Takes the same context as queryOrgInfoPage so a page and its total come from one filter.
     */
    int queryOrgInfoPageCount(OrgInfoVO context);

    /**
     * As a MyBatis insert, the returned long is the affected-row count.
     */
    long addOrgInfo(OrgInfoExtToDTO orgInfoPO);

    List<OrgInfoVO> queryOrgInfoByIds(OrgInfoDTO orgInfoDTO);

    Long getVoId(StoreThirdInfoInDTO storeThirdInfo);

    List<OrgPageResponse> listOrgInfoMDT(OrgQueryRequest orgQueryRequest);

    OrgDetailResponse getMdtOrgInfoById(@Param("id") Long id);

    List<OrgCountDTO> getOrgCountByParentOrgCode(@Param("orgCodes") List<String> orgCodes);

    List<OrgPageResponse> queryOrgInfoByCondition(@Param("orgIds") List<Long> orgIds);

}

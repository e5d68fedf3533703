/*
 * Declares MyBatis statements for OrgInfoPO on top of BaseMapper: org updates, paged lists with a
 * count on the same OrgInfoVO, and checks for repeated codes or names among orgs and stores. It
 * also inserts from OrgInfoExtToDTO and runs queries that return OrgPageResponse and
 * OrgDetailResponse.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrgCountDTO;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.dto.OrgInfoExtToDTO;
import com.calvatro.user.model.dto.StoreThirdInfoInDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.vo.OrgInfoVO;
import com.calvatro.user.model.vo.UOrgAuthVO;

import java.util.List;

import ody.soa.ouser.request.OrgQueryRequest;
import ody.soa.ouser.response.OrgDetailResponse;
import ody.soa.ouser.response.OrgPageResponse;

import org.apache.ibatis.annotations.Param;

public interface OrgInfoMapper extends BaseMapper<OrgInfoPO, Long> {

    void updateOrgInfo(OrgInfoPO orgInfoPO);

    void clearPrescriptionOrgCodeByMerchantOrgId(Long merchantOrgId);

    List<OrgInfoVO> queryOrgInfoPage(OrgInfoVO orgInfo);

    List<OrgInfoVO> queryOrgInfoList(OrgInfoVO orgInfoVO);

    List<UOrgAuthVO> listStoreInfo(UOrgAuthVO uOrgAuthVO);

    List<OrgInfoVO> queryCodeOrNameIsRepeat(OrgInfoVO orgInfoVO);

    /**
     * Count for queryOrgInfoPage. The return is a primitive int, so a null result throws
     * BindingException.
     */
    int queryOrgInfoPageCount(OrgInfoVO orgInfo);

    /**
     * When this is mapped as an insert, the long return is the affected row count, not the new id.
     */
    long addOrgInfo(OrgInfoExtToDTO org);

    List<OrgInfoVO> queryOrgInfoByIds(OrgInfoDTO orgInfo);

    Long getVoId(StoreThirdInfoInDTO storeThirdInfoInDTO);

    List<OrgPageResponse> listOrgInfoMDT(OrgQueryRequest request);

    /**
     * Returns a single row by id, or null when nothing matches.
     */
    OrgDetailResponse getMdtOrgInfoById(@Param("id") Long id);

    /**
     * 获取企业及机构的直营门店数量
     * @param orgIds
     * @return java.util.List<com.calvatro.user.model.dto.OrgCountDTO>
     */
    List<OrgCountDTO> getOrgCountByParentOrgCode(@Param("ids") List<Long> orgIds);

    /**
     * Takes the same kind of org id list, but binds it as orgIds, while the count query above
     * binds it as ids.
     */
    List<OrgPageResponse> queryOrgInfoByCondition(@Param("orgIds") List<Long> orgIds);

    List<OrgInfoVO> queryStoreCodeOrNameIsRepeat(OrgInfoVO oiv);
}

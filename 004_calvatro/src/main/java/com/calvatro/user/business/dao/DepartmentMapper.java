/*
 * Department and organisation queries over BaseMapper for UDepartmentPO with Long keys. Several
 * lookups work on full code paths: listing by path, finding the nearest parent among a set of
 * codes, reading a user's paths, and turning paths plus an org type and company into entity ids.
 * The remaining methods cover the maximum sort under a parent, organisations without access, and
 * lists by user or entity.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DepartmentMapper extends BaseMapper<UDepartmentPO,Long> {

    int getMaxSortByParentCode(UDepartmentPO record);

    List<UDepartmentVO> listByFullCodePath(UDepartmentVO param);

    UDepartmentPO getNearlyParenCode(@Param("codes") String[] codes,@Param("orgType") Integer orgType,@Param("companyId") Long companyId);

    /**
     * 根据userId获取部门fullCodePath信息
     * @param userId
     * @return
     */
    List<UDepartmentPO> getDepartmentFullCodePathByUserId(@Param("userId") Long userId,@Param("companyId") Long companyId);

    /**
     * 根据type，fullCodePaths,companyId获取组织id
     * @param fullCodePaths
     * @param type
     * @param companyId
     * @return
     */
    List<Long> getEntityIdByOrgTypeAuth(@Param("fullCodePaths") List<String> fullCodePaths, @Param("orgType")Integer type,@Param("companyId") Long companyId);

    /**查询无访问权限组织**/
    List<OrgInfoPO> listOrgNoAuth(OrgInfoDTO orgInfoDto);

    /**统计无访问权限组织数量**/
    int countOrgNoAuth(OrgInfoDTO orgInfoDTO);

    /**
     * Takes the same UDepartmentVO filter as listByFullCodePath and returns the same row type.
     */
    List<UDepartmentVO> listByFullCodePathNoRel(UDepartmentVO param);

    List<UDepartmentVO> listByUser(UDepartmentVO param);

    List<UDepartmentVO> listEntityInfo(UDepartmentVO param);
}

/*
 * Declares MyBatis statements for UDepartmentPO on top of BaseMapper: tree lookups by full code
 * path, department lists by user, and org queries without auth. listOrgNoAuth and countOrgNoAuth
 * take the same OrgInfoDTO, so one filter gives both the page and its total.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrgInfoDTO;
import com.calvatro.user.model.po.OrgInfoPO;
import com.calvatro.user.model.po.UDepartmentPO;
import com.calvatro.user.model.vo.UDepartmentVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface DepartmentMapper extends BaseMapper<UDepartmentPO, Long> {

    /**
     * The return is a primitive int. A null result therefore makes MyBatis throw BindingException
     * instead of yielding 0.
     */
    int getMaxSortByParentCode(UDepartmentPO uDepartmentPO);

    List<UDepartmentVO> listByFullCodePath(UDepartmentVO departmentVO);

    /**
     * codes arrives as an array for the statement to iterate. Only one row may come back, so
     * several matches throw TooManyResultsException.
     */
    UDepartmentPO getNearlyParenCode(@Param("codes") String[] codes, @Param("orgType") Integer orgType, @Param("companyId") Long companyId);

    List<UDepartmentPO> getDepartmentFullCodePathByUserId(@Param("userId") Long userId, @Param("companyId") Long companyId);

    List<Long> getEntityIdByOrgTypeAuth(@Param("fullCodePaths") List<String> fullCodePaths, @Param("orgType") Integer orgType, @Param("companyId") Long companyId);

    List<OrgInfoPO> listOrgNoAuth(OrgInfoDTO orgInfoDTO);

    int countOrgNoAuth(OrgInfoDTO orgInfoDTO);

    List<UDepartmentVO> listByFullCodePathNoRel(UDepartmentVO departmentVO);

    List<UDepartmentVO> listByUser(UDepartmentVO uDepartmentVO);

    List<UDepartmentVO> listByUserIds(@Param("userIds") List<Long> userIds);

    List<UDepartmentVO> listEntityInfo(UDepartmentVO uDepartmentVO);

    List<UDepartmentVO> listStoreInfo(UDepartmentVO uDepartmentVO);

    /**
     * The statement reads the map's keys as its parameter names.
     */
    List<UDepartmentVO> selectDepartmentByVague(Map<String, Object> params);

}

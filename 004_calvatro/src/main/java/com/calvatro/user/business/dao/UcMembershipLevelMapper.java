/*
 * MyBatis mapper that reads membership levels for a company, either for a list of member types or
 * as the base level for one type or a set of types.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.dto.UcMembershipLevelVO;
import com.calvatro.ouser.center.model.dto.result.MembershipLevelDTO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface UcMembershipLevelMapper {
    List<MembershipLevelDTO> listMembershipLevelByMemberType(@Param("memberTypes") List<Long> memberTypes, @Param("companyId") Long companyId);

    /**
     * 查询门店默认等级
     * @param type
     * @param companyId
     * @return
     */
    UcMembershipLevelVO getBaseLevelByMemberType(@Param("memberType") Integer type, @Param("companyId") Long companyId);

    /**
     * Takes the member types as a Set, so each type is passed once however often callers add it.
     */
    List<UcMembershipLevelVO> listBaseLevelByMemberTypes(@Param("memberTypes") Set<Integer> memTypes, @Param("companyId") Long companyId);
}

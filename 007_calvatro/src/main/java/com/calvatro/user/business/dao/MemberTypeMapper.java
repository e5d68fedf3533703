/*
 * Mapper for member type records keyed by Long. It inherits base operations from BaseJdbcMapper
 * and adds member type lookups by company, plus member list queries driven by MemberInfoInDTO.
 */
package com.calvatro.user.business.dao;

import com.calvatro.crm.model.dto.MemberTypeVO;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;
import com.calvatro.user.model.po.MemberTypePO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface MemberTypeMapper extends BaseJdbcMapper<MemberTypePO, Long> {

    List<MemberTypeOutDTO> selectMemberTypeList(@Param("companyId") Long companyId);

    /**
     * This query, the global, channel and export queries, and selectSimpleMemberList all take the
     * same MemberInfoInDTO filter and return MemberInfoOutDTO rows.
     */
    List<MemberInfoOutDTO> selectMemberList(MemberInfoInDTO in);

    List<MemberInfoOutDTO> selectGlobalMemberList(MemberInfoInDTO in);

    List<MemberInfoOutDTO> selectChannelMemberList(MemberInfoInDTO in);

    List<MemberInfoOutDTO> selectExportMember(MemberInfoInDTO in);

    MemberTypeVO getMemberTypeByType(@Param("memberType")Integer memberType, @Param("companyId")Long companyId);

    /**
     * Plural form of getMemberTypeByType, scoped by the same companyId. It takes a set of type
     * codes, so each code is passed at most once.
     */
    List<MemberTypeVO> listMemberTypeByTypes(@Param("memberTypes")Set<Integer> memberTypes, @Param("companyId")Long companyId);

    List<MemberInfoOutDTO> selectSimpleMemberList(MemberInfoInDTO in);


    MemberInfoOutDTO getModel(String idclStr);

}

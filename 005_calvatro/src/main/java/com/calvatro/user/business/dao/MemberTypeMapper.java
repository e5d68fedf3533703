/*
 * Declares MyBatis statements for member types and member listings on top of BaseJdbcMapper. The
 * list, count and export queries share MemberInfoInDTO as their filter, so a count and its page
 * can use one request object. Type lookups are keyed by type codes, system code or company.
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

    /** 获取会员身份列表 */
    List<MemberTypeOutDTO> selectMemberTypeList(@Param("companyId") Long companyId);

    List<MemberTypeOutDTO> selectAllMemberTypeList(@Param("companyId") Long companyId);

    /** 会员列表*/
    List<MemberInfoOutDTO> selectMemberList(MemberInfoInDTO requestDTO);

    /** 全局会员列表 */
    List<MemberInfoOutDTO> selectGlobalMemberList(MemberInfoInDTO requestDTO);

    /** 计算全局会员数量 */
    Integer countGlobalMembers(MemberInfoInDTO requestDTO);

    /** 获取渠道会员列表 */
    Integer countChannelMemberList(MemberInfoInDTO requestDTO);
    /**
     * Pairs with countChannelMemberList above on the same MemberInfoInDTO.
     */
    List<MemberInfoOutDTO> selectChannelMemberList(MemberInfoInDTO requestDTO);

    /** 会员导出 */
    List<MemberInfoOutDTO> selectExportMember(MemberInfoInDTO requestDTO);

    MemberTypeVO getMemberTypeByType(@Param("memberType") Integer memberType, @Param("companyId") Long companyId);

    /**
     * memberTypes is a Set, so duplicate codes are already collapsed before binding.
     */
    List<MemberTypeVO> listMemberTypeByTypes(@Param("memberTypes")Set<Integer> memberTypes, @Param("companyId") Long companyId);

    List<MemberInfoOutDTO> selectSimpleMemberList(MemberInfoInDTO requestDTO);

    MemberInfoOutDTO getModel(String mobile);

    MemberTypeVO getType(String memberTypeId, String typeDesc);

    /**
     * Binds its four unannotated arguments by position in the same way as getType.
     */
    MemberTypeVO getDefaultMemberTypeByRefCode(String refCode, Integer isGlobal, String sysCode, String companyCode);

    Long getMallSysRelevanceMemberInstitution(String companyCode, String sysCode);

    /** 查询会员身份数量 */
    Long queryIdentityCount();

    Long queryChannnelCount();

    /** 根据系统编码获取会员身份列表 */
    List<MemberTypeVO> getMemberTyeBySysCode(String macId);

    /** 获取会员身份列表 */
    List<MemberTypeVO> getMemberTypeByParam(String memberType, String keyWord, String status);

    /**
     * updateList is bound under the name collect.
     */
    void updateMemberType(@Param("collect")List<MemberTypePO> updateList);
}

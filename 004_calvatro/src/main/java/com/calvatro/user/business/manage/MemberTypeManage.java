/*
 * Declares one query that takes no filter argument and returns a list of MemberTypeOutDTO.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.result.MemberTypeOutDTO;

import java.util.List;

public interface MemberTypeManage {

    List<MemberTypeOutDTO> queryMemberTypeList();

}

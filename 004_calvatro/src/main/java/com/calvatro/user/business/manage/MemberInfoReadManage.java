/*
 * Declares paged member reads. A full search and a simple search both turn a MemberInfoInDTO into
 * pages of MemberInfoOutDTO, and there are export and import listings as well.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.AsyncMemberInfoImportDTO;

public interface MemberInfoReadManage {

    /**
     * 分页搜索查询
     *
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryMemberPage(MemberInfoInDTO memberInfoInDTO);

    PageResult<MemberInfoOutDTO> querySimpleMemberPage(MemberInfoInDTO memberInfoInDTO);

    /**
     * Unlike the searches, this page holds MemberInfoInDTO, the same type used as the filter.
     */
    PageResult<MemberInfoInDTO> exportMemberPageList(MemberInfoInDTO memberInfoInDTO);

    PageResult<AsyncMemberInfoImportDTO> importMemberPageList(AsyncMemberInfoImportDTO asyncMemberInfoImportDTO);
}

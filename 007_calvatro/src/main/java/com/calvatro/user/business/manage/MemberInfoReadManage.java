/*
 * Declares read operations over member information with no shared state or required call order:
 * four paged queries that take a MemberInfoInDTO filter and return pages of MemberInfoOutDTO, an
 * export that pages results typed as the input DTO, an async import/export paged over
 * AsyncMemberInfoImportDTO, and a single-record lookup.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.AsyncMemberInfoImportDTO;

/**
 * 会员信息业务查询列表
 *
 */
public interface MemberInfoReadManage {

    /**
     * 查询会员信息列表
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryMemberPage(MemberInfoInDTO memberInfoInDTO);

    /**
     * 查询会员信息列表(不返回会员身份、状态。性能优化)
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> querySimpleMemberPage(MemberInfoInDTO memberInfoInDTO);


    /**
     * 查询会员信息列表(不返回会员身份、状态。性能优化)
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryGlobalMemberPage(MemberInfoInDTO memberInfoInDTO);
    /**
     * 查询会员信息列表
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryChannelMemberPage(MemberInfoInDTO memberInfoInDTO);

    /**
     * 导出会员信息列表
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoInDTO>  exportMemberPageList(MemberInfoInDTO memberInfoInDTO);

    /**
     * 异步导入导出会员信息列表
     * @param param
     * @return
     */
    PageResult<AsyncMemberInfoImportDTO>  importMemberPageList(AsyncMemberInfoImportDTO param);

    /**
     * Returns one MemberInfoOutDTO rather than a page, selected by the given unionId string.
     */
    MemberInfoOutDTO getModel(String unionId);
}

/*
 * Defines read-side member queries. It offers paged member lists in default, simple, global and
 * channel scopes, export and import paging, and a single member found by member number. It also
 * gives counts and statistics. The global and channel counts take the same MemberInfoInDTO as
 * their paged queries. The statistics methods take no input.
 */
package com.calvatro.user.business.manage;

import com.calvatro.ouser.center.model.dto.input.MemberInfoInDTO;
import com.calvatro.ouser.center.model.dto.result.ChannelMemberStatisticDTO;
import com.calvatro.ouser.center.model.dto.result.MemberInfoOutDTO;
import com.calvatro.ouser.center.model.dto.result.MemberStatisticDTO;
import com.calvatro.page.PageResult;
import com.calvatro.user.model.dto.AsyncMemberInfoImportDTO;

import java.util.List;

public interface MemberInfoReadManage {

    /**
     * 查询会员列表， 被memberManage.selectPage 以及 v2/api/queryMemberListPage 共用
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryMemberPage(MemberInfoInDTO memberInfoInDTO);

    /**
     * Same input and output types as queryMemberPage.
     */
    PageResult<MemberInfoOutDTO> querySimpleMemberPage(MemberInfoInDTO build);

    /**
     * 通过条件，查询会员列表
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryGlobalMemberPage(MemberInfoInDTO memberInfoInDTO);

    /**
     * 通过条件，查询会员列表
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoOutDTO> queryChannelMemberPage(MemberInfoInDTO memberInfoInDTO);

    /**
     * 通过条件，分页查询会员列表
     * @param memberInfoInDTO
     * @return
     */
    PageResult<MemberInfoInDTO> exportMemberPageList(MemberInfoInDTO memberInfoInDTO);

    /**
     * 通过条件,会员导入
     * @param memberInfoInDTO
     * @return
     */
    PageResult<AsyncMemberInfoImportDTO> importMemberPageList(AsyncMemberInfoImportDTO memberInfoInDTO);

    /**
     * for moon 查询使用
     *
     * 商品会员数提供商品中间对外的接口
     * @param memberNo
     * @return
     */
    MemberInfoOutDTO getModel(String memberNo);

    /**
     * Counts for the global scope, taking the same input as queryGlobalMemberPage.
     */
    Integer queryGlobalMemberPageCount(MemberInfoInDTO memberIn);

    /**
     * Counts for the channel scope, taking the same input as queryChannelMemberPage.
     */
    Integer queryChannelMemberPageCount(MemberInfoInDTO memberIn);

    /**
     * Channel statistics come back as a list of ChannelMemberStatisticDTO, while the global figure
     * below is a single MemberStatisticDTO.
     */
    List<ChannelMemberStatisticDTO> getChannelMemberCount();

    MemberStatisticDTO getGlobalMemberCount();
}

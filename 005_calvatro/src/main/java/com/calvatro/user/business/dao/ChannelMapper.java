/*
 * Declares MyBatis statements for ChannelPO on top of BaseJdbcMapper: paged lookups, queries
 * filtered by company, codes or system code, and batch insert and update. Paging is a count call
 * and a page call on the same ChannelPO filter.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.user.model.po.ChannelPO;
import com.calvatro.user.model.vo.ChannelVO;

import java.util.List;

import ody.soa.merchant.response.ChannelQueryByOrgIdResponse;

import org.apache.ibatis.annotations.Param;

public interface ChannelMapper extends BaseJdbcMapper<ChannelPO, Long> {

    /** 查询渠道分页记录总数 */
    int queryChannelPageCount(ChannelPO channelPO);

    /** 查询渠道分页 */
    List<ChannelPO> queryChannelPage(ChannelPO channelPO);

    /** 查询本地渠道信息 */
    List<ChannelVO> queryChannelList(@Param("companyId") Long companyId, @Param("channelCodes") List<String> channelCodeList);

    /**
     * Returns one ChannelVO. MyBatis gives null when nothing matches and throws
     * TooManyResultsException when several rows match.
     */
    ChannelVO queryBySysCode(ChannelVO channelVO);

    List<ChannelPO> queryChannelByCodes(@Param("channelCodes") List<String> channelCodedList);

    List<String> queryChannelCode(Long companyId);

    // 批量更新
    int batchUpdateChannel(@Param("list") List<ChannelPO> list);

    int batchInsertChannel(List<ChannelPO> list);

    List<String> queryChannelBySysCode(String sysCode);

    List<ChannelVO> queryChannelsBySysCode(String sysCode);

    /**
     * 根据企业id列表查询渠道信息
     * @param enterpriseIds
     */
    List<ChannelQueryByOrgIdResponse> queryChannelByOrgIds(List<Long> enterpriseIds);

    List<ChannelVO> queryChannelListBean(Long companyId);
}

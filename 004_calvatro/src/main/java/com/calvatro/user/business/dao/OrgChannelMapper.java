/*
 * MyBatis mapper for organisation channels on BaseMapper over OrgChannelPO. Single-row writes take
 * an OrgChannelPO, and the batch insert passes its list under the name channelCodes. The batch
 * status update takes a loose Map, and listOrgChannel binds an id list plus companyId.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.ChannelInfoOutDTO;
import com.calvatro.user.model.po.OrgChannelPO;
import com.calvatro.user.model.vo.MerchantOrgChannelResultVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrgChannelMapper extends BaseMapper<OrgChannelPO,Long> {

    long addOrgChannel(OrgChannelPO orgChannelPO);

    int updateOrgChannelStatusById(OrgChannelPO orgChannelPO);

    /**
     * 查询商家支持的渠道列表
     * @param orgChannelPO
     * @return
     */
    List<MerchantOrgChannelResultVO> queryOrgChannelList(OrgChannelPO orgChannelPO);

    /**
     * 批量新增渠道
     * @param channelCodes
     */
    void addOrgChannelList(@Param("channelCodes") List<OrgChannelPO> channelCodes);

    /**
     * 批量更新该商家的渠道信息
     * @param params
     */
    void updateOrgChannelsStatusByOrgIdAndChannelCode(Map<String, Object> params);

    List<ChannelInfoOutDTO> listOrgChannel(@Param("orgIds") List<Long> orgIds, @Param("companyId") Long companyId);
}

package com.calvatro.user.business.facade.channel;

import com.jzt.jk.channel.model.dto.channelinfo.ChanneServiceQueryResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelServiceDTO;

import java.util.List;

/***
 * 获取渠道信息及渠道服务信息接口
 *
 */
public interface SysChannelFacade {
    /***
     * 根据渠道Code或渠道名称，搜索渠道信息
     * @param channelCode 渠道code：缺省获取全部渠道信息
     * @param channelName 渠道名称：缺省获取全部渠道信息
     * @return
     */
    List<ChannelInfoResp> queryChannelInfo(String channelCode, String channelName);

    /***
     * 根据查询条件，获取渠道服务基本信息
     * @param req
     * @return
     */
    ChanneServiceQueryResp queryChannelServiceInfo(ChannelInfoApiQueryReq req);

    /**
     * 获取渠道服务所属的渠道
     * @param channelServiceCode
     * @return 渠道code
     */
    String getSysChannelByChannelService(String channelServiceCode);

    /**
     * 获取渠道服务列表
     * @param channelServiceCodes 渠道服务code列表
     * @return 渠道服务列表
     */
    List<ChannelServiceDTO> querySysChannels(List<String> channelServiceCodes);

    List<ChannelServiceDTO> queryChannelServices(String sysChannelCode);
}

package com.jzt.jk.channel.api.channelinfo;

import com.jzt.jk.channel.model.dto.channelinfo.ChanneServiceQueryResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoResp;

import java.util.List;

/**
 * Stand-in for the channel and ODTS services' client API (those services are not here).
 */
public interface ChannelInfoClient {

    List<ChannelInfoResp> queryChannelInfo(ChannelApiQueryReq req);

    ChanneServiceQueryResp queryChannelServiceInfo(ChannelInfoApiQueryReq req);
}

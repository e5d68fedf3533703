package com.jzt.jk.channel.api.channelinfo;

import com.alibaba.fastjson.JSON;
import com.jzt.jk.channel.model.dto.channelinfo.ChanneServiceQueryResp;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoApiQueryReq;
import com.jzt.jk.channel.model.dto.channelinfo.ChannelInfoResp;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the channel service's client (that service is not here): logs each query and
 * answers that nothing is found.
 */
@Component
public class LoggingChannelInfoClient implements ChannelInfoClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(LoggingChannelInfoClient.class);

    @Override
    public List<ChannelInfoResp> queryChannelInfo(ChannelApiQueryReq req) {
        LOGGER.info("channel service is not here: queryChannelInfo {}", JSON.toJSONString(req));
        return Collections.emptyList();
    }

    @Override
    public ChanneServiceQueryResp queryChannelServiceInfo(ChannelInfoApiQueryReq req) {
        LOGGER.info("channel service is not here: queryChannelServiceInfo {}", JSON.toJSONString(req));
        return null;
    }
}

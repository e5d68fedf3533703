package com.jzt.jk.channel.model.dto.channelinfo;

/**
 * Stand-in for the channel and ODTS services' client API (those services are not here).
 */
public class ChannelInfoResp {
}

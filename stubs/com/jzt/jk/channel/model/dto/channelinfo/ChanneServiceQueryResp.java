package com.jzt.jk.channel.model.dto.channelinfo;

import java.util.List;

/**
 * Stand-in for the channel and ODTS services' client API (those services are not here).
 */
public class ChanneServiceQueryResp {
    private List<ChannelServiceDTO> list;
    private Long total;

    public List<ChannelServiceDTO> getList() {
        return list;
    }

    public void setList(List<ChannelServiceDTO> list) {
        this.list = list;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}

package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelCreateRequest implements IBaseModel<ChannelCreateRequest> {
    private List<ChannelCreateRequest.ChannelCreateDTO> createList;

    public static class ChannelCreateDTO {
    }

    public List<ChannelCreateRequest.ChannelCreateDTO> getCreateList() {
        return createList;
    }
}

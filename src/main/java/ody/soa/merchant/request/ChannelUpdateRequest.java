package ody.soa.merchant.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class ChannelUpdateRequest implements IBaseModel<ChannelUpdateRequest> {
    private List<ChannelUpdateRequest.ChannelUpdateDTO> updateList;

    public static class ChannelUpdateDTO {
    }

    public List<ChannelUpdateRequest.ChannelUpdateDTO> getUpdateList() {
        return updateList;
    }
}

/*
 * Request model carrying a list of Integer channel ids and a list of third-party user number
 * strings. Both lists are stored by reference and may be null.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class UserGetUserIdByThirdUserNoRequest implements IBaseModel<UserGetUserIdByThirdUserNoRequest> {
    private List<Integer> channelIdList;
    private List<String> thirdUserNo;

    public List<Integer> getChannelIdList() {
        return channelIdList;
    }

    public void setChannelIdList(List<Integer> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public List<String> getThirdUserNo() {
        return thirdUserNo;
    }

    public void setThirdUserNo(List<String> thirdUserNo) {
        this.thirdUserNo = thirdUserNo;
    }
}

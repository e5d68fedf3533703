package ody.soa.crm.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.crm.response.UserListDetailResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the CRM service's API (that service is not here): members' accounts, level and
 * type by user ids.
 */
public class UserListDetailRequest implements SoaSdkRequest<Object, List<UserListDetailResponse>>, IBaseModel<UserListDetailRequest> {

    private List<Long> userIds;

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    @Override
    public String getClientMethod() {
        return "listUserDetail";
    }
}

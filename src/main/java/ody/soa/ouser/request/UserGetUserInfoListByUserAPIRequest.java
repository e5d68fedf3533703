/*
 * Request model carrying one user id, a list of user ids and a list of mobile strings. The lists
 * are stored by the references passed to their setters, and the class does not merge the single id
 * into the list.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UserGetUserInfoListByUserAPIRequest implements IBaseModel<UserGetUserInfoListByUserAPIRequest> {
    private Long userId;
    private List<Long> userIdList;
    private List<String> mobiles;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }
}

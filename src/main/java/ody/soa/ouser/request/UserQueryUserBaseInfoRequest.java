/*
 * Request model carrying a user id and a single attrs string. The string is stored as given and is
 * not split or parsed here.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserQueryUserBaseInfoRequest implements IBaseModel<UserQueryUserBaseInfoRequest> {
    private Long userId;
    private String attrs;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }
}

/*
 * Request model linking a registration id string to a user id. Both are stored as given and read
 * as null when unset.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UpdateUserRegistrationInfoRequest implements IBaseModel<UpdateUserRegistrationInfoRequest> {
    private String registrationId;
    private Long userId;

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

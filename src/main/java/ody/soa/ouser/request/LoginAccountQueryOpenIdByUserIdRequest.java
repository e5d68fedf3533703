/*
 * A mutable request model with a nullable Long user id and a String account type. Both default to
 * null, and the setters store values unchecked.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryOpenIdByUserIdRequest implements IBaseModel<LoginAccountQueryOpenIdByUserIdRequest> {
    private Long userId;
    private String accountType;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}

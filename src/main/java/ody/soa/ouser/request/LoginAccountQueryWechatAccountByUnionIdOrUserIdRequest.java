/*
 * A mutable request model carrying a String account number and a nullable Long user id. Nothing
 * here requires either one to be set, so both may be null at once.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest implements IBaseModel<LoginAccountQueryWechatAccountByUnionIdOrUserIdRequest> {
    private String accountNo;
    private Long userId;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

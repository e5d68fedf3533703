/*
 * Holds the same three fields as the open-ID lookup response in this package: account number,
 * account type and user ID. The two classes extend no common type of their own, so one cannot be
 * passed where the other is expected.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse implements IBaseModel<LoginAccountQueryWechatAccountByUnionIdOrUserIdResponse> {
    private String accountNo;
    private String accountType;
    private Long userId;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

/*
 * Holds an account number, an account type and a user ID, set and read through plain accessors
 * that check nothing, so each stays null until set.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class LoginAccountQueryOpenIdByUserIdResponse implements IBaseModel<LoginAccountQueryOpenIdByUserIdResponse> {
    private String accountNo;
    private String accountType;
    /**
     * Boxed Long, so an unset ID reads as null, not 0, and unboxing it into a long throws.
     */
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

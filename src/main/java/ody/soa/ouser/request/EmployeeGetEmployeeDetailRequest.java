/*
 * Pairs a merchant id with a user id as one request body. Both are Long wrappers and null until
 * set, so an unset value stays distinct from zero.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeGetEmployeeDetailRequest implements IBaseModel<EmployeeGetEmployeeDetailRequest> {
    private Long merchantId;
    private Long userId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

/*
 * Carries a single String named sign, stored and returned exactly as given.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class SmsVerifyResponse implements IBaseModel<SmsVerifyResponse> {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

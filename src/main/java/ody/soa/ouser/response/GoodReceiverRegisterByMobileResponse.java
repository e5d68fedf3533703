/*
 * Carries one map from String keys to Long values; the setter stores the caller's map itself
 * rather than a copy, so later changes to that map show through the getter.
 */
package ody.soa.ouser.response;

import java.util.Map;

import ody.soa.util.IBaseModel;

public class GoodReceiverRegisterByMobileResponse implements IBaseModel<GoodReceiverRegisterByMobileResponse> {
    private Map<String, Long> goodReceiverRegisterByMobileMap;

    public Map<String, Long> getGoodReceiverRegisterByMobileMap() {
        return goodReceiverRegisterByMobileMap;
    }

    public void setGoodReceiverRegisterByMobileMap(Map<String, Long> goodReceiverRegisterByMobileMap) {
        this.goodReceiverRegisterByMobileMap = goodReceiverRegisterByMobileMap;
    }
}

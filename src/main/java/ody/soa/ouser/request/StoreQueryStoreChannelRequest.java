/*
 * Carries one thirdStoreCode string; the setter keeps it exactly as given, with no trimming, and
 * null or an empty string is accepted.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreChannelRequest implements IBaseModel<StoreQueryStoreChannelRequest> {
    private String thirdStoreCode;

    public String getThirdStoreCode() {
        return thirdStoreCode;
    }

    public void setThirdStoreCode(String thirdStoreCode) {
        this.thirdStoreCode = thirdStoreCode;
    }
}

/*
 * Carries an orderFlag list of strings, stored by reference; the class does not restrict which
 * strings or how many entries it holds.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class StoreQueryStoreOrgInfoByOrderFlagRequest implements IBaseModel<StoreQueryStoreOrgInfoByOrderFlagRequest> {
    private List<String> orderFlag;

    public List<String> getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(List<String> orderFlag) {
        this.orderFlag = orderFlag;
    }
}

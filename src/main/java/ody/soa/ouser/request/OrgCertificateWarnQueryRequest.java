/*
 * A request model with one boxed Integer warnDays field. Unset, it is null, and the setter accepts
 * any value, including negatives.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class OrgCertificateWarnQueryRequest implements IBaseModel<OrgCertificateWarnQueryRequest> {
    private Integer warnDays;

    public Integer getWarnDays() {
        return warnDays;
    }

    public void setWarnDays(Integer warnDays) {
        this.warnDays = warnDays;
    }
}

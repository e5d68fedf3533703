/*
 * A request model with two boxed Integer filters, certificateState and certificateExpiredDay. Both
 * start null, and this class applies no range check, so a caller can set either, both or neither.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class OrgExportQueryRequest implements IBaseModel<OrgExportQueryRequest> {
    private Integer certificateState;
    private Integer certificateExpiredDay;

    public Integer getCertificateState() {
        return certificateState;
    }

    public void setCertificateState(Integer certificateState) {
        this.certificateState = certificateState;
    }

    public Integer getCertificateExpiredDay() {
        return certificateExpiredDay;
    }

    public void setCertificateExpiredDay(Integer certificateExpiredDay) {
        this.certificateExpiredDay = certificateExpiredDay;
    }
}

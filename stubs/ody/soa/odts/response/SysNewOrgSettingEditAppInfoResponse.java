package ody.soa.odts.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysNewOrgSettingEditAppInfoResponse implements IBaseModel<SysNewOrgSettingEditAppInfoResponse> {
    private Boolean flag;

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}

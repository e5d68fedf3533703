package ody.soa.odts.response;

import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysNewStoreSettingInsertAppInfoResponse implements IBaseModel<SysNewStoreSettingInsertAppInfoResponse> {
    private Long authConfigId;
    private Boolean flag;

    public Long getAuthConfigId() {
        return authConfigId;
    }

    public void setAuthConfigId(Long authConfigId) {
        this.authConfigId = authConfigId;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}

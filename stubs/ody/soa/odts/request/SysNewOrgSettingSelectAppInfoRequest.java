package ody.soa.odts.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.odts.request.model.SysAppInfoDTO;
import ody.soa.odts.response.SysNewOrgSettingSelectAppInfoResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysNewOrgSettingSelectAppInfoRequest implements SoaSdkRequest<Object, List<SysNewOrgSettingSelectAppInfoResponse>>, IBaseModel<SysNewOrgSettingSelectAppInfoRequest> {
    private List<SysAppInfoDTO> sysAppInfoDto;

    public List<SysAppInfoDTO> getSysAppInfoDto() {
        return sysAppInfoDto;
    }

    public void setSysAppInfoDto(List<SysAppInfoDTO> sysAppInfoDto) {
        this.sysAppInfoDto = sysAppInfoDto;
    }

    @Override
    public String getClientMethod() {
        return "selectAppInfo";
    }
}

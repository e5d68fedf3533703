package ody.soa.odts.request;

import java.util.List;

import ody.soa.SoaSdkRequest;
import ody.soa.odts.request.model.SysAppInfoDTO;
import ody.soa.odts.response.SysNewStoreSettingSelectAppInfoResponse;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class SysNewStoreSettingSelectAppInfoRequest implements SoaSdkRequest<Object, List<SysNewStoreSettingSelectAppInfoResponse>>, IBaseModel<SysNewStoreSettingSelectAppInfoRequest> {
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

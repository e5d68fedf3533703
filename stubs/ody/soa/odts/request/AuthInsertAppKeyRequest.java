package ody.soa.odts.request;

import java.util.List;
import java.util.Map;

import ody.soa.SoaSdkRequest;
import ody.soa.util.IBaseModel;

/**
 * Stand-in for the open-platform (ODTS) service's API (that service is not here).
 */
public class AuthInsertAppKeyRequest implements SoaSdkRequest<Object, Object>, IBaseModel<AuthInsertAppKeyRequest> {
    private List<Map<String, Object>> insertList;
    private List<Map<String, Object>> updateList;

    public List<Map<String, Object>> getInsertList() {
        return insertList;
    }

    public void setInsertList(List<Map<String, Object>> insertList) {
        this.insertList = insertList;
    }

    public List<Map<String, Object>> getUpdateList() {
        return updateList;
    }

    public void setUpdateList(List<Map<String, Object>> updateList) {
        this.updateList = updateList;
    }

    @Override
    public String getClientMethod() {
        return "insertAppKey";
    }
}

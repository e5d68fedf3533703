/*
 * Wraps one map from Long keys to String lists, stored by reference, so later changes the caller
 * makes to the map or its lists show through.
 */
package ody.soa.ouser.response;

import java.util.List;
import java.util.Map;

import ody.soa.util.IBaseModel;

public class OrgChannelQueryChannelListResponse implements IBaseModel<OrgChannelQueryChannelListResponse> {
    private Map<Long, List<String>> hasMap;

    public Map<Long, List<String>> getHasMap() {
        return hasMap;
    }

    public void setHasMap(Map<Long, List<String>> hasMap) {
        this.hasMap = hasMap;
    }
}

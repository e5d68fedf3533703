/*
 * Wraps a map of Long keys to Long counts; the setter keeps the given map and the getter returns
 * that same instance, so edits made on either side are shared.
 */
package ody.soa.ouser.response;

import java.util.Map;

import ody.soa.util.IBaseModel;

public class UFavoriteGetFavoriteCountResponse implements IBaseModel<UFavoriteGetFavoriteCountResponse> {
    private Map<Long, Long> resultCountMap;

    public Map<Long, Long> getResultCountMap() {
        return resultCountMap;
    }

    public void setResultCountMap(Map<Long, Long> resultCountMap) {
        this.resultCountMap = resultCountMap;
    }
}

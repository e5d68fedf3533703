/*
 * Response model holding one map from String keys to lists of String values; the map and its lists
 * are returned by reference, not copied.
 */
package ody.soa.merchant.response;

import java.util.List;
import java.util.Map;

import ody.soa.util.IBaseModel;

public class ChannelQueryChannelConfigResponse implements IBaseModel<ChannelQueryChannelConfigResponse> {
    private Map<String, List<String>> configMap;

    public Map<String, List<String>> getConfigMap() {
        return configMap;
    }

    public void setConfigMap(Map<String, List<String>> configMap) {
        this.configMap = configMap;
    }
}

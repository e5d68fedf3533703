package com.calvatro.remote;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.oseq.client.SEQUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ody.soa.odts.request.SysNewOrgSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewOrgSettingInsertAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingInsertAppInfoRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the open-platform (ODTS) service (not here), called through SoaSdk: keeps the
 * app-key settings of the merchants' and stores' delivery channels that it is sent, under an id
 * of its own (authConfigId), and answers that id and whether the setting has its app key
 * (flag): the key and secret sent with it; the default keys (secret type 0, none sent) are not
 * here. An edit changes the setting of its id, and has no key when that id is unknown.
 */
public class OdtsStandIn {

    private final Map<Long, Object> settings = new ConcurrentHashMap<>();

    public List<JSONObject> insertAppInfo(SysNewOrgSettingInsertAppInfoRequest request) {
        return keep(SEQUtil.getUUID(), request, request.getAppKey(), request.getAppSecret());
    }

    public List<JSONObject> insertAppInfo(SysNewStoreSettingInsertAppInfoRequest request) {
        return keep(SEQUtil.getUUID(), request, request.getAppKey(), request.getAppSecret());
    }

    public List<JSONObject> editAppInfo(SysNewOrgSettingEditAppInfoRequest request) {
        return edit(request.getAuthConfigId(), request, request.getAppKey(), request.getAppSecret());
    }

    public List<JSONObject> editAppInfo(SysNewStoreSettingEditAppInfoRequest request) {
        return edit(request.getAuthConfigId(), request, request.getAppKey(), request.getAppSecret());
    }

    private List<JSONObject> edit(Long id, Object setting, String appKey, String appSecret) {
        return id != null && settings.containsKey(id) ? keep(id, setting, appKey, appSecret) : answer(id, false);
    }

    private List<JSONObject> keep(Long id, Object setting, String appKey, String appSecret) {
        settings.put(id, setting);
        return answer(id, StringUtils.isNoneBlank(appKey, appSecret));
    }

    private static List<JSONObject> answer(Long id, boolean flag) {
        return Collections.singletonList(new JSONObject().fluentPut("authConfigId", id).fluentPut("flag", flag));
    }
}

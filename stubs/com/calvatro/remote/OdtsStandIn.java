package com.calvatro.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.oseq.client.SEQUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ody.soa.odts.request.AuthInsertAppKeyRequest;
import ody.soa.odts.request.AuthQueryAuthConfigListRequest;
import ody.soa.odts.request.SysNewOrgSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewOrgSettingInsertAppInfoRequest;
import ody.soa.odts.request.SysNewOrgSettingSelectAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingEditAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingInsertAppInfoRequest;
import ody.soa.odts.request.SysNewStoreSettingSelectAppInfoRequest;
import ody.soa.odts.request.model.SysAppInfoDTO;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the open-platform (ODTS) service (not here), called through SoaSdk: keeps the
 * app-key settings of the merchants' and stores' delivery channels that it is sent (one at a
 * time under an id of its own, or those of an import or batch under the authConfigId that they
 * carry), and answers the id and whether the setting has its app key (flag): the key and secret
 * sent with it; the default keys (secret type 0, none sent) are not here. An edit changes the
 * setting of its id, keeping its key and secret where the edit sends none, and has no key when
 * that id is unknown. The kept settings answer the reads of keys by id and by channel.
 */
public class OdtsStandIn {

    private final Map<Long, JSONObject> settings = new ConcurrentHashMap<>();

    public List<JSONObject> insertAppInfo(SysNewOrgSettingInsertAppInfoRequest request) {
        return answer(keep(SEQUtil.getUUID(), request));
    }

    public List<JSONObject> insertAppInfo(SysNewStoreSettingInsertAppInfoRequest request) {
        return answer(keep(SEQUtil.getUUID(), request));
    }

    public List<JSONObject> editAppInfo(SysNewOrgSettingEditAppInfoRequest request) {
        return edit(request.getAuthConfigId(), request);
    }

    public List<JSONObject> editAppInfo(SysNewStoreSettingEditAppInfoRequest request) {
        return edit(request.getAuthConfigId(), request);
    }

    /** The settings of an import or a batch, new (insertList) and changed (updateList); their pick-up code is the auth code. */
    public Boolean insertAppKey(AuthInsertAppKeyRequest request) {
        Stream.of(request.getInsertList(), request.getUpdateList()).filter(Objects::nonNull).flatMap(List::stream).forEach(sent -> {
            JSONObject setting = new JSONObject();
            setting.putAll(sent);
            setting.put("authCode", sent.get("pickUpCode"));
            keep(Long.valueOf(String.valueOf(sent.get("authConfigId"))), setting);
        });
        return Boolean.TRUE;
    }

    public List<JSONObject> selectAppInfo(SysNewOrgSettingSelectAppInfoRequest request) {
        return kept(request.getSysAppInfoDto());
    }

    public List<JSONObject> selectAppInfo(SysNewStoreSettingSelectAppInfoRequest request) {
        return kept(request.getSysAppInfoDto());
    }

    /** The settings of the channel and of the store, merchant or auth code asked; a merchant's are its own, not its stores'. */
    public List<JSONObject> queryAuthConfigList(AuthQueryAuthConfigListRequest request) {
        return settings.values().stream()
                .filter(setting -> same(request.getChannelCode(), setting.get("channelCode"))
                        && (request.getAuthCode() == null || same(request.getAuthCode(), setting.get("authCode")))
                        && (request.getMerchantId() == null || same(request.getMerchantId(), setting.get("merchantId")))
                        && (request.getStoreId() == null && request.getMerchantId() == null || same(request.getStoreId(), setting.get("storeId"))))
                .collect(Collectors.toList());
    }

    private List<JSONObject> edit(Long id, Object sent) {
        return id != null && settings.containsKey(id) ? answer(keep(id, sent)) : answer(new JSONObject().fluentPut("authConfigId", id));
    }

    private JSONObject keep(Long id, Object sent) {
        JSONObject changes = (JSONObject) JSON.toJSON(sent);
        Stream.of("appKey", "appSecret").filter(key -> StringUtils.isBlank(changes.getString(key))).forEach(changes::remove);
        return settings.compute(id, (key, setting) -> {
            JSONObject kept = setting == null ? new JSONObject() : setting;
            kept.putAll(changes);
            kept.put("authConfigId", id);
            return kept;
        });
    }

    private List<JSONObject> kept(List<SysAppInfoDTO> asked) {
        return asked == null ? Collections.emptyList() : asked.stream().map(SysAppInfoDTO::getAuthConfigIds)
                .filter(Objects::nonNull).map(settings::get).filter(Objects::nonNull).collect(Collectors.toList());
    }

    private static List<JSONObject> answer(JSONObject setting) {
        return Collections.singletonList(new JSONObject().fluentPut("authConfigId", setting.get("authConfigId"))
                .fluentPut("flag", StringUtils.isNoneBlank(setting.getString("appKey"), setting.getString("appSecret"))));
    }

    private static boolean same(Object asked, Object kept) {
        return Objects.equals(Objects.toString(asked, null), Objects.toString(kept, null));
    }
}

package com.calvatro.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for Meituan's delivery open platform (https://peisongopen.meituan.com/api, not here),
 * served on this program's port where the setting {@code meituan.peisong.apiUrl} points:
 * {@code shop/area/query} answers the delivery area of the shop named by {@code shop_id}, its
 * points ({@code x} latitude, {@code y} longitude) as the JSON text of {@code data.scope}. A
 * shop's area is the platform's own data, here the settings {@code meituan.peisong.shop-areas}
 * (shop id to its points); a shop without one answers a non-0 code with a message.
 */
@RestController
@RequestMapping("/peisongopen/api")
@ConfigurationProperties("meituan.peisong")
public class MeituanPeisongStandIn {

    private Map<String, List<Map<String, Double>>> shopAreas = new HashMap<>();

    public Map<String, List<Map<String, Double>>> getShopAreas() {
        return shopAreas;
    }

    public void setShopAreas(Map<String, List<Map<String, Double>>> shopAreas) {
        this.shopAreas = shopAreas;
    }

    /**
     * Only shop_id is read: the appkey, timestamp and sign that the platform checks are ignored
     * here.
     */
    @PostMapping("/shop/area/query")
    public JSONObject queryShopArea(@RequestParam(value = "shop_id", required = false) String shopId) {
        List<Map<String, Double>> area = shopAreas.get(shopId);
        if (area == null) {
            return new JSONObject().fluentPut("code", 1).fluentPut("message", "门店不存在:" + shopId);
        }
        return new JSONObject().fluentPut("code", 0).fluentPut("message", "成功")
                .fluentPut("data", new JSONObject().fluentPut("scope", JSON.toJSONString(area)));
    }
}

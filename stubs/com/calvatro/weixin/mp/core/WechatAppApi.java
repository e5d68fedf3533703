package com.calvatro.weixin.mp.core;

import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vendor WeChat SDK's mini-program API (WeChat is not reachable here): logs
 * the request and writes nothing.
 */
public class WechatAppApi extends Api {

    private static final Logger LOGGER = LoggerFactory.getLogger(WechatAppApi.class);

    public static void getWxaCodeUnlimit(OutputStream out, JSONObject param) {
        // Nothing is written to out in this stub, unlike WeChat's mini-program code API, which
        // answers with the code image.
        LOGGER.warn("WeChat not reachable: no mini-program code for {}", param);
    }
}

/*
 * Sends POST requests through one HttpClient built at class load with 10-second connect, pool-wait
 * and read timeouts. doPost assembles the URL from host, path and query map, copies the headers,
 * attaches a UTF-8 string body when it is not blank and returns the raw response, leaving the
 * caller to read and consume it.
 */
package com.calvatro.user.business.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * HTTP请求工具（调用三方接口，如图文识别）
 */
public class HttpUtils {

    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * Shared by all calls; HttpClients.custom builds it with a pooling connection manager, so each
     * response entity must be consumed to release its connection.
     */
    private static final CloseableHttpClient HTTP_CLIENT = HttpClients.custom()
            .setDefaultRequestConfig(RequestConfig.custom()
                    .setConnectTimeout(TIMEOUT_MILLIS)
                    .setConnectionRequestTimeout(TIMEOUT_MILLIS)
                    .setSocketTimeout(TIMEOUT_MILLIS)
                    .build())
            .build();

    private HttpUtils() {
    }

    /**
     * POST请求，请求体为字符串（由headers中的Content-Type说明格式），调用方读取并消费返回的响应体
     *
     * @param host    协议+主机，如 https://api.example.com
     * @param path    路径
     * @param method  请求方法（POST）
     * @param headers 请求头
     * @param querys  url参数
     * @param body    请求体
     */
    public static HttpResponse doPost(String host, String path, String method, Map<String, String> headers,
                                      Map<String, String> querys, String body) throws Exception {
        // Host and path are joined as given, so the caller supplies the slash between them; a null
        // path adds nothing.
        URIBuilder uriBuilder = new URIBuilder(host + StringUtils.defaultString(path));
        if (querys != null) {
            // URIBuilder URL-encodes each added key and value when the URI is built.
            querys.forEach(uriBuilder::addParameter);
        }
        HttpPost request = new HttpPost(uriBuilder.build());
        if (headers != null) {
            headers.forEach(request::addHeader);
        }
        // A blank body sends no entity; the entity's content type is text/plain with UTF-8 unless
        // a Content-Type header is passed in headers.
        if (StringUtils.isNotBlank(body)) {
            request.setEntity(new StringEntity(body, StandardCharsets.UTF_8));
        }
        // Timeouts and connection failures are thrown to the caller as exceptions.
        return HTTP_CLIENT.execute(request);
    }
}

/*
 * Sends form-encoded POST requests through one shared Apache HttpClient and returns the response
 * body as UTF-8 text. The client is built once with fixed timeouts and reused for every call to
 * post.
 */
package com.calvatro.user.model.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 表单POST请求（调用美团配送等开放平台接口）
 */
public class HttpClient {

    /**
     * Ten seconds applies to connecting, to getting a pooled connection, and to waiting for data
     * between packets.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    private static final CloseableHttpClient HTTP_CLIENT = HttpClients.custom()
            .setDefaultRequestConfig(RequestConfig.custom()
                    .setConnectTimeout(TIMEOUT_MILLIS)
                    .setConnectionRequestTimeout(TIMEOUT_MILLIS)
                    .setSocketTimeout(TIMEOUT_MILLIS)
                    .build())
            .build();

    private HttpClient() {
    }

    /**
     * 以application/x-www-form-urlencoded提交参数，返回响应体
     */
    public static String post(String url, Map<String, String> params) throws IOException {
        HttpPost request = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<>();
        // A null map posts an empty form rather than failing.
        if (params != null) {
            params.forEach((k, v) -> pairs.add(new BasicNameValuePair(k, v)));
        }
        request.setEntity(new UrlEncodedFormEntity(pairs, StandardCharsets.UTF_8));
        // Closing the response in try-with-resources releases its connection back to the shared
        // client. The status code is not read, so any body, error or not, is returned.
        try (CloseableHttpResponse response = HTTP_CLIENT.execute(request)) {
            return response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }
    }
}

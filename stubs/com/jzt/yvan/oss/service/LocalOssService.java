package com.jzt.yvan.oss.service;

import java.net.MalformedURLException;
import java.net.URL;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the object-storage SDK's service (the storage is not here): files are served
 * as they are from the base URL (e.g. the local file store's URL prefix), so the "signed" URL
 * is the file's URL with its expiry time (epoch seconds) as a parameter, for viewing and
 * downloading alike.
 */
@Service
public class LocalOssService implements OssService {

    @Override
    public URL preSignFileUrl(String baseUrl, String key, Long expireSeconds, boolean download) {
        long expires = System.currentTimeMillis() / 1000 + (expireSeconds == null ? 0L : expireSeconds);
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        try {
            return new URL(base + key + "?Expires=" + expires);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("not a URL: " + base + key, e);
        }
    }
}

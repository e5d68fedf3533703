package com.jzt.yvan.oss.service;

import java.net.URL;

/**
 * Stand-in for the object-storage SDK's service (not available here).
 */
public interface OssService {

    /**
     * A time-limited URL of a stored file.
     *
     * @param baseUrl where the files are served from
     * @param key the file's path under it
     * @param expireSeconds how long the URL stays valid
     * @param download whether the URL is meant for downloading
     */
    URL preSignFileUrl(String baseUrl, String key, Long expireSeconds, boolean download);
}

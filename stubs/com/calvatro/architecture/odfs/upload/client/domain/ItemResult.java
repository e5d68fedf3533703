package com.calvatro.architecture.odfs.upload.client.domain;

/**
 * Stand-in for the vendor file service's result for one stored file (not available here).
 */
public class ItemResult {

    private final String url;

    public ItemResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

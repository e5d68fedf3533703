package com.calvatro.architecture.odfs.upload.client.domain;

/**
 * Stand-in for the vendor file service's result for one stored file (not available here).
 */
public class ItemResult {

    private String url;

    public ItemResult() {
    }

    public ItemResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.calvatro.project.support.config.page;

/**
 * Stand-in for the vendor framework's page setting (not available here): one keyed value of a
 * pool.
 */
public class PageInfo {

    private String pool;
    private String key;
    private String value;

    public PageInfo() {
    }

    public PageInfo(String pool, String key, String value) {
        this.pool = pool;
        this.key = key;
        this.value = value;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

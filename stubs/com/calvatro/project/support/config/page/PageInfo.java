package com.calvatro.project.support.config.page;

/**
 * Stand-in for the vendor framework's page setting (not available here): one keyed value of a
 * pool.
 */
public class PageInfo {

    private final String value;

    public PageInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

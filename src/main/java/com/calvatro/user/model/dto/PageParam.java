/*
 * Holds a page number and page size as boxed Integers with no defaults, so either one is null when
 * a caller leaves it out.
 */
package com.calvatro.user.model.dto;

public class PageParam {
    private Integer limit;
    private Integer page;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}

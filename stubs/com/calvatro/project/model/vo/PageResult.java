package com.calvatro.project.model.vo;

import com.calvatro.db.query.PageVO;

import java.util.List;

/**
 * Stand-in for the vendor framework's web answer holding one page of a list (not available
 * here): the page's items and the total count.
 */
public class PageResult<T> extends ListResult<T> {

    private static final long serialVersionUID = 1L;

    private long total;

    public PageResult(List<T> data) {
        super(data);
    }

    public static <T> PageResult<T> ok(List<T> data) {
        return new PageResult<>(data);
    }

    public static <T> PageResult<T> ok(PageVO<T> page) {
        return new PageResult<>(page.getList()).withTotal(page.getTotal());
    }

    public PageResult<T> withTotal(long total) {
        this.total = total;
        return this;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}

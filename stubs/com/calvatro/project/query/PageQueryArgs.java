package com.calvatro.project.query;

import com.calvatro.db.query.IPage;

/**
 * Stand-in for the vendor framework's paged query request (not available here): a
 * {@link QueryArgs} with the page asked for (from 1) and its size, as in the JSON
 * {@code {page:1,limit:10,filters:{...},sorts:[...]}}.
 */
public class PageQueryArgs extends QueryArgs implements IPage {

    private int page = 1;
    private int limit = 10;

    @Override
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

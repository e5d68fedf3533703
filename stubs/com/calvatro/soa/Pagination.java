package com.calvatro.soa;

import java.io.Serializable;

/**
 * Stand-in for the vendor SOA framework's paging input (not available here): the page asked for
 * (from 1) and its size.
 */
public class Pagination implements Serializable {

    private int currentPage = 1;
    private int itemsPerPage = 10;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public int getStartItem() {
        return Math.max(currentPage - 1, 0) * itemsPerPage;
    }
}

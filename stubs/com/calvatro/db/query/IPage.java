package com.calvatro.db.query;

/**
 * Stand-in for the vendor framework's paging request (not available here): the page asked for
 * (from 1) and its size.
 */
public interface IPage {

    int getPage();

    int getLimit();
}

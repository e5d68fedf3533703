package com.calvatro.soa;

/**
 * Stand-in for the vendor SOA framework's paging input (not available here): the same page and
 * size as {@link com.calvatro.page.Pagination}.
 */
public class Pagination extends com.calvatro.page.Pagination {
}

package com.calvatro.project.query;

/**
 * Stand-in for the vendor framework's query parameter builder (not available here): only
 * imported by the code; queries are built with {@link QueryParamConverter}.
 */
public class QueryParamBuilder {
}

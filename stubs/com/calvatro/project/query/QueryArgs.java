package com.calvatro.project.query;

import com.calvatro.db.mybatis.Sort;
import com.calvatro.exception.factory.OdyExceptionFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor framework's query request (not available here): the filters (field ->
 * value), sorts and selected fields of a list request, as in the JSON {@code {filters:{name:"test"},sorts:[{field:"createTime",asc:false}]}};
 * {@link #getConverter()} turns them into a query parameter.
 */
public class QueryArgs implements Serializable {

    private Map<String, Object> filters = new HashMap<>();
    private List<Sort> sorts = new ArrayList<>();
    private final List<String> selectFields = new ArrayList<>();

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters == null ? new HashMap<>() : filters;
    }

    public List<Sort> getSorts() {
        return sorts;
    }

    public void setSorts(List<Sort> sorts) {
        this.sorts = sorts == null ? new ArrayList<>() : sorts;
    }

    /** The fields the query returns (none: all). */
    public QueryArgs withSelectFields(String... fields) {
        selectFields.addAll(java.util.Arrays.asList(fields));
        return this;
    }

    public List<String> getSelectFields() {
        return selectFields;
    }

    public QueryParamConverter getConverter() {
        return new QueryParamConverter(this);
    }

    /** Fails with "parameter must not be empty" when one of these filters is missing or blank. */
    public void requiredFilterFields(String... fields) {
        for (String f : fields) {
            Object v = filters.get(f);
            if (v == null || v.toString().trim().isEmpty()) {
                throw OdyExceptionFactory.businessException(OdyExceptionFactory.PARAMETER_NULL, f);
            }
        }
    }
}

package com.calvatro.project.query;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Sort;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the vendor framework's request-to-query converter (not available here): each
 * filter of a {@link QueryArgs} becomes a condition (a collection or array: IN; a like key:
 * LIKE %value%; else =; null, blank and empty values are skipped), each sort an ORDER BY, the selected fields the columns;
 * {@link #withIncludeKeys} restricts the filters used.
 */
public class QueryParamConverter {

    private final QueryArgs args;
    private Set<String> includeKeys;
    private final Set<String> likeKeys = new HashSet<>();

    public QueryParamConverter(QueryArgs args) {
        this.args = args;
    }

    public QueryParamConverter withIncludeKeys(String... keys) {
        includeKeys = new HashSet<>(Arrays.asList(keys));
        return this;
    }

    public QueryParamConverter withLikeKeys(String... keys) {
        likeKeys.addAll(Arrays.asList(keys));
        return this;
    }

    /** Adds the filters and sorts to the given parameter and returns it. */
    public <P extends AbstractQueryFilterParam<?>> P buildParam(P param) {
        if (!args.getSelectFields().isEmpty()) {
            param.selects(args.getSelectFields().toArray(new String[0]));
        }
        for (Map.Entry<String, Object> e : args.getFilters().entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            if ((includeKeys != null && !includeKeys.contains(key)) || isEmpty(v)) {
                continue;
            }
            if (v instanceof Collection) {
                param.in(key, (Collection<?>) v);
            } else if (v.getClass().isArray()) {
                param.in(key, toArray(v));
            } else if (likeKeys.contains(key)) {
                param.like(key, v);
            } else {
                param.eq(key, v);
            }
        }
        for (Sort s : args.getSorts()) {
            if (s.getField() != null) {
                if (s.isAsc()) {
                    param.asc(s.getField());
                } else {
                    param.desc(s.getField());
                }
            }
        }
        return param;
    }

    /** The filters and sorts as a query on the table of the model class, returning that class. */
    public EntityQueryParam convertToEntity(Class<?> entityClass) {
        return buildParam(new EntityQueryParam(entityClass));
    }

    private static boolean isEmpty(Object v) {
        return v == null || (v instanceof String && ((String) v).trim().isEmpty())
                || (v instanceof Collection && ((Collection<?>) v).isEmpty())
                || (v.getClass().isArray() && java.lang.reflect.Array.getLength(v) == 0);
    }

    private static Object[] toArray(Object array) {
        Object[] out = new Object[java.lang.reflect.Array.getLength(array)];
        for (int i = 0; i < out.length; i++) {
            out[i] = java.lang.reflect.Array.get(array, i);
        }
        return out;
    }
}

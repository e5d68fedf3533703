package com.calvatro.project.support.generalcache.loadingcache;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the vendor framework's loading-cache field key (not available here): named
 * parts, in the order added, that make one field of a user's cached hash.
 */
public final class FieldObject {

    private final Map<String, Object> parts = new LinkedHashMap<>();

    private FieldObject() {
    }

    public static FieldObject of() {
        return new FieldObject();
    }

    public FieldObject add(String name, Object value) {
        parts.put(name, value);
        return this;
    }

    /** The field name, e.g. {@code type=1&subType=0}. */
    public String field() {
        return parts.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&"));
    }
}

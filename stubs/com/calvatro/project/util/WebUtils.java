package com.calvatro.project.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the vendor framework's web helper (not available here).
 */
public final class WebUtils {

    private WebUtils() {
    }

    /**
     * The request's parameters, less the names left out: a parameter's value, or its values when
     * it has several.
     */
    public static Map<String, Object> getParameterMap(HttpServletRequest request, String... leftOut) {
        List<String> skipped = Arrays.asList(leftOut);
        Map<String, Object> parameters = new HashMap<>();
        request.getParameterMap().forEach((name, values) -> {
            if (!skipped.contains(name)) {
                parameters.put(name, values != null && values.length == 1 ? values[0] : values);
            }
        });
        return parameters;
    }
}

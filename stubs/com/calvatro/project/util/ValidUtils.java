package com.calvatro.project.util;

import com.calvatro.exception.factory.OdyExceptionFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;

/**
 * Stand-in for the vendor framework's validation helper (not available here): parameter checks
 * that throw the business exception "parameter ... must not be empty", and the messages of bean
 * validation's violations.
 */
public final class ValidUtils {

    private ValidUtils() {
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw OdyExceptionFactory.allParameterNull("param");
        }
    }

    public static void notEmpty(Collection<?> values) {
        if (values == null || values.isEmpty()) {
            throw OdyExceptionFactory.allParameterNull("param");
        }
    }

    /** The properties of the object must be set (not null, not an empty string). */
    public static void fieldNotNull(Object target, String... names) {
        Validator.fieldNotNull(names).accept(target);
    }

    /** The messages of the violations, each led by the property's path. */
    public static <T> List<String> extractErrorMessage(Set<ConstraintViolation<T>> violations) {
        List<String> messages = new ArrayList<>();
        if (violations != null) {
            for (ConstraintViolation<T> violation : violations) {
                messages.add(violation.getPropertyPath() + " " + violation.getMessage());
            }
        }
        return messages;
    }
}

package com.calvatro.project.util;

import com.calvatro.exception.factory.OdyExceptionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Stand-in for the vendor framework's parameter check (not available here): checks properties
 * of an object, and throws the business exception "parameter ... must not be empty"
 * ({@link OdyExceptionFactory#PARAMETER_NULL}) naming the ones that fail.
 */
public final class Validator {

    private final String[] names;
    private final Predicate<Object> check;
    private final Validator[] anyOf;

    private Validator(String[] names, Predicate<Object> check, Validator[] anyOf) {
        this.names = names;
        this.check = check;
        this.anyOf = anyOf;
    }

    /** The properties must be set (not null, not an empty string). */
    public static Validator fieldNotNull(String... names) {
        return new Validator(names, Validator::isSet, null);
    }

    /** The properties must be non-empty collections without null elements. */
    public static Validator listElementNotNull(String... names) {
        return new Validator(names, value -> value instanceof Collection && !((Collection<?>) value).isEmpty()
                && ((Collection<?>) value).stream().allMatch(Validator::isSet), null);
    }

    /** One of the checks at least must pass. */
    public static Validator byOr(Validator... validators) {
        List<String> names = new ArrayList<>();
        for (Validator validator : validators) {
            names.addAll(Arrays.asList(validator.names));
        }
        return new Validator(names.toArray(new String[0]), null, validators);
    }

    /** Checks the object; throws the business exception naming the properties that fail. */
    public void accept(Object target) {
        List<String> failed = target == null ? Arrays.asList(names) : failures(target);
        if (!failed.isEmpty()) {
            throw anyOf != null ? OdyExceptionFactory.anyParameterNull(names)
                    : OdyExceptionFactory.allParameterNull(failed.toArray(new String[0]));
        }
    }

    private List<String> failures(Object target) {
        if (anyOf != null) {
            for (Validator validator : anyOf) {
                if (validator.failures(target).isEmpty()) {
                    return new ArrayList<>();
                }
            }
            return Arrays.asList(names);
        }
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(target);
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            if (!check.test(wrapper.isReadableProperty(name) ? wrapper.getPropertyValue(name) : null)) {
                failed.add(name);
            }
        }
        return failed;
    }

    private static boolean isSet(Object value) {
        return value != null && !(value instanceof CharSequence && ((CharSequence) value).length() == 0);
    }
}

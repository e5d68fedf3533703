package com.calvatro.project.component.dict;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Stand-in for the vendor framework's dictionary key (not available here): a key made of several
 * values, equal to another key of the same values in the same order.
 */
public final class ArrayKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object[] keys;

    public ArrayKey(Object... keys) {
        this.keys = keys.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ArrayKey && Arrays.equals(keys, ((ArrayKey) other).keys);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(keys);
    }

    @Override
    public String toString() {
        return Arrays.toString(keys);
    }
}

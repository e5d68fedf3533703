package com.calvatro.soa;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ody.soa.util.PageResponse;

import org.springframework.core.ResolvableType;

/**
 * Part of the stand-in for the vendor SOA framework (not available here): the empty answer of a
 * declared type, for the services that are not here, and the conversion of a value into a
 * declared type through JSON, as it would cross the wire.
 */
public final class SoaTypes {

    private static final Map<Class<?>, Object> PRIMITIVE_DEFAULTS = new HashMap<>();

    static {
        PRIMITIVE_DEFAULTS.put(boolean.class, Boolean.FALSE);
        PRIMITIVE_DEFAULTS.put(char.class, (char) 0);
        PRIMITIVE_DEFAULTS.put(byte.class, (byte) 0);
        PRIMITIVE_DEFAULTS.put(short.class, (short) 0);
        PRIMITIVE_DEFAULTS.put(int.class, 0);
        PRIMITIVE_DEFAULTS.put(long.class, 0L);
        PRIMITIVE_DEFAULTS.put(float.class, 0F);
        PRIMITIVE_DEFAULTS.put(double.class, 0D);
    }

    private SoaTypes() {
    }

    /**
     * The empty answer of a type: an empty list, set, map or page; false or 0 for a primitive;
     * null for anything else.
     */
    public static Object emptyOf(Type type) {
        Class<?> raw = ResolvableType.forType(type).resolve(Object.class);
        if (raw.isPrimitive()) {
            return PRIMITIVE_DEFAULTS.get(raw);
        }
        if (raw == PageResponse.class) {
            return new PageResponse<>();
        }
        if (Set.class.isAssignableFrom(raw) && raw.isAssignableFrom(HashSet.class)) {
            return new HashSet<>();
        }
        if (Collection.class.isAssignableFrom(raw) && raw.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<>();
        }
        if (Map.class.isAssignableFrom(raw) && raw.isAssignableFrom(HashMap.class)) {
            return new HashMap<>();
        }
        return null;
    }

    /** The value as the declared type: itself when it already is one, else through JSON. */
    public static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof Class && ((Class<?>) type).isInstance(value)) {
            return value;
        }
        return JSON.parseObject(toJson(value), type);
    }

    /** As JSON on the wire: map keys that are not strings (ids) are written as strings. */
    public static String toJson(Object value) {
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteNonStringKeyAsString);
    }
}

package com.calvatro.db.mybatis;

import com.calvatro.db.annotation.Transient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Part of the stand-in for the vendor framework's generic mapper (not available here): the table
 * and columns of a model class. Table = the simple name less a trailing "PO" (or "VO"/"DTO"),
 * camelCase to snake_case; columns = the non-static fields of simple type (String, numbers,
 * Date, Boolean, enums) without {@link Transient}, inherited ones included.
 */
public final class EntityMeta {

    private static final Map<Class<?>, EntityMeta> CACHE = new ConcurrentHashMap<>();
    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)?");

    private final String table;
    /** field name -> column name, in declaration order (superclass fields first) */
    private final Map<String, String> columns;

    private EntityMeta(Class<?> type) {
        this.table = tableName(type);
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        Map<String, String> cols = new LinkedHashMap<>();
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Transient.class)
                        || f.isSynthetic() || !isSimple(f.getType())) {
                    continue;
                }
                cols.put(f.getName(), toColumn(f.getName()));
            }
        }
        this.columns = Collections.unmodifiableMap(cols);
    }

    public static EntityMeta of(Class<?> type) {
        return CACHE.computeIfAbsent(type, EntityMeta::new);
    }

    public String getTable() {
        return table;
    }

    public Map<String, String> getColumns() {
        return columns;
    }

    public boolean hasField(String field) {
        return columns.containsKey(field);
    }

    /** camelCase -> snake_case (a name that is already snake_case stays as it is). */
    public static String toColumn(String field) {
        if (field == null || !NAME.matcher(field).matches()) {
            throw new IllegalArgumentException("not a field name: " + field);
        }
        int dot = field.indexOf('.');
        if (dot > 0) {
            return field.substring(0, dot) + "." + toColumn(field.substring(dot + 1));
        }
        StringBuilder sb = new StringBuilder(field.length() + 8);
        for (int i = 0; i < field.length(); i++) {
            char ch = field.charAt(i);
            if (Character.isUpperCase(ch)) {
                if (i > 0 && field.charAt(i - 1) != '_') {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /** snake_case -> camelCase (a name without underscores stays as it is). */
    public static String toField(String column) {
        if (column.indexOf('_') < 0) {
            return column;
        }
        StringBuilder sb = new StringBuilder(column.length());
        boolean up = false;
        for (char ch : column.toLowerCase().toCharArray()) {
            if (ch == '_') {
                up = sb.length() > 0;
            } else {
                sb.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return sb.toString();
    }

    static String tableName(Class<?> type) {
        String name = type.getSimpleName();
        for (String suffix : new String[]{"PO", "VO", "DTO"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                name = name.substring(0, name.length() - suffix.length());
                break;
            }
        }
        return toColumn(name);
    }

    static boolean isSimple(Class<?> t) {
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
                || Date.class.isAssignableFrom(t) || t == Boolean.class || t == Character.class
                || t.isEnum() || java.time.temporal.Temporal.class.isAssignableFrom(t);
    }

    /** The value of a property of a model (null when it has no such readable property). */
    public static Object read(Object bean, String field) {
        BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(bean);
        return bw.isReadableProperty(field) ? bw.getPropertyValue(field) : null;
    }

    /** Sets a property when the model has it and it is still null; the value is converted to its type. */
    static void fillIfNull(BeanWrapper bw, String field, Object value) {
        if (value == null || !bw.isWritableProperty(field) || !bw.isReadableProperty(field)
                || bw.getPropertyValue(field) != null) {
            return;
        }
        Class<?> t = bw.getPropertyType(field);
        if (t == Boolean.class || t == boolean.class) {
            value = !Integer.valueOf(0).equals(value);
        }
        bw.setPropertyValue(field, value);
    }
}

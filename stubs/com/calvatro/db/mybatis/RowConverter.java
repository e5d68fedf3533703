package com.calvatro.db.mybatis;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.github.pagehelper.Page;

import java.beans.PropertyDescriptor;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.ClassUtils;

/**
 * Part of the stand-in for the vendor framework's generic mapper (not available here): turns the
 * rows a statement returned as maps (column label -> value) into objects of a given class, by
 * property name (snake_case labels match camelCase properties), converting each value to the
 * property's type. A PageHelper page stays a page (same total).
 */
public final class RowConverter {

    private RowConverter() {
    }

    public static <R> List<R> toBeans(List<Map<String, Object>> rows, Class<R> type) {
        List<R> out;
        if (rows instanceof Page) {
            Page<?> src = (Page<?>) rows;
            Page<R> page = new Page<>(src.getPageNum(), src.getPageSize(), src.isCount());
            page.setTotal(src.getTotal());
            out = page;
        } else {
            out = new ArrayList<>(rows == null ? 0 : rows.size());
        }
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                out.add(toBean(row, type));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public static <R> R toBean(Map<String, Object> row, Class<R> type) {
        if (row == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            m.put(EntityMeta.toField(e.getKey()), plain(e.getValue()));
        }
        if (Map.class.isAssignableFrom(type)) {
            return (R) m;
        }
        if (EntityMeta.isSimple(type)) {
            return m.isEmpty() ? null : TypeUtils.cast(m.values().iterator().next(), type, ParserConfig.getGlobalInstance());
        }
        return TypeUtils.castToJavaBean(m, type);
    }

    /**
     * Copies the properties of one model into a new object of another class: each readable,
     * non-null property that the target can take, converted to its type where they differ.
     */
    public static <R> R copy(Object source, Class<R> type) {
        if (source == null) {
            return null;
        }
        if (type.isInstance(source)) {
            return type.cast(source);
        }
        R target = BeanUtils.instantiateClass(type);
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
        for (PropertyDescriptor pd : to.getPropertyDescriptors()) {
            String name = pd.getName();
            if (pd.getWriteMethod() == null || !from.isReadableProperty(name)) {
                continue;
            }
            Object v = from.getPropertyValue(name);
            if (v == null) {
                continue;
            }
            try {
                Class<?> t = ClassUtils.resolvePrimitiveIfNecessary(pd.getPropertyType());
                to.setPropertyValue(name, t.isInstance(v) ? v : TypeUtils.cast(v, t, ParserConfig.getGlobalInstance()));
            } catch (RuntimeException e) {
                // a property of another kind under the same name: not copied
            }
        }
        return target;
    }

    private static Object plain(Object v) {
        if (v instanceof LocalDateTime) {
            return Timestamp.valueOf((LocalDateTime) v);
        }
        if (v instanceof LocalDate) {
            return java.sql.Date.valueOf((LocalDate) v);
        }
        if (v instanceof LocalTime) {
            return java.sql.Time.valueOf((LocalTime) v);
        }
        return v;
    }
}

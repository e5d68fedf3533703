package com.calvatro.util.value;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.convert.support.DefaultConversionService;

/**
 * Stand-in for the vendor framework's value helper (not available here).
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    /** The value converted to the type (Spring's conversions); null for null. */
    public static <T> T convert(Object value, Class<T> type) {
        return value == null ? null : DefaultConversionService.getSharedInstance().convert(value, type);
    }

    public static <T> T ifNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** Sets the scale of every BigDecimal property of the bean. */
    public static void setScaleForBean(Object bean, int scale, RoundingMode roundingMode) {
        if (bean == null) {
            return;
        }
        BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
        for (PropertyDescriptor p : wrapper.getPropertyDescriptors()) {
            String name = p.getName();
            if (BigDecimal.class.equals(p.getPropertyType()) && wrapper.isReadableProperty(name)
                    && wrapper.isWritableProperty(name)) {
                BigDecimal v = (BigDecimal) wrapper.getPropertyValue(name);
                if (v != null) {
                    wrapper.setPropertyValue(name, v.setScale(scale, roundingMode));
                }
            }
        }
    }
}

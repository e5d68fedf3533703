package com.calvatro.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.convert.ConversionException;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.ClassUtils;

/**
 * Stand-in for the vendor framework's bean copier (not available here): copies the properties
 * that have the same name, through Spring's BeanUtils; a number copied into a text property or a
 * text into a number property is converted (a number code into its text, and back), as callers such as
 * DistributionOrgInfoManageImpl rely on (orgType Integer into OrgInfoVO's String orgType).
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        copyConverted(source, target);
    }

    /** A new target-type object with the source's properties; null for null. */
    public static <T> T copyProperties(Object source, Class<T> targetType) {
        if (source == null) {
            return null;
        }
        T target = org.springframework.beans.BeanUtils.instantiateClass(targetType);
        copyProperties(source, target);
        return target;
    }

    /** Each element copied to the target type; an empty list for null. */
    public static <T> List<T> copyList(List<?> source, Class<T> targetType) {
        List<T> result = new ArrayList<>();
        if (source != null) {
            for (Object o : source) {
                result.add(copyProperties(o, targetType));
            }
        }
        return result;
    }

    /** The simple-valued properties whose types differ, converted where the value allows. */
    private static void copyConverted(Object source, Object target) {
        BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(source);
        BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(target);
        DefaultConversionService conversion = (DefaultConversionService) DefaultConversionService.getSharedInstance();
        for (PropertyDescriptor pd : to.getPropertyDescriptors()) {
            String name = pd.getName();
            if (pd.getWriteMethod() == null || !from.isReadableProperty(name)) {
                continue;
            }
            Class<?> fromType = from.getPropertyType(name);
            Class<?> toType = pd.getPropertyType();
            if (fromType == null || ClassUtils.isAssignable(toType, fromType) || !isTextOrNumber(fromType) || !isTextOrNumber(toType)) {
                continue;
            }
            Object value = from.getPropertyValue(name);
            if (value == null || !conversion.canConvert(fromType, toType)) {
                continue;
            }
            try {
                to.setPropertyValue(name, conversion.convert(value, toType));
            } catch (ConversionException | BeansException | IllegalArgumentException e) {
                // a value that has no form in the target type is left out, as an incompatible property is
            }
        }
    }

    private static boolean isTextOrNumber(Class<?> type) {
        Class<?> t = ClassUtils.resolvePrimitiveIfNecessary(type);
        return t == String.class || Number.class.isAssignableFrom(t);
    }
}

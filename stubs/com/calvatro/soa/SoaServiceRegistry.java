package com.calvatro.soa;

import com.calvatro.soa.annotation.SoaServiceRegister;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * Part of the stand-in for the vendor SOA framework (not available here): collects the beans
 * marked {@link SoaServiceRegister} by the interface they serve, so that
 * {@code ody.soa.SoaSdk} and {@link SoaHttpController} can call them.
 */
@Component
public class SoaServiceRegistry implements BeanPostProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(SoaServiceRegistry.class);

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Map<String, Class<?>> INTERFACES = new ConcurrentHashMap<>();

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        SoaServiceRegister register = AnnotationUtils.findAnnotation(AopUtils.getTargetClass(bean), SoaServiceRegister.class);
        if (register != null && register.interfaceClass().isInstance(bean)) {
            Class<?> iface = register.interfaceClass();
            SERVICES.put(iface, bean);
            INTERFACES.put(iface.getName(), iface);
            LOGGER.info("SOA service {} served by bean {}", iface.getName(), beanName);
        }
        return bean;
    }

    /** The bean serving the interface here, or null when another service serves it. */
    public static Object getService(Class<?> iface) {
        return SERVICES.get(iface);
    }

    /** The interface served here under this name, or null. */
    public static Class<?> getInterface(String name) {
        return INTERFACES.get(name);
    }

    /** The method of the interface with this name (the one taking one argument when overloaded). */
    public static Method findMethod(Class<?> iface, String name) {
        Method found = null;
        for (Method method : iface.getMethods()) {
            if (method.getName().equals(name) && (found == null || method.getParameterCount() == 1)) {
                found = method;
            }
        }
        return found;
    }
}

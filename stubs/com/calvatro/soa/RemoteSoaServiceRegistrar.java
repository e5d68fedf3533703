package com.calvatro.soa;

import com.calvatro.remote.SoaStandIns;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.ResolvableType;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * Part of the stand-in for the vendor SOA framework (not available here): the SOA services of
 * the other services of the platform are not here, so each SOA interface under {@code ody.soa}
 * (an interface named *Service or with abstract methods answering {@link OutputDTO}) that no bean of this program
 * implements gets a bean: a proxy that logs the call and answers a success ({@code code "0"})
 * with the answer of the service's stand-in ({@link SoaStandIns}), or data empty of the
 * declared type.
 */
@Component
public class RemoteSoaServiceRegistrar implements BeanDefinitionRegistryPostProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(RemoteSoaServiceRegistrar.class);

    private static final String SOA_PACKAGE = "ody.soa";

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
        ClassLoader loader = ClassUtils.getDefaultClassLoader();
        Set<Class<?>> implemented = new HashSet<>();
        for (String name : registry.getBeanDefinitionNames()) {
            Class<?> type = beanType(registry.getBeanDefinition(name), loader);
            if (type != null) {
                implemented.addAll(ClassUtils.getAllInterfacesForClassAsSet(type));
                implemented.add(type);
            }
        }
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
                return definition.getMetadata().isInterface() && definition.getMetadata().isIndependent();
            }
        };
        scanner.addIncludeFilter((reader, factory) -> true);
        for (BeanDefinition candidate : scanner.findCandidateComponents(SOA_PACKAGE)) {
            Class<?> iface = load(candidate.getBeanClassName(), loader);
            if (iface == null || implemented.contains(iface) || !isSoaInterface(iface)) {
                continue;
            }
            Object proxy = Proxy.newProxyInstance(loader, new Class<?>[]{iface}, (target, method, args) -> answer(iface, target, method, args));
            register(registry, iface, proxy);
            LOGGER.info("SOA service {} is not here: calls to it answer empty", iface.getName());
        }
    }

    private static <T> void register(BeanDefinitionRegistry registry, Class<T> iface, Object proxy) {
        registry.registerBeanDefinition(iface.getName(), new RootBeanDefinition(iface, () -> iface.cast(proxy)));
    }

    @Override
    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
    }

    private static Object answer(Class<?> iface, Object target, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return target == args[0];
                case "hashCode":
                    return System.identityHashCode(target);
                default:
                    return "stand-in for the remote SOA service " + iface.getName();
            }
        }
        LOGGER.info("SOA call to {}.{} (service not here), request: {}", iface.getName(), method.getName(),
                args == null ? "[]" : SoaTypes.toJson(Arrays.asList(args)));
        Object request = args == null || args.length == 0 ? null : args[0];
        if (OutputDTO.class.isAssignableFrom(method.getReturnType())) {
            ResolvableType data = ResolvableType.forMethodReturnType(method).as(OutputDTO.class).getGeneric(0);
            return SoaUtil.resultSucess(SoaStandIns.answer(method.getName(), request, data.getType()));
        }
        return SoaStandIns.answer(method.getName(), request, method.getGenericReturnType());
    }

    private static boolean isSoaInterface(Class<?> iface) {
        if (iface.getSimpleName().endsWith("Service")) {
            return true;
        }
        for (Method method : iface.getMethods()) {
            if (!method.isDefault() && OutputDTO.class.isAssignableFrom(method.getReturnType())) {
                return true;
            }
        }
        return false;
    }

    private static Class<?> beanType(BeanDefinition definition, ClassLoader loader) {
        String className = definition.getBeanClassName();
        if (definition instanceof AnnotatedBeanDefinition
                && ((AnnotatedBeanDefinition) definition).getFactoryMethodMetadata() != null) {
            className = ((AnnotatedBeanDefinition) definition).getFactoryMethodMetadata().getReturnTypeName();
        }
        return className == null ? null : load(className, loader);
    }

    private static Class<?> load(String className, ClassLoader loader) {
        try {
            return ClassUtils.forName(className, loader);
        } catch (Throwable e) {
            return null;
        }
    }
}

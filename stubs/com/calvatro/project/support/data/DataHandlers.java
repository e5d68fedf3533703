package com.calvatro.project.support.data;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;

/**
 * Part of the stand-in for the vendor framework's import/export support (not available here):
 * the handlers of the importer or the exporter, the Spring beans implementing the handler
 * interface, found once by their import or export type.
 *
 * @param <H> the handler interface
 */
public final class DataHandlers<H> {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataHandlers.class);

    private final Class<? super H> type;
    private final Function<H, String> name;
    private final String kind;
    private volatile Map<String, H> handlers;

    /**
     * @param type the handler interface
     * @param name the handler's import or export type
     * @param kind "import" or "export", for the messages
     */
    public DataHandlers(Class<? super H> type, Function<H, String> name, String kind) {
        this.type = type;
        this.name = name;
        this.kind = kind;
    }

    /** The handler of the type; of two beans with one type, the first found is used. */
    @SuppressWarnings("unchecked")
    public H get(ApplicationContext context, String handlerType) {
        if (handlers == null) {
            Map<String, H> found = new HashMap<>();
            for (Object bean : context.getBeansOfType(type).values()) {
                H h = (H) bean;
                H other = found.putIfAbsent(name.apply(h), h);
                if (other != null) {
                    LOGGER.warn("{} type {} has two handlers, {} is used, {} is not", kind, name.apply(h),
                            ClassUtils.getUserClass(other).getName(), ClassUtils.getUserClass(h).getName());
                }
            }
            handlers = found;
        }
        H handler = handlers.get(handlerType);
        if (handler == null) {
            throw new IllegalArgumentException("no " + kind + " handler of type " + handlerType);
        }
        return handler;
    }
}

/*
 * Bridges static code to the Spring context and to the current servlet request. Spring calls
 * setApplicationContext at startup and the context goes into a volatile static field, which
 * getBean and getProperty read later; before that, getBean throws and getProperty returns the
 * caller's default. The request helpers read headers and cookies and let an assigned token
 * override them. They memoize loader results as request attributes under ATTR_PREFIX, with the
 * NONE marker standing for null. Outside a request every attribute read yields null and every
 * write is dropped, so cached runs its loader on every call.
 */
package com.calvatro.user.client.api;

import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 容器上下文：静态容器（{@link UserContainer}、{@link EmployeeContainer} 等）取 Spring bean、配置项，
 * 以及当前请求的令牌和请求内缓存。
 * <p>
 * 缓存只在一次请求内有效（放在请求属性里），请求结束即丢弃；请求之外（任务、线程池）不缓存。
 */
@Component
public class ContainerContext implements ApplicationContextAware {

    /** 请求属性名前缀 */
    static final String ATTR_PREFIX = ContainerContext.class.getName() + ".";

    /** 缓存中表示“查无结果”的值（请求属性不能存 null） */
    private static final Object NONE = new Object();

    /**
     * The field is volatile so that threads calling the static helpers later see the context
     * stored by Spring's callback.
     */
    private static volatile ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        // The instance callback writes into static state, so if more than one context creates this
        // bean, the last one set wins.
        ContainerContext.applicationContext = context;
    }

    static <T> T getBean(Class<T> type) {
        // It fails fast instead of returning null, so a caller never receives a null bean from
        // this method.
        if (applicationContext == null) {
            throw new IllegalStateException("Spring 容器尚未启动: " + type.getName());
        }
        return applicationContext.getBean(type);
    }

    /** 配置项，没有时取默认值 */
    static String getProperty(String key, String defaultValue) {
        // Before startup the default comes back, so callers of static getters still get a value
        // during early initialisation.
        if (applicationContext == null) {
            return defaultValue;
        }
        return applicationContext.getEnvironment().getProperty(key, defaultValue);
    }

    /** 当前请求，不在请求中时为 null */
    static HttpServletRequest currentRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // The instanceof check also rejects null and non-servlet request attributes, and both of
        // those yield null.
        if (attributes instanceof ServletRequestAttributes) {
            return ((ServletRequestAttributes) attributes).getRequest();
        }
        return null;
    }

    /**
     * 当前请求带的值：先取同名请求头，再取同名 cookie。
     */
    static String readRequestValue(String name) {
        HttpServletRequest request = currentRequest();
        if (request == null) {
            return null;
        }
        String value = request.getHeader(name);
        // A blank header (null, empty or whitespace) falls through to the cookies, and whichever
        // value is found is trimmed.
        if (StringUtils.isNotBlank(value)) {
            return value.trim();
        }
        Cookie[] cookies = request.getCookies();
        if (cookies != null) {
            for (Cookie cookie : cookies) {
                // The first cookie with the right name and a non-blank value wins, and blank
                // duplicates are skipped; with cookies a="" and a=" x " the result is "x".
                if (name.equals(cookie.getName()) && StringUtils.isNotBlank(cookie.getValue())) {
                    return cookie.getValue().trim();
                }
            }
        }
        return null;
    }

    /**
     * 当前请求的登录令牌：{@link #setToken} 指定的优先，否则取请求头或 cookie。
     */
    static String readToken(CookieKeyEnum key) {
        // Assigned tokens live under "token." plus the key, and anything that is not a String
        // (including an absent value) falls back to the header or cookie.
        Object assigned = getAttribute("token." + key.getKey());
        if (assigned instanceof String) {
            return (String) assigned;
        }
        return readRequestValue(key.getKey());
    }

    /** 为本次请求指定登录令牌（如按 ut 构建缓存的服务） */
    static void setToken(CookieKeyEnum key, String token) {
        setAttribute("token." + key.getKey(), token);
    }

    /**
     * 请求内缓存：有缓存时直接返回，否则调用 loader 并缓存其结果（包括 null）。
     */
    @SuppressWarnings("unchecked")
    static <T> T cached(String key, Supplier<T> loader) {
        Object value = getAttribute(key);
        // There are three cases: NONE is a cached null, any other non-null value is a hit, and
        // null is a miss that runs the loader.
        if (value == NONE) {
            return null;
        }
        if (value != null) {
            return (T) value;
        }
        T loaded = loader.get();
        // A null result is stored as NONE so that the next call for the same key skips the loader;
        // outside a request nothing is stored and each call loads again.
        setAttribute(key, loaded == null ? NONE : loaded);
        return loaded;
    }

    /** 清除以 prefix 开头的请求内缓存 */
    static void evict(String prefix) {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (String name : attributes.getAttributeNames(RequestAttributes.SCOPE_REQUEST)) {
            // The match is on ATTR_PREFIX plus prefix, so evict("domain.") clears every
            // "domain.<host>" entry and leaves attributes set by other code alone.
            if (name.startsWith(ATTR_PREFIX + prefix)) {
                names.add(name);
            }
        }
        // Names are collected first and removed afterwards, so the removal does not disturb the
        // enumeration being walked.
        for (String name : names) {
            attributes.removeAttribute(name, RequestAttributes.SCOPE_REQUEST);
        }
    }

    private static Object getAttribute(String key) {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Every key is namespaced with ATTR_PREFIX so that it cannot collide with request
        // attributes set by other code.
        return attributes == null ? null : attributes.getAttribute(ATTR_PREFIX + key, RequestAttributes.SCOPE_REQUEST);
    }

    private static void setAttribute(String key, Object value) {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (attributes != null) {
            attributes.setAttribute(ATTR_PREFIX + key, value, RequestAttributes.SCOPE_REQUEST);
        }
    }
}

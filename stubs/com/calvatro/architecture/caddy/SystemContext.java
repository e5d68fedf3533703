package com.calvatro.architecture.caddy;

import com.calvatro.project.support.session.SessionHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ody.soa.util.CommonConstant;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.Ordered;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Stand-in for the vendor framework's request context (not available here): the company, the
 * locale and other values of the current request (thread). Without a company set, the company
 * is the default one of the setting {@code ouser.default-company-id}. {@link ContextFilter}
 * takes the locale from the request's {@code Accept-Language} and empties the context (and
 * {@link SessionHelper}) after each request.
 */
public final class SystemContext {

    private static volatile Long defaultCompanyId = CommonConstant.COMPANY_ID;

    private static final ThreadLocal<Long> COMPANY_ID = new ThreadLocal<>();
    private static final ThreadLocal<String> LOCALE = new ThreadLocal<>();
    private static final ThreadLocal<Map<String, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

    private SystemContext() {
    }

    public static Long getCompanyId() {
        Long companyId = COMPANY_ID.get();
        return companyId != null ? companyId : defaultCompanyId;
    }

    public static void setCompanyId(Long companyId) {
        COMPANY_ID.set(companyId);
    }

    /** The request's locale, e.g. "zh_CN"; null when the request named none. */
    public static String getLocale() {
        return LOCALE.get();
    }

    public static void setLocale(String locale) {
        LOCALE.set(locale);
    }

    public static void put(String key, Object value) {
        VALUES.get().put(key, value);
    }

    public static Object get(String key) {
        return VALUES.get().get(key);
    }

    /** Empties the context of this thread. */
    public static void clear() {
        COMPANY_ID.remove();
        LOCALE.remove();
        VALUES.remove();
    }

    /**
     * Reads the default company from the settings, and scopes the context and the session to
     * each request.
     */
    @Component
    public static class ContextFilter extends OncePerRequestFilter implements Ordered {

        public ContextFilter(@Value("${ouser.default-company-id}") Long defaultCompanyId) {
            SystemContext.defaultCompanyId = defaultCompanyId;
        }

        @Override
        protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
                throws ServletException, IOException {
            clear();
            SessionHelper.clear();
            if (request.getHeader(HttpHeaders.ACCEPT_LANGUAGE) != null) {
                setLocale(request.getLocale().toString());
            }
            try {
                chain.doFilter(request, response);
            } finally {
                clear();
                SessionHelper.clear();
            }
        }

        @Override
        public int getOrder() {
            return Ordered.HIGHEST_PRECEDENCE;
        }
    }
}

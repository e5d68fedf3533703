/*
 * Reads and writes servlet cookies named by CookieKeyEnum; every write goes through the
 * five-argument setCookie, which attaches a domain only when toCookieDomain accepts it. Deleting
 * writes an empty value with max age 0. deleteCookies sends such a deletion for the current host
 * and, when the domain is usable, again for that domain, because a browser stores host-only and
 * domain cookies separately.
 */
package com.calvatro.user.business.common.utils;

import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * cookie 读写工具：名称取自 {@link CookieKeyEnum}，路径为 "/"。
 * <p>
 * 指定域名时写到该域（去掉端口；IP、localhost 这类无法作为 cookie 域的主机只写到当前主机）。
 */
public final class CookieUtils {

    private static final String PATH = "/";

    private CookieUtils() {
    }

    /** 请求中该 cookie 的值，没有时为 null */
    public static String getCookieValue(CookieKeyEnum key, HttpServletRequest request) {
        // The servlet API returns null, not an empty array, when the request carries no cookies.
        Cookie[] cookies = request.getCookies();
        if (cookies == null) {
            return null;
        }
        for (Cookie cookie : cookies) {
            // The name match is exact and case-sensitive; with duplicate names the first one in
            // the array wins.
            if (key.getKey().equals(cookie.getName())) {
                return cookie.getValue();
            }
        }
        return null;
    }

    /** 写会话 cookie（浏览器关闭即失效），当前主机 */
    public static void setCookie(CookieKeyEnum key, String value, HttpServletResponse response) {
        setCookie(key, value, null, -1, response);
    }

    /** 写会话 cookie 到指定域 */
    public static void setCookie(CookieKeyEnum key, String value, String domain, HttpServletResponse response) {
        setCookie(key, value, domain, -1, response);
    }

    /**
     * 写 cookie。
     *
     * @param maxAge 有效期（秒），负数为会话 cookie，0 为删除
     */
    public static void setCookie(CookieKeyEnum key, String value, String domain, int maxAge, HttpServletResponse response) {
        Cookie cookie = new Cookie(key.getKey(), value);
        cookie.setPath(PATH);
        cookie.setMaxAge(maxAge);
        // An unusable domain is dropped without error, leaving a host-only cookie.
        String cookieDomain = toCookieDomain(domain);
        if (cookieDomain != null) {
            cookie.setDomain(cookieDomain);
        }
        response.addCookie(cookie);
    }

    /** 删除当前主机的 cookie */
    public static void deleteCookie(CookieKeyEnum key, HttpServletResponse response) {
        setCookie(key, "", null, 0, response);
    }

    /** 删除这些 cookie：当前主机的和指定域的 */
    public static void deleteCookies(String domain, HttpServletResponse response, CookieKeyEnum... keys) {
        for (CookieKeyEnum key : keys) {
            deleteCookie(key, response);
            // The domain deletion is sent only for a usable domain; otherwise it would just repeat
            // the host-only deletion above.
            if (toCookieDomain(domain) != null) {
                setCookie(key, "", domain, 0, response);
            }
        }
    }

    /** 可作为 cookie 域的域名，不可作为时为 null */
    private static String toCookieDomain(String domain) {
        if (StringUtils.isBlank(domain)) {
            return null;
        }
        String host = domain.trim();
        int scheme = host.indexOf("//");
        if (scheme >= 0) {
            host = host.substring(scheme + 2);
        }
        int slash = host.indexOf('/');
        if (slash >= 0) {
            host = host.substring(0, slash);
        }
        int port = host.indexOf(':');
        if (port >= 0) {
            host = host.substring(0, port);
        }
        // A host without a dot, such as localhost, or made only of digits and dots, such as an
        // IPv4 address, gives null; ".example.com" passes unchanged.
        if (host.indexOf('.') < 0 || host.matches("[0-9.]+")) {
            return null;
        }
        return host;
    }
}

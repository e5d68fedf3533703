/*
 * Servlet filter that resolves the login once per request, before the rest of the chain runs, and
 * only when the request carries a ut value.
 */
package com.calvatro.user.client.api;

import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求开始时按请求带的 ut 找到登录用户，放入 {@link SessionHelper}（会员或员工）。
 * 在 Spring 的 RequestContextFilter（请求上下文）和 SystemContext 的过滤器之后执行；
 * 不带 ut 的请求不查库。请求结束后 SessionHelper 由 SystemContext 的过滤器清空。
 */
@Component
public class SessionFilter extends OncePerRequestFilter implements Ordered {

    private static final Logger LOGGER = LoggerFactory.getLogger(SessionFilter.class);

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
            throws ServletException, IOException {
        if (ContainerContext.readRequestValue(CookieKeyEnum.UT.getKey()) != null) {
            try {
                UserContainer.bindSession();
            } catch (RuntimeException e) {
                LOGGER.warn("读取登录信息失败: {}", e.getMessage(), e);
            }
        }
        chain.doFilter(request, response);
    }

    @Override
    public int getOrder() {
        // Spring sorts Ordered filters ascending, so this runs before filters with a higher order
        // value.
        return 0;
    }
}

/*
 * Each public getter builds a fresh DomainInfoDTO through domainInfo(), which takes the host from
 * the current request and delegates to build. domainInfo(String) builds for an explicit host and
 * ignores request values. Only the domain table lookup is memoized, through
 * ContainerContext.cached under "domain." plus the host. Repeated getters in one request therefore
 * query the mapper once per host, while header, cookie and property values are read again on each
 * build.
 */
package com.calvatro.user.client.api;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.user.business.dao.DomainMapper;
import com.calvatro.user.client.model.dto.DomainInfoDTO;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.DomainInfoPO;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 站点容器：当前请求来自哪个站点（公司、渠道、平台、cookie 域）。
 * <p>
 * 取值顺序：请求带的值（请求头或 cookie：{@value #CHANNEL_CODE_HEADER}、platformId），
 * 其次站点表 domain_info 中访问域名为该主机名的站点，没有该站点时取配置项 ouser.domain.*；
 * 公司取站点的公司，没有站点时取 {@link SystemContext#getCompanyId()}；cookie 域都没有时取请求的主机名。
 */
public final class DomainContainer {

    /** 渠道编码的请求头 */
    public static final String CHANNEL_CODE_HEADER = "channelCode";

    /**
     * These property keys are read through ContainerContext.getProperty, so without a Spring
     * context they resolve to their defaults.
     */
    private static final String KEY_CHANNEL_CODE = "ouser.domain.channel-code";
    private static final String KEY_HEAD_CHANNEL_CODE = "ouser.domain.head-channel-code";
    private static final String KEY_PLATFORM_ID = "ouser.domain.platform-id";
    private static final String KEY_COOKIE_DOMAIN = "ouser.domain.cookie-domain";

    /** 没有配置时的平台：前台 */
    private static final String DEFAULT_PLATFORM_ID = "21";

    private DomainContainer() {
    }

    public static Long getCompanyId() {
        // This always delegates to SystemContext, while build takes the company from the domain
        // row when one exists, so the two results can differ.
        return SystemContext.getCompanyId();
    }

    /** 当前渠道编码 */
    public static String getChannelCode() {
        // Each getter builds a whole DTO, so calling several getters repeats every read; a single
        // domainInfo() call gives all the fields from one build.
        return domainInfo().getChannelCode();
    }

    /** 当前站点的总渠道编码（站点所属系统的主渠道），没有配置时为当前渠道 */
    public static String getHeadChannelCode() {
        return domainInfo().getHeadChannelCode();
    }

    /** 当前平台（PlatformEnum 的平台 id） */
    public static Integer getPlatformId() {
        return domainInfo().getPlatformId();
    }

    /** 写 cookie 用的域 */
    public static String getCookieDomain() {
        return domainInfo().getCookieDomain();
    }

    /** 当前请求的站点信息（每次新建，调用方可以改，如员工的平台） */
    public static DomainInfoDTO domainInfo() {
        HttpServletRequest request = ContainerContext.currentRequest();
        // Outside a request the host is null, so no lookup happens, every value comes from
        // properties, and the cookie domain may be null.
        return build(request == null ? null : request.getServerName(), true);
    }

    /** 某个域名的站点信息（按站点表和配置，不看当前请求） */
    public static DomainInfoDTO domainInfo(String domain) {
        // Passing fromRequest as false skips the header and cookie reads, so the result depends
        // only on the domain table and the properties, even inside a request.
        return build(domain, false);
    }

    /** 站点配置变化后调用：站点只在一次请求内缓存，无需清除 */
    public static void refreshCache(String domain) {
    }

    private static DomainInfoDTO build(String host, boolean fromRequest) {
        // A blank host skips the lookup; otherwise the row, or its absence, is cached per request
        // under "domain." plus the host, and ContainerContext.evict("domain.") forces a reload.
        DomainInfoPO domain = StringUtils.isBlank(host) ? null : ContainerContext.cached("domain." + host,
                () -> ContainerContext.getBean(DomainMapper.class).getDomainInfoByAccessDomainUrl(host));
        // A channel code supplied by the request overrides the domain row's business channel code.
        String channelCode = fromRequest ? ContainerContext.readRequestValue(CHANNEL_CODE_HEADER) : null;
        if (StringUtils.isBlank(channelCode)) {
            // The property is consulted only when no row exists, so a row with a blank business
            // channel code leaves the channel code blank.
            channelCode = domain != null ? domain.getBusinessChannelCode() : ContainerContext.getProperty(KEY_CHANNEL_CODE, null);
        }
        // The head channel comes only from the property and never from the row or the request;
        // without the property it equals the resolved channel code.
        String headChannelCode = ContainerContext.getProperty(KEY_HEAD_CHANNEL_CODE, null);
        if (StringUtils.isBlank(headChannelCode)) {
            headChannelCode = channelCode;
        }
        String platformId = fromRequest ? ContainerContext.readRequestValue(CookieKeyEnum.PLATFORM_ID.getKey()) : null;
        // Each step replaces platformId only while the value is not 1 to 9 digits; header "abc"
        // fails, so a row platform id of 7 gives "7" and the later steps are skipped.
        if (!isPlatformId(platformId) && domain != null) {
            platformId = String.valueOf(domain.getBusinessPlatformId());
        }
        if (!isPlatformId(platformId)) {
            platformId = ContainerContext.getProperty(KEY_PLATFORM_ID, DEFAULT_PLATFORM_ID);
        }
        if (!isPlatformId(platformId)) {
            // The property itself may hold a non-numeric value, so this hard default ensures that
            // Integer.valueOf below always receives digits.
            platformId = DEFAULT_PLATFORM_ID;
        }
        // This follows the channel code pattern: the property applies only when there is no row,
        // and a blank result falls back to the host, which may itself be null.
        String cookieDomain = domain != null ? domain.getCookieDomainUrl() : ContainerContext.getProperty(KEY_COOKIE_DOMAIN, null);
        if (StringUtils.isBlank(cookieDomain)) {
            cookieDomain = host;
        }
        DomainInfoDTO info = new DomainInfoDTO();
        // The company comes from the row when one exists and otherwise from SystemContext.
        info.setCompanyId(domain != null ? domain.getCompanyId() : getCompanyId());
        info.setChannelCode(channelCode);
        info.setHeadChannelCode(headChannelCode);
        // The trim mirrors the one in isPlatformId, so " 21 " passes the check and parses to 21.
        info.setPlatformId(Integer.valueOf(platformId.trim()));
        info.setCookieDomain(cookieDomain);
        return info;
    }

    private static boolean isPlatformId(String value) {
        // The check rejects null, blanks, signs and anything longer than nine digits; nine digits
        // top out at 999999999, which fits in an int, and "007" passes and parses to 7.
        return value != null && value.trim().matches("\\d{1,9}");
    }
}

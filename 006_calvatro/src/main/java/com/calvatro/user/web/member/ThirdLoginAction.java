/*
 * Serves the third-party (union) login endpoints under /api/union: it echoes request parameters,
 * lists the current user's union authorizations, builds a WeChat OAuth2 authorization URL, reports
 * which union types are enabled, revokes a binding and returns the WeChat app settings for a
 * channel. getLoginParamsUrl stores the caller's login input in the cache under a key derived from
 * the HTTP session id, and it passes the same session id to WechatUserApi as the OAuth state,
 * which ties the redirect to the cached entry. The other endpoints are independent of one another
 * and read the logged-in user from UserContainer or the channel from DomainContainer.
 */
package com.calvatro.user.web.member;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.manage.WeixinConfigManage;
import com.calvatro.ouser.center.model.dto.EmployeeCustomerDTO;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;
import com.calvatro.user.business.common.facade.social.SocialFacade;
import com.calvatro.user.business.common.facade.social.model.ShareInfoInputDTO;
import com.calvatro.user.business.common.utils.CacheKeyUtil;
import com.calvatro.user.business.common.utils.CookieUtils;
import com.calvatro.user.business.common.utils.I18nUtil;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.EmployeeCustomerManage;
import com.calvatro.user.business.manage.UnionLoginManage;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.input.UnionConfigRequestDTO;
import com.calvatro.user.model.dto.input.UserUnionInputDTO;
import com.calvatro.user.model.enums.keys.CookieKeyEnum;
import com.calvatro.user.model.po.WeixinConfigPO;
import com.calvatro.weixin.mp.core.WechatUserApi;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ody.soa.social.response.ShareCodeGetShareInfoByShareCodeResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 第三方链接授权第三方登录
 */
@RestController
@Api(value = "ApiUnionAction", tags = "联合相关接口文档")
@RequestMapping({"/api/union"})
public class ThirdLoginAction {
    private final Logger logger = LoggerFactory.getLogger(ThirdLoginAction.class);
    @Autowired
    private PageInfoManager pageInfoManager;
    @Autowired
    private CacheManage cacheProxy;
    @Autowired
    private UnionLoginManage unionLoginManage;
    @Autowired
    private EmployeeCustomerManage employeeCustomerManage;
    @Autowired
    private LoginAction loginAction;
    @Autowired
    private WeixinConfigManage weixinConfigManage;
    @Autowired
    private SocialFacade socialFacade;

    @GetMapping(value = "/getCode", produces = MediaType.APPLICATION_JSON_VALUE)
    public Object getCode(HttpServletRequest request){
        // Returns every request parameter serialized as JSON. Each value is a String array because
        // getParameterMap maps names to arrays, so ?code=abc comes back as {"code":["abc"]}.
        return JSON.toJSONString(request.getParameterMap());
    }

    @ApiOperation("获得用户联合登录授权信息")
    @PostMapping({"/getUserUnionInfoList"})
    public BasicResult<HashMap<Integer, Object>> getUserUnionInfoList() {
        // The user id comes from the thread's logged-in user, so the caller must be logged in. The
        // map from unionLoginManage is returned unchanged.
        HashMap<Integer, Object> userUnionInfoMap = unionLoginManage.getUserUnionInfoMap(UserContainer.getUserInfo().getUserId());
        return BasicResult.success(userUnionInfoMap);
    }
    // Looks up the share code through socialFacade and returns the user id of that share's owner,
    // or null when no share info is returned.
    private Long getAgentUserIdByShareCode(String shareCode) {
        ShareInfoInputDTO input=new ShareInfoInputDTO();
        input.setShareCode(shareCode);
        ShareCodeGetShareInfoByShareCodeResponse out = socialFacade.getShareInfoByShareCode(shareCode);
        if(out!=null){
            return out.getUserId();
        }
        return null;
    }

    /**
     * 该接口目前只微信授权过来，其他的授权不支持
     */
    @ApiOperation(value = "获得联合登录参数链接", notes = "登录跳转链接")
    @PostMapping({"/getLoginParamsURL"})
    public BasicResult<String> getLoginParamsUrl(UserUnionInputDTO userUnionInputDTO, HttpServletRequest request, HttpServletResponse response){
        // A null or empty redirect URL fails with code "2" before anything is cached or any URL is
        // built.
        String frontRedirectUrl = userUnionInputDTO.getRedirectURL();
        if (StringUtils.isEmpty(frontRedirectUrl)) {
            return BasicResult.fail("2", I18nUtil.getI18nMessage("回调地址为空"));
        }
        // The session id serves as both the cache key and the OAuth state, so both must use this
        // same value.
        String sessionId = request.getSession().getId();
        userUnionInputDTO.setSessionId(sessionId);
        userUnionInputDTO.setUnionType(userUnionInputDTO.getUnionType());
        userUnionInputDTO.setFrontRedirectURL(frontRedirectUrl);
        userUnionInputDTO.setParams(userUnionInputDTO.getParams());
        // Stores the share code from the cookie, the company from SystemContext and the
        // "domain_info_key" domain with the login input, so the cached entry holds this request's
        // context.
        userUnionInputDTO.setShareCode(CookieUtils.getCookieValue(CookieKeyEnum.SHARE_CODE, request));
        userUnionInputDTO.setCompanyId(SystemContext.getCompanyId());
        userUnionInputDTO.setAccessDomain((String) SystemContext.get("domain_info_key"));
        String key = CacheKeyUtil.getUnionLoginStateKey(sessionId);
        logger.debug("缓存联合登陆state,Key：" + key + ",Value:" + JSON.toJSONString(userUnionInputDTO));
        // Caches the whole DTO under the session key with a lifetime of 5, in the units
        // CacheManage uses. A second call from the same session overwrites the entry.
        this.cacheProxy.putDefaultCompanyId(key, userUnionInputDTO, 5);
        // Reads the callback base from OCC configuration and falls back to the fixed default when
        // the value is missing or blank.
        String callbackUrl = OccPropertiesLoaderUtils.getStringValue("callbackUrl");
        if (StringUtils.isBlank(callbackUrl)) {
            callbackUrl = "http://callback.example/";
        }
        String requestUrl = request.getServerName();
        String realUrl = null;
        if (callbackUrl.contains("https")) {
            realUrl = callbackUrl + "px?url=https://" + requestUrl + "/ouser-web/api/union/login.do";
        } else {
            realUrl = callbackUrl + "px?url=http://" + requestUrl + "/ouser-web/api/union/login.do";
        }
        String resultUrl = null;
        try {
            // The whole inner URL is URL-encoded, so its own "?" and "/" survive as a single
            // parameter of the OAuth URL. The session id goes in as the state.
            resultUrl = WechatUserApi.getOauth2Url(sessionId, URLEncoder.encode(realUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset, so this branch only exists to satisfy the checked
            // exception.
            throw OdyExceptionFactory.businessException(e, "010172");
        }
        return BasicResult.success(resultUrl);
    }

    @ApiOperation(value = "获得联合登录类型状态", notes = "获取联合登录状态配置")
    @PostMapping({"/getUnionTypeStatus"})
    public BasicResult<List<Integer>> getUnionTypeStatus() {
        // The enabled types are stored as JSON array text in page configuration. When the key is
        // absent, types 1, 2 and 3 are returned. Every element must convert to an Integer.
        String unionTypes = pageInfoManager.getStringByKey("unionTypes");

        if (unionTypes == null) {
            unionTypes = "[1, 2, 3]";
        }
        return BasicResult.success(JSON.parseArray(unionTypes).toJavaList(Integer.class));
    }

    @ApiOperation("取消账户授权绑定")
    @PostMapping({"/revokeUnion"})
    public BasicResult<String> revokeUnion(@RequestBody UserUnionInputDTO userUnionInputDTO) {
        // The binding is always revoked for the logged-in user: a missing or different userId in
        // the body is replaced by the current one.
        Long currentUserId = UserContainer.getUserInfo().getUserId();
        if (userUnionInputDTO.getUserId() == null || !userUnionInputDTO.getUserId().equals(currentUserId)) {
            userUnionInputDTO.setUserId(currentUserId);
        }
        this.unionLoginManage.revokeUnionWithTx(userUnionInputDTO);
        return BasicResult.success();
    }

    // Parses params as a JSON array of entities. For each element whose entityType is 1, its
    // entityCode becomes the new guide of userId. For example, [{"entityType":1,"entityCode":42}]
    // assigns guide 42. When params does not parse to an array, the value is logged and nothing is
    // updated.
    private void changeGuide(Long userId, String params) {
        JSONArray jsonArray = JSONArray.parseArray(params);
        if (jsonArray == null) {
            logger.error(JSON.toJSONString(params));
        } else {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Integer employeeType = jsonObject.getInteger("entityType");
                if ((null != employeeType) && (employeeType.intValue() == 1)) {
                    Long employeeId = jsonObject.getLong("entityCode");
                    EmployeeCustomerDTO employeeCustomerDTO = new EmployeeCustomerDTO();
                    employeeCustomerDTO.setUserIds(Collections.singletonList(userId));
                    employeeCustomerDTO.setNewGuideUserId(employeeId);
                    this.employeeCustomerManage.updateGuideByUserIdAndSendMessageWithTx(employeeCustomerDTO);
                }
            }
        }
    }

    @ApiOperation("联合登录配置信息获取")
    @PostMapping({"/getUnionConfigInfo"})
    public Map<String, Object> getUnionConfigInfo(@RequestBody UnionConfigRequestDTO param) {
        // The response always carries code "0". When the type is blank or no config matches, only
        // that code is returned.
        Map<String, Object> loginResult = Maps.newHashMap();
        loginResult.put("code", "0");

        String type = param.getType();

        if (StringUtils.isBlank(type)) {
            return loginResult;
        }

        WeixinConfigPO weixinConfig = new WeixinConfigPO();
        if (StringUtils.isNotBlank(type)) {
            weixinConfig.setType(type);
        }
        // An explicit channel code in the request takes precedence. Otherwise the current domain's
        // channel is used.
        if (StringUtils.isNotBlank(param.getChannelCode())) {
            weixinConfig.setChannelCode(param.getChannelCode());
        } else {
            String channelCode = DomainContainer.getChannelCode();
            weixinConfig.setChannelCode(channelCode);
        }
        // Only one row is requested, so when several configs match, only the first row returned by
        // listPage is used.
        weixinConfig.setCurrentPage(1);
        weixinConfig.setItemsPerPage(1);
        PageResult<WeixinConfigPO> listPage = weixinConfigManage.listPage(weixinConfig);
        if (CollectionUtils.isEmpty(listPage.getListObj())) {
            return loginResult;
        }
        WeixinConfigPO config = listPage.getListObj().get(0);
        loginResult.put("code","0");
        // The app id is exposed as clientId, together with the configured redirect URI.
        loginResult.put("clientId",config.getAppId());
        loginResult.put("redirectUri",config.getRedirectUri());
        return loginResult;
    }


}

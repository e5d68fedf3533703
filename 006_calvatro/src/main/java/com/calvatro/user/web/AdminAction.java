/*
 * Exposes admin maintenance endpoints under /admin. They reload in-memory domain and employee
 * containers, toggle and read a ticket-component flag, list switch configs, and manage WeChat
 * configs and access tokens. They also accept WeChat callbacks and forward them to MQ, and edit
 * code dictionary and page info records. Writes go through the manager methods named WithTx, and
 * the matching config cache is cleared only after the write returns. Each later read therefore
 * sees the changed row, not a stale cached one.
 */
package com.calvatro.user.web;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.caddy.report.AbstractTicketComponent;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.misc.business.manage.MiscManage;
import com.calvatro.misc.business.manage.WeixinConfigManage;
import com.calvatro.misc.business.manage.impl.WeixinAuthorizationRepository;
import com.calvatro.page.PageResult;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.config.switcher.SwitchConfig;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.user.business.common.utils.MqSendUtil;
import com.calvatro.user.business.dao.OrgInfoMapper;
import com.calvatro.user.business.manage.CacheManage;
import com.calvatro.user.business.manage.SendMqService;
import com.calvatro.user.client.api.DomainContainer;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.api.UserContainer;
import com.calvatro.user.client.model.dto.DomainInfoDTO;
import com.calvatro.user.common.util.BasicResult;
import com.calvatro.user.model.dto.CodeInfoDTO;
import com.calvatro.user.model.dto.PageInfoDTO;
import com.calvatro.user.model.enums.mq.MqProduceTopicEnum;
import com.calvatro.user.model.po.WeixinConfigPO;
import com.calvatro.weixin.mp.core.WechatApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import me.chanjar.weixin.common.error.WxErrorException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin")
public class AdminAction {
	
	@Autowired
	private PageInfoManager pageInfoManager;
	
	@Autowired
	private MiscManage miscManage;

	@Autowired
	private ConfigManager configManager;

	@Autowired
	private CacheManage cacheManage;

	@Autowired
	private SendMqService sendMqService;

	@Autowired
	private WeixinConfigManage weixinConfigManage;

	@Autowired
	private OrgInfoMapper orgInfoMapper;

	@Autowired
	private Switcher switcher;

	@Autowired
	WeixinAuthorizationRepository repository;

	private static final Logger log = LoggerFactory.getLogger(AdminAction.class);

	@GetMapping("getDomainInfo")
	public BasicResult<DomainInfoDTO> getDomainInfo(@RequestParam String domainInfoKey){
		// The container result is wrapped as it comes back; an unknown key is not checked here.
		return BasicResult.success(DomainContainer.domainInfo(domainInfoKey));
	}


	@GetMapping("/clearEmployeeContaierCache")
	public BasicResult clearEmployeeContaierCache() {
		// Both refreshes run in order before success is returned; an exception from the first
		// skips the second.
		EmployeeContainer.refreshUt();
		EmployeeContainer.refreshAuthority();
		return BasicResult.success();
	}


	@GetMapping("/clearAllDomainCache")
	public BasicResult clearAllDomainCache() {
		// Every stored domain string is refreshed in turn. An empty list refreshes nothing and
		// still reports success, and an exception from one refresh ends the loop for the rest.
		List<String> domainStr = miscManage.listAllDomainStr();
		domainStr.forEach(DomainContainer::refreshCache);
		return BasicResult.success();
	}


	@GetMapping("/ccd")
	public BasicResult ccd(@RequestParam Boolean enabled) {
		// A static setter, so the value is not tied to this request; a missing or non-boolean
		// parameter is rejected by Spring before this runs.
		AbstractTicketComponent.setEnabled(enabled);
		return BasicResult.success();
	}


	@GetMapping("/readCcd")
	public BasicResult<Boolean> readCcd() {
		// Returns the value last passed to setEnabled, as set through the ccd endpoint.
		return BasicResult.success(AbstractTicketComponent.getEnabled());
	}


	@PostMapping("/listModuleSwitcher")
	public BasicResult<List<SwitchConfig>> listModuleSwitcher(){
		// Type code 1 is what this endpoint lists; listFunctionSwitcher below uses type code 2.
		return BasicResult.success(switcher.listByType(1));
	}


	@PostMapping("/listFunctionSwitcher")
	public BasicResult<List<SwitchConfig>> listFunctionSwitcher(){
		return BasicResult.success(switcher.listByType(2));
	}


	@PostMapping("/deleteOneWechatConfig")
	public BasicResult deleteOneWechatConfig(@RequestBody WeixinConfigPO pg) {
		weixinConfigManage.deleteOneWechatConfigWithTx(pg);
		return BasicResult.success();
    }


	@PostMapping("/updateWechatConfig")
	public BasicResult updateWechatConfig(@RequestBody WeixinConfigPO pg) {
        String appId = pg.getAppId();
		// destory runs with the request's app id before the stored config is updated, so it has
		// already run even if the update then throws.
		repository.destory(appId);
		weixinConfigManage.updateWechatConfigWithTx(pg);
		return BasicResult.success();
    }


	@PostMapping("/addWechatConfig")
	public BasicResult addWechatConfig(@RequestBody WeixinConfigPO pg) {
		weixinConfigManage.addWechatConfigWithTx(pg);
		return BasicResult.success();
    }


	@PostMapping("/listWechatConfigPage")
	public BasicResult<PageResult< WeixinConfigPO>> listWechatConfigPage(@RequestBody WeixinConfigPO pg) {
        PageResult<WeixinConfigPO> page = new PageResult<>();
        // A null or empty list leaves the page with its default list and total.
        List<WeixinConfigPO> list = weixinConfigManage.queryWechatConfig(pg);
        if (null != list && !list.isEmpty()) {
            page.setListObj(list);
			// The total is the size of this returned list, not a separate count query.
			page.setTotal(list.size());
		}
        return BasicResult.success(page);
    }


	@PostMapping("/forceRefreshToken")
	public BasicResult<String> forceRefreshToken(@RequestBody WeixinConfigPO pg) {
		String appId = pg.getAppId();
		String accessToken = null;
		try {

			// On success the token string goes back to the caller.
			accessToken = repository.getAccessToken(appId, true);
		} catch (WxErrorException e) {
			log.error(e.getMessage(), e);
			// The WeChat error is logged with its stack trace and turned into a failure result
			// whose message means "refresh failed".
			return BasicResult.fail("刷新失败");
		}

        return BasicResult.success(accessToken);
    }

    
    /**
     * 清除指定key的缓存
     */
    @GetMapping("/clearCache")
	public BasicResult<Boolean> clearCache(@RequestParam("key") String key) {
		// The boolean returned by remove is passed straight back to the caller.
		return BasicResult.success(cacheManage.remove(key));
	}


	@GetMapping("/clearDomainCache")
	public BasicResult clearDomainCache(@RequestParam("domainStr") String domainStr) {
		// Does the same as refreshDomainCache below; only the parameter name differs.
		DomainContainer.refreshCache(domainStr);
		return BasicResult.success();
	}


	/**
	 * Runs in the ouserTxManage transaction and rolls back on any Exception, including the
	 * business exception thrown when the body cannot be read.
	 */
	@Transactional(value = "ouserTxManage", rollbackFor = Exception.class)
	@PostMapping("/wechatCallBack")
	public String wechatCallBack(HttpServletRequest request) {
		// These four query parameters are handed unchanged to WechatApi.checkToken.
		String signature = request.getParameter("signature");
		String echostr = request.getParameter("echostr");
		String timestamp = request.getParameter("timestamp");
		String nonce = request.getParameter("nonce");
		StringBuilder sb = null;
		try {
			// Lines are appended without separators, so a body "a\nb" is forwarded as "ab".
			BufferedReader reader = request.getReader();
			sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			// A read failure becomes a business exception with code 010169, and nothing is sent to
			// MQ.
			throw OdyExceptionFactory.businessException(e, "010169");
		}
		String checked = WechatApi.checkToken(signature, echostr, timestamp, nonce);
		// The body is published to WECHAT_CALL_BACK only when checkToken returns a non-empty
		// string. Either way that string is the response body.
		if (!"".equals(checked)) {
			MqSendUtil.sendMq(MqProduceTopicEnum.WECHAT_CALL_BACK, sb.toString());
		}
		return checked;
	}


	@GetMapping("/getCompanyId")
	public BasicResult<Long> getCompanyId(){
		// The company id is whatever SystemContext holds for the current request.
		return BasicResult.success(SystemContext.getCompanyId());
	}


    /**
     * 刷新指定域名的缓存
     */
    @GetMapping("/refreshDomainCache")
	public BasicResult refreshDomainCache(@RequestParam String domainUrl) {
		// Same effect as clearDomainCache; both call DomainContainer.refreshCache.
		DomainContainer.refreshCache(domainUrl);
		return BasicResult.success();
	}

	/**
	 * 分页查询页面配置
	 *
	 */
	@PostMapping("/listPageInfoPage")
	public BasicResult<PageResult<PageInfoDTO>> listPageInfoPage(@RequestBody PageInfoDTO param) {
		PageResult<PageInfoDTO> result = miscManage.listPageInfoPage(param);
		return BasicResult.success(result);
	}

	/**
	 * 查询字典
	 *
	 */
	@PostMapping("/listCodeInfoPage")
	public BasicResult<PageResult<CodeInfoDTO>> listCodeInfoPage(@RequestBody CodeInfoDTO param) {
		PageResult<CodeInfoDTO> result = miscManage.listCodeInfoPage(param);
		return BasicResult.success(result);
	}

	/**
	 * 查询字典详情
	 *
	 */
	@PostMapping("/listCodeDetail")
	public BasicResult<List<CodeInfoDTO>> listCodeDetail(@RequestBody CodeInfoDTO param) {
		List<CodeInfoDTO> result = miscManage.listCodeDetail(param);
		return BasicResult.success(result);
	}

	/**
	 * 更新字典值
	 *
	 */
	@PostMapping("/updateCodeName")
	public BasicResult updateCodeName(@RequestBody CodeInfoDTO param) {
		if(param.getId() == null) {
			throw OdyExceptionFactory.allParameterNull("id");
		}
		// isBlank rejects null, empty and whitespace-only names.
		if(StringUtils.isBlank(param.getName())) {
			throw OdyExceptionFactory.allParameterNull("name");
		}
		// With no logged-in user, updateUserName keeps whatever the request body supplied.
		if(UserContainer.isLogin()) {
			param.setUpdateUserName(UserContainer.getUserInfo().getUsername());
		}
		CodeInfoDTO codeInfoDTO = miscManage.updateCodeNameWithTx(param);
		// Pool, category and language come from the DTO that updateCodeNameWithTx returns, not
		// from the request. defaultString turns a null language into an empty string, so
		// forLanguageTag never receives null.
		configManager.clearCache(codeInfoDTO.getPool(), codeInfoDTO.getCategory(), Locale.forLanguageTag(StringUtils.defaultString(codeInfoDTO.getLanguage())));
		return BasicResult.success();
	}

	/**
	 * 删除字典
	 *
	 */
	@PostMapping("/deleteCode")
	public BasicResult deleteCode(@RequestBody CodeInfoDTO param) {
		if(param.getId() == null) {
			throw OdyExceptionFactory.allParameterNull("id");
		}
		CodeInfoDTO codeInfoDTO = miscManage.deleteCodeWithTx(param);
		// The cache key comes from the DTO that deleteCodeWithTx returns, because the request may
		// carry only the id.
		configManager.clearCache(codeInfoDTO.getPool(), codeInfoDTO.getCategory(), Locale.forLanguageTag(StringUtils.defaultString(codeInfoDTO.getLanguage())));
		return BasicResult.success();
	}

	/**
	 * 新增字典
	 *
	 */
	@PostMapping("/addOne")
	public BasicResult addOne(@RequestBody CodeInfoDTO param) {
		// These checks reject only null. Unlike updateCodeName, a blank name or code is accepted
		// here.
		if(param.getPool() == null) {
			throw OdyExceptionFactory.allParameterNull("pool");
		}
		if(param.getCategory() == null) {
			throw OdyExceptionFactory.allParameterNull("category");
		}
		if(param.getName() == null) {
			throw OdyExceptionFactory.allParameterNull("name");
		}
		if(param.getCode() == null) {
			throw OdyExceptionFactory.allParameterNull("code");
		}
		miscManage.addCodeWithTx(param);
		// addCodeWithTx's return value is not used, so the cache key is built from the request
		// fields checked above.
		configManager.clearCache(param.getPool(), param.getCategory(), Locale.forLanguageTag(StringUtils.defaultString(param.getLanguage())));
		return BasicResult.success();
	}

	/**
	 * 更新页面配置值
	 *
	 */
	@PostMapping("/updatePageInfo")
	public BasicResult updatePageInfo(@RequestBody PageInfoDTO param) {
		if(param.getId() == null) {
			throw OdyExceptionFactory.allParameterNull("id");
		}
		// Only null is rejected, so an empty value can be stored.
		if(param.getValue() == null) {
			throw OdyExceptionFactory.allParameterNull("value");
		}
		PageInfoDTO pageInfo = miscManage.updatePageInfoWithTx(param);
		// Only the pool returned by updatePageInfoWithTx is cleared; other pools keep their cached
		// entries.
		pageInfoManager.clearCache(pageInfo.getPool());
		return BasicResult.success();
	}

	/**
	 * 页面字典pool信息
	 *
	 */
	@PostMapping("/listPageInfoPool")
	public BasicResult<List<String>> listPageInfoPool() {
		// The pool names are returned as the manager gives them, with no filtering here.
		List<String> list = miscManage.listPageInfoPool();
		return BasicResult.success(list);
	}

	/**
	 * 字典pool信息
	 *
	 */
	@PostMapping("/listCodeInfoPool")
	public BasicResult<List<String>> listCodeInfoPool() {
		List<String> list = miscManage.listCodeInfoPool();
		return BasicResult.success(list);
	}


}

/*
 * Holds WMS and open-API constants and two helpers for calling a signed open API. callOpenApiImpl
 * puts app_id, timestamp and version into a query map and asks signRequest for an MD5 signature
 * over those values and the secret. It then appends all of them, sign included, to the URL and
 * posts param as a JSON array. Only the query values are signed; the request body takes no part in
 * the signature.
 */
package com.calvatro.user.model.constant;

import com.calvatro.common.MD5Support;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 静态资源
 *
 */
public class OdyStaticResources {

	/**
	 * wms topic
	 */
	public static final String WMS_TOPIC = "stockInfMerProMq";
	/**
	 * WMS 供应商接口地址
	 */
	public static final String SYNC_VENDOR_METHOD = "/owms-apilayer-api/api/basicData/sendVendor";
	/**
	 * WMS 货主接口地址
	 */
	public static final String SYNC_DATA_METHOD = "/owms-apilayer-api/api/basicData/sendCargowner";
	/**
	 * 标识呼起外部云wms的系统名称
	 */
	public static final String CALL_SYS = "ODY_WMS";
	/**
	 * 标识呼起外部云wms的配置key
	 */
	public static final String ODY_WMS_CONFIG_KEY = "ODY_WMS_INFO";
	/**
	 * 呼起外部云WMS的方向
	 */
	public static final String CALL_TYPE = "out";

	/**
	 * 默认返回码
	 */
	public static final String DEFAULT_RESULT_CODE = "-1";

	/**
	 * 订单状态变更接口
	 */
	public static final String ORDER_STATUS_CHANGE = "order_status_change";
	/**
	 * 新会员订单状态变更接口
	 */
	public static final String ORDER_STATUS_CHANGE_NEW_MEMBER = "order_status_new_member";

	/**
	 * open api 调用实现
	 * @param url 请求资源路径
	 * @param param 请求参数
	 * @param appId 平台id
	 * @param appSecret 平台密钥
	 * @return String
	 */
	public static String callOpenApiImpl(String url, Object param, String appId, String appSecret) {
		String result = null;
		// LinkedMultiValueMap keeps insertion order, so the query string lists app_id, timestamp,
		// v and then sign.
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();
		try {
			map.add("app_id", appId);
			String timestamp = String.valueOf(System.currentTimeMillis());
			map.add("timestamp", timestamp);
			map.add("v", "1.0");
			// toSingleValueMap hands signRequest a separate map, so its removal of sign cannot
			// touch this one; sign is added only after the other three values exist.
			map.add("sign", OdyStaticResources.signRequest(map.toSingleValueMap(), appSecret));
			UriComponentsBuilder builder = UriComponentsBuilder.fromHttpUrl(url);
			for (Map.Entry<String, List<String>> entry : map.entrySet()) {
				for (String str : entry.getValue()) {
					builder.queryParam(entry.getKey(), str);
				}
			}
			url = builder.build().toUriString();

			RestTemplate restTemplate = new RestTemplate();
			HttpHeaders headers = new HttpHeaders();
			headers.setContentType(MediaType.valueOf("application/json;charset=UTF-8"));
			// Arrays.asList wraps param in a one-element list, so an object {"a":1} is sent as
			// [{"a":1}].
			HttpEntity<String> httpEntity = new HttpEntity<>(JsonUtils.objectToJsonString(Arrays.asList(param)), headers);
			result = restTemplate.postForObject(url, httpEntity, String.class);
		} catch (Exception e) {
			// Any failure while building, signing or sending is rethrown as a business exception
			// with code 010101, keeping the cause.
			throw OdyExceptionFactory.businessException(e, "010101");
		}
		// A null response body gets the same error code as a failed call.
		if (result == null) {
			throw OdyExceptionFactory.businessException("010101");
		}
		return result;
	}

	/**
	 * 签名：密钥 + 按key排序拼接的非空参数 + 密钥，取MD5大写
	 *
	 * @param params 参数，会移除其中的sign
	 * @param secret 密钥
	 * @return 签名
	 */
	public static String signRequest(Map<String, String> params, String secret) {
		// Removes sign from the caller's map, which changes that map, so an earlier signature is
		// never signed again.
		if(params.containsKey("sign")){
			params.remove("sign");
		}
		String[] keys = params.keySet().toArray(new String[0]);
		// Keys are sorted in natural String order; for app_id, timestamp and v the signed text is
		// secret + "app_id" + id + "timestamp" + millis + "v1.0" + secret.
		Arrays.sort(keys);
		StringBuilder query = new StringBuilder();
		query.append(secret);
		for (String key : keys) {
			String value = params.get(key);
			// Entries with a null or empty value add nothing, so including or dropping them leaves
			// the signature unchanged.
			if (!key.isEmpty() && StringUtils.isNotEmpty(value))
				query.append(key).append(value);
		}
		query.append(secret);
		String md5 = MD5Support.MD5(query.toString());
		return md5.toUpperCase();
	}
}

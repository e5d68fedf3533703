/*
 * Manages a store's delivery-coverage polygons, kept as coverage rows with linked POI rows whose
 * poi field holds a JSON array of points. The query method feeds both the editor save path and
 * getPtsAll, which turns each polygon into a list of Point2D.Double (x = lng, y = lat). The pull
 * path looks up the store's auth config over SOA, calls the external area API with a signed
 * request and writes the returned scope into the POI rows. Each write path ends by publishing the
 * org id through SendMsgToTopic so other consumers see the change.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.StoreCoverageMapper;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.model.po.StoreCoveragePO;
import com.calvatro.user.model.po.StoreCoveragePoiPO;
import com.calvatro.user.model.po.StoreCoveragePointPO;
import com.calvatro.user.model.request.PullConstructionRequestVo;
import com.calvatro.user.model.sign.SignHelper;
import com.calvatro.user.model.utils.HttpClient;
import com.calvatro.user.model.utils.ParamBuilder;
import com.calvatro.user.model.vo.CoverageMapVO;
import com.calvatro.user.model.vo.StoreCoverageVO;
import com.calvatro.user.model.vo.StoreRequestVO;

import java.awt.geom.Point2D;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.validation.constraints.NotBlank;

import ody.soa.SoaSdk;
import ody.soa.SoaSdkException;
import ody.soa.odts.request.AuthQueryAuthConfigListRequest;
import ody.soa.odts.response.AuthQueryAuthConfigListResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class StoreCoverageManageImpl implements StoreCoverageManage {
	private static final Logger logger = LogUtils.getLogger(StoreCoverageManageImpl.class);
	public static final String API_URL = "https://peisongopen.meituan.com/api";
	/**
	 * Integer code sent as deliveryServiceCode in every pull request; it comes from configuration,
	 * not from the store.
	 */
	@Value("${meituan.peisong.deliveryServiceCode}")
	private Integer deliveryServiceCode;
	/**
	 * 拉取配送范围接口地址
	 */
	@Value("${meituan.peisong.apiUrl}/shop/area/query")
	private String pullConstruction;
	@Autowired
	private StoreCoverageMapper storeCoverageMapper;

	@Override
	public List<StoreCoveragePoiPO> queryStoreCoverageMap(StoreRequestVO storeRequestVO) {
		// Only rows with isDeleted = 0 match, so soft-deleted coverage never shows up here or in
		// getPtsAll.
		StoreCoveragePO storeCoverage = new StoreCoveragePO();
		storeCoverage.setOrgId(storeRequestVO.getId());
		storeCoverage.setIsDeleted(0);
		List<StoreCoveragePoiPO> storeCoveragePoiList = storeCoverageMapper.queryStoreCoveragePoiInfoList(storeCoverage);
		return storeCoveragePoiList;
	}

	@Override
	public void updateStoreCoverageInfoWithTx(StoreCoverageVO storeCoverage) {
		Long orgId = storeCoverage.getOrgId();
		StoreRequestVO storeRequestVO = new StoreRequestVO();
		storeRequestVO.setId(orgId);
		List<StoreCoveragePoiPO> existPois = queryStoreCoverageMap(storeRequestVO);
		//全部删除
		if((storeCoverage.getCoverageMapVO()==null || Boolean.TRUE.equals(storeCoverage.getClearAll())) && CollectionUtils.isNotEmpty(existPois)){
			deleteCoverageAndPoiInfo(orgId);
		}
		CoverageMapVO coverageMap = storeCoverage.getCoverageMapVO();
		if(coverageMap!=null){
			List<StoreCoveragePoiPO> coverageMapPois = coverageMap.getPois();
			for (StoreCoveragePoiPO mapPois : coverageMapPois) {
				// A POI without an id is new: a fresh coverage row is inserted first, and its id
				// is read back from the PO after the insert to link the POI. A POI with an id is
				// updated in place.
				if(mapPois.getId()==null){
					StoreCoveragePO storeCoveragePo = new StoreCoveragePO();
					storeCoveragePo.setIsDeleted(0);
					storeCoveragePo.setOrgId(orgId);
					storeCoverageMapper.addStoreCoverInfo(storeCoveragePo);
					mapPois.setStoreCoverageId(storeCoveragePo.getId());
					storeCoverageMapper.addStoreCoveragePoiInfo(mapPois);
				}else{
					storeCoverageMapper.updateStoreCoveragePoiInfo(mapPois);
				}
			}
		}
		// Sent even when nothing changed. After a clear, this is the second message for the same
		// org.
		SendMsgToTopic.sendUpdateStoreTopic(orgId);
	}

	@Override
	public List<List<Point2D.Double>> getPtsAll(Long storeId) {
		List<List<Point2D.Double>> ptsAll = Lists.newArrayList();
		// A null id returns an empty list without touching the database.
		if (Objects.isNull(storeId)) {
			return ptsAll;
		}
		StoreRequestVO storeRequestVO = new StoreRequestVO();
		storeRequestVO.setId(storeId);
		List<StoreCoveragePoiPO> storeCoveragePoiList = queryStoreCoverageMap(storeRequestVO);
		if (CollectionUtils.isNotEmpty(storeCoveragePoiList)) {
			// Each non-blank poi string is parsed as a point array, and one polygon is produced
			// per row. For example, [{"lng":120.1,"lat":30.2}] gives one Point2D(120.1, 30.2),
			// with longitude as x.
			storeCoveragePoiList.stream().filter(x -> StringUtils.isNotBlank(x.getPoi())).map(StoreCoveragePoiPO::getPoi).forEach(x -> {
				List<StoreCoveragePointPO> storeCoveragePointPOS = JSONObject.parseArray(x, StoreCoveragePointPO.class);
				List<Point2D.Double> pts = Lists.newArrayList();
				for (StoreCoveragePointPO pointPO : storeCoveragePointPOS) {
					pts.add(new Point2D.Double(pointPO.getLng().doubleValue(), pointPO.getLat().doubleValue()));
				}
				ptsAll.add(pts);
			});
		}
		return ptsAll;
	}

	/**
	 * Marks the org's coverage and POI rows deleted through a single mapper update, then notifies
	 * the topic.
	 */
	private void deleteCoverageAndPoiInfo(Long orgId) {
		StoreCoveragePO storeCoverage = new StoreCoveragePO();
		storeCoverage.setIsDeleted(1);
		storeCoverage.setOrgId(orgId);
		storeCoverageMapper.updateStoreCoverageAndPoiInfo(storeCoverage);
		SendMsgToTopic.sendUpdateStoreTopic(orgId);
	}

	@Override
	public void pullStoreCoverageInfoWithTx(StoreRequestVO storeRequestVO) {
		// The org id is checked before any remote call, because it is needed both for the auth
		// lookup and for the rows written below.
		if (storeRequestVO.getOrgId() == null) {
			logger.error("门店id不能为空");
			throw OdyExceptionFactory.businessException("105144");
		}
		AuthQueryAuthConfigListResponse storeAuthDTO = queryStoreAuthByStoreId("210007", String.valueOf(storeRequestVO.getOrgId()));
		if (storeAuthDTO == null) {
			logger.error("未获取到storeAuthDTO");
			throw OdyExceptionFactory.businessException("801210");
		}
		String result = pullStoreCoveragePost(storeAuthDTO);
		if (result == null) {
			logger.error("美团拉取配送范围失败");
			throw OdyExceptionFactory.businessException("801210");
		}
		result = result.replace("x", "lat").replace("y", "lng");
		// Parses the scope as a list and re-serializes it, so the stored poi text is compact JSON
		// of the renamed points.
		result = JSON.toJSONString(JSONArray.parseObject(result, List.class));
		StoreCoveragePO storeCoverage = new StoreCoveragePO();
		storeCoverage.setOrgId(storeRequestVO.getOrgId());
		storeCoverage.setIsDeleted(0);
		List<StoreCoveragePoiPO> storeCoveragePoiList = storeCoverageMapper.queryStoreCoveragePoiInfoList(storeCoverage);
		// If rows already exist, every active POI row gets the same pulled scope. Otherwise one
		// coverage row (with the scope as its description) and one POI row are created.
		if (storeCoveragePoiList != null && storeCoveragePoiList.size() > 0) {
			for (StoreCoveragePoiPO storeCoveragePoiPO : storeCoveragePoiList) {
				storeCoveragePoiPO.setPoi(result);
				storeCoverageMapper.updateStoreCoveragePoiInfo(storeCoveragePoiPO);
			}
		} else {
			StoreCoveragePO storeCoveragePo = new StoreCoveragePO();
			storeCoveragePo.setIsDeleted(0);
			storeCoveragePo.setOrgId(storeRequestVO.getOrgId());
			storeCoveragePo.setDescription(result);
			storeCoverageMapper.addStoreCoverInfo(storeCoveragePo);
			StoreCoveragePoiPO mapPois = new StoreCoveragePoiPO();
			mapPois.setStoreCoverageId(storeCoveragePo.getId());
			mapPois.setPoi(result);
			storeCoverageMapper.addStoreCoveragePoiInfo(mapPois);
		}
		SendMsgToTopic.sendUpdateStoreTopic(storeRequestVO.getOrgId());
	}

	/**
	 * The storeId filter is applied only when the string is non-empty, and company id comes from
	 * the session. Returns the first config found, or null when the list is empty.
	 */
	public AuthQueryAuthConfigListResponse queryStoreAuthByStoreId(@NotBlank String channelCode, @NotBlank String storeId) {
		AuthQueryAuthConfigListRequest storeAuthDTO = new AuthQueryAuthConfigListRequest();
		storeAuthDTO.setChannelCode(channelCode);
		if (StringUtils.isNotEmpty(storeId)) {
			storeAuthDTO.setStoreId(Long.parseLong(storeId));
		}
		storeAuthDTO.setCompanyId(SessionHelper.getCompanyId());

		List<AuthQueryAuthConfigListResponse> invoke = null;
		try {
			logger.info("ODTS内部认证-入参：{}", JSON.toJSONString(storeAuthDTO) );
			invoke = SoaSdk.invoke(new AuthQueryAuthConfigListRequest().copyFrom(storeAuthDTO));
			// the response carries app secrets, so only the count is logged
			logger.info("ODTS内部认证-出参条数：{}", invoke == null ? 0 : invoke.size());
		} catch (SoaSdkException.SoaSdkResponseException responseException) {
			// An SOA response error maps to 070066. Any other failure is logged and wrapped as
			// 070225.
			throw OdyExceptionFactory.businessException("070066");
		} catch (Exception e) {
			logger.error("ODTS内部认证失败，请联系管理员。", e);
			throw OdyExceptionFactory.businessException(e, "070225");
		}
		return CollectionUtils.isEmpty(invoke) ? null : invoke.iterator().next();
	}
	/**
	 * The request carries the shop id from the auth code, the app key, the current unix time and
	 * version 1.0. The map is signed with the app secret before "sign" is added, so the signature
	 * covers only the other parameters.
	 */
	private String pullStoreCoveragePost(AuthQueryAuthConfigListResponse storeAuthDTO) {
		PullConstructionRequestVo requestVo = new PullConstructionRequestVo();
		requestVo.setDeliveryServiceCode(deliveryServiceCode);
		requestVo.setShopId(storeAuthDTO.getAuthCode());
		requestVo.setAppkey(storeAuthDTO.getAppKey());
		requestVo.setTimestamp(DateUtil.unixTime());
		requestVo.setVersion("1.0");
		Map<String, String> params = ParamBuilder.convertToMap(requestVo);
		String sign = null;
		try {
			sign = SignHelper.generateSign(params, storeAuthDTO.getAppSecret());
		} catch (Exception e) {
			logger.error("签名生成异常");
			throw OdyExceptionFactory.businessException("801210");
		}
		params.put("sign", sign);
		String resultStr = null;
		try {
			// An IO failure becomes business error 801210, the same code used for a missing auth
			// config or a failed pull.
			resultStr = HttpClient.post(pullConstruction, params);
		} catch (IOException e) {
			logger.error("美团拉取配送范围请求失败");
			throw OdyExceptionFactory.businessException("801210");
		}
		logger.info("resultStr:{}", resultStr);
		JSONObject result = JSON.parseObject(resultStr);
		// Only a response with code 0 yields data.scope. Any other code, or a null body, returns
		// null, which the caller turns into 801210.
		if (resultStr != null && 0 == result.getInteger("code")) {
			JSONObject data = result.getJSONObject("data");
			return data.getString("scope");
		}
		return null;
	}
}

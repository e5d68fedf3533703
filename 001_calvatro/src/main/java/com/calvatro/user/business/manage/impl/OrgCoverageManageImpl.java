/*
 * Keeps each organization's delivery coverage as a coverage row plus poi rows, where each poi
 * holds a JSON array of points with lat and lng. updateOrgCoverageInfoWithTx applies edits: it
 * soft-deletes, inserts or updates rows, then clears the store cache. pullOrgCoverageInfoWithTx
 * gets the merchant's credentials from the SOA auth query, fetches the coverage area with a signed
 * POST to the external delivery service, rewrites the point keys, and stores the result. getPtsAll
 * reads the same rows back as point lists for a store's merchant. batchPullOrgCoverageInfo runs
 * pulls in the background over an imported list.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.business.common.utils.DateUtil;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.OrgCoverageMapper;
import com.calvatro.user.business.dao.StoreOrgInfoMapper;
import com.calvatro.user.business.manage.MerchantOrgInfoManage;
import com.calvatro.user.business.manage.OrgCoverageManage;
import com.calvatro.user.model.po.OrgCoveragePO;
import com.calvatro.user.model.po.OrgCoveragePoiPO;
import com.calvatro.user.model.po.OrgCoveragePointPO;
import com.calvatro.user.model.po.StoreOrgInfoPO;
import com.calvatro.user.model.request.PullConstructionRequestVo;
import com.calvatro.user.model.sign.SignHelper;
import com.calvatro.user.model.utils.HttpClient;
import com.calvatro.user.model.utils.ParamBuilder;
import com.calvatro.user.model.vo.OrgCoverageMapVO;
import com.calvatro.user.model.vo.OrgCoverageVO;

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
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class OrgCoverageManageImpl implements OrgCoverageManage {

    private static final Logger logger = LogUtils.getLogger(OrgCoverageManageImpl.class);

    public static final String API_URL = "https://peisongopen.meituan.com/api";

    /**
     * Delivery service code put into every area query request built by pullStoreCoveragePost.
     */
    @Value("${meituan.peisong.deliveryServiceCode}")
    private Integer deliveryServiceCode;

    /**
     * Full endpoint URL: the configured API base with the area query path appended.
     */
    @Value("${meituan.peisong.apiUrl}/shop/area/query")
    private String pullConstruction;

    @Autowired
    private OrgCoverageMapper orgCoverageMapper;

    @Autowired
    private StoreOrgInfoMapper storeOrgInfoMapper;

    @Autowired
    private MerchantOrgInfoManage merchantOrgInfoManage;

    /**
     * Returns only non-deleted poi rows of the organization, scoped to the company id of the
     * current session.
     */
    @Override
    public List<OrgCoveragePoiPO> queryOrgCoverageMap(Long orgId) {
        OrgCoveragePO orgCoverage = new OrgCoveragePO();
        orgCoverage.setOrgId(orgId);
        orgCoverage.setIsDeleted(0);
        orgCoverage.setCompanyId(SessionHelper.getCompanyId());
        List<OrgCoveragePoiPO> orgCoveragePoiList = orgCoverageMapper.queryOrgCoveragePoiInfoList(orgCoverage);
        return orgCoveragePoiList;
    }

    /**
     * Clears the whole coverage when the request has no map or asks clearAll, and only when rows
     * already exist. It then walks the submitted pois: a poi without an id is inserted, and one
     * with an id is updated in place.
     */
    @Override
    public void updateOrgCoverageInfoWithTx(OrgCoverageVO orgCoverageVO) {
        Long orgId = orgCoverageVO.getOrgId();
        List<OrgCoveragePoiPO> existPois = queryOrgCoverageMap(orgId);
        if ((null == orgCoverageVO.getOrgCoverageMapVO() || Boolean.TRUE.equals(orgCoverageVO.getClearAll())) && CollectionUtils.isNotEmpty(existPois)) {
            deleteCoverageAndPoiInfo(orgId);
        }

        OrgCoverageMapVO coverageMap = orgCoverageVO.getOrgCoverageMapVO();

        if (coverageMap != null) {

            List<OrgCoveragePoiPO> coverageMapPois = coverageMap.getPois();

            for (OrgCoveragePoiPO mapPois : coverageMapPois) {
                //添加
                if (mapPois.getId() == null) {
                    // Each new poi gets its own fresh parent coverage row, so two new pois create
                    // two coverage rows.
                    OrgCoveragePO orgCoveragePo = new OrgCoveragePO();
                    orgCoveragePo.setIsDeleted(0);
                    orgCoveragePo.setOrgId(orgId);
                    orgCoverageMapper.addOrgCoverInfo(orgCoveragePo);
                    // Links the poi to its parent through the id read from orgCoveragePo after the
                    // insert, so this must follow addOrgCoverInfo.
                    mapPois.setOrgCoverageId(orgCoveragePo.getId());
                    orgCoverageMapper.addOrgCoveragePoiInfo(mapPois);
                } else {//修改
                    orgCoverageMapper.updateOrgCoveragePoiInfo(mapPois);
                }

            }
        }
        // Runs on every path, including when nothing was changed, so cached store data is dropped
        // after any call.
        merchantOrgInfoManage.removeStoreCacheByMerchantId(orgId);
    }


    /**
     * Required order: the merchant's auth config is looked up, the remote scope is fetched and
     * converted, and then existing poi rows are overwritten, or a new coverage row and poi row are
     * created. A store update message is sent last.
     */
    @Override
    public void pullOrgCoverageInfoWithTx(Long orgId) {

        if (orgId == null) {
            logger.error("商家id不能为空");
            throw OdyExceptionFactory.businessException("105144");
        }
        // The merchant id is passed as text and parsed back to a Long inside
        // queryStoreAuthByStoreId.
        AuthQueryAuthConfigListResponse storeAuthDTO = queryStoreAuthByStoreId("210007", Objects.toString(orgId));

        if (storeAuthDTO == null) {
            logger.error("商户id:{} 未获取到storeAuthDTO", orgId);
            throw OdyExceptionFactory.businessException("801210");
        }

        //调用美团接口
        String result = pullStoreCoveragePost(storeAuthDTO);

        // Null means the remote reply had neither code 0 nor a message; error replies that carry a
        // message have already thrown inside pullStoreCoveragePost.
        if (result == null) {
            logger.error("美团拉取配送范围失败");
            throw OdyExceptionFactory.businessException("801210");
        }

        //参数转换,美团返回的数组格式,转成我们数据库的格式
        result = result.replace("x", "lat").replace("y", "lng");
        // Parses the scope as a list and serializes it again, so the stored text is the JSON that
        // fastjson writes for that list.
        result = JSON.toJSONString(JSONArray.parseObject(result, List.class));

        //查询数据库是否存再这条数据
        OrgCoveragePO orgCoverage = new OrgCoveragePO();
        orgCoverage.setOrgId(orgId);
        orgCoverage.setIsDeleted(0);
        //未设置公司id时使用默认公司id
        if (SystemContext.getCompanyId() == null) {
            SystemContext.setCompanyId(2915L);
        }
        orgCoverage.setCompanyId(SystemContext.getCompanyId());
        List<OrgCoveragePoiPO> orgCoveragePoiList = orgCoverageMapper.queryOrgCoveragePoiInfoList(orgCoverage);
        //存在 更新,不存在 新增
        if (orgCoveragePoiList != null && orgCoveragePoiList.size() > 0) {
            // Every existing poi row of the organization receives the same pulled polygon; the
            // coverage row's description is left as it was.
            for (OrgCoveragePoiPO orgCoveragePoiPO : orgCoveragePoiList) {
                orgCoveragePoiPO.setPoi(result);
                orgCoverageMapper.updateOrgCoveragePoiInfo(orgCoveragePoiPO);
            }
        } else {
            OrgCoveragePO orgCoveragePo = new OrgCoveragePO();
            orgCoveragePo.setIsDeleted(0);
            orgCoveragePo.setOrgId(orgId);
            // On first pull the scope text is stored both as the coverage description and as the
            // poi.
            orgCoveragePo.setDescription(result);
            orgCoveragePo.setCompanyId(SystemContext.getCompanyId());
            orgCoverageMapper.addOrgCoverInfo(orgCoveragePo);
            OrgCoveragePoiPO mapPois = new OrgCoveragePoiPO();
            mapPois.setOrgCoverageId(orgCoveragePo.getId());
            mapPois.setPoi(result);
            mapPois.setCompanyId(SystemContext.getCompanyId());
            orgCoverageMapper.addOrgCoveragePoiInfo(mapPois);
        }

        SendMsgToTopic.sendUpdateStoreTopic(orgId);

    }

    /**
     * Soft delete: is_deleted is set to 1 on the organization's coverage and poi rows, and a store
     * update message is sent.
     */
    private void deleteCoverageAndPoiInfo(Long orgId) {
        OrgCoveragePO orgCoveragePO = new OrgCoveragePO();
        orgCoveragePO.setIsDeleted(1);
        orgCoveragePO.setOrgId(orgId);
        orgCoverageMapper.updateOrgCoverageAndPoiInfo(orgCoveragePO);
        SendMsgToTopic.sendUpdateStoreTopic(orgId);
    }


    /**
     * 拉取商家配送门店范围
     */
    private String pullStoreCoveragePost(AuthQueryAuthConfigListResponse storeAuthDTO) {

        PullConstructionRequestVo requestVo = new PullConstructionRequestVo();

        requestVo.setDeliveryServiceCode(this.deliveryServiceCode);

        // The shop id sent to the delivery service is the auth code from the merchant's auth
        // config.
        requestVo.setShopId(storeAuthDTO.getAuthCode());

        requestVo.setAppkey(storeAuthDTO.getAppKey());

        requestVo.setTimestamp(DateUtil.unixTime());

        requestVo.setVersion("1.0");

        Map<String, String> params = ParamBuilder.convertToMap(requestVo);
        String sign = null;
        try {
            sign = SignHelper.generateSign(params, storeAuthDTO.getAppSecret());
        } catch (Exception e) {
            logger.error("签名生成异常", e);
            throw OdyExceptionFactory.businessException("801210");
        }

        params.put("sign", sign);
        String resultStr = null;
        try {
            resultStr = HttpClient.post(pullConstruction, params);
        } catch (IOException e) {
            logger.error("美团拉取配送范围请求失败", e);
            throw OdyExceptionFactory.businessException("801210");
        }
        logger.info("resultStr:{}", resultStr);
        JSONObject result = JSON.parseObject(resultStr);
        if (resultStr != null && 0 == result.getInteger("code")) {
            JSONObject data = result.getJSONObject("data");
            return data.getString("scope");
        } else if (resultStr != null && result.containsKey("message")) {
            throw new OdyBusinessException("150000", result.getString("message"));
        }

        return null;
    }


    /**
     * Queries auth configs for the channel and merchant within the session's company, and returns
     * the first result or null when there are none. A blank merchant id leaves the merchant filter
     * unset.
     */
    public AuthQueryAuthConfigListResponse queryStoreAuthByStoreId(@NotBlank String channelCode, @NotBlank String merchantId) {

        AuthQueryAuthConfigListRequest storeAuthDTO = new AuthQueryAuthConfigListRequest();
        storeAuthDTO.setChannelCode(channelCode);
        if (StringUtils.isNotEmpty(merchantId)) {
            storeAuthDTO.setMerchantId(Long.parseLong(merchantId));
        }
        storeAuthDTO.setCompanyId(SessionHelper.getCompanyId());
        List<AuthQueryAuthConfigListResponse> invoke = null;
        try {
            logger.info("ODTS内部认证-入参：{}", JSON.toJSONString(storeAuthDTO));
            invoke =
                    SoaSdk.invoke(new AuthQueryAuthConfigListRequest().copyFrom(storeAuthDTO));
            // 出参包含应用密钥,只记录条数
            logger.info("ODTS内部认证-出参：{}", invoke == null ? 0 : invoke.size());
        } catch (SoaSdkException.SoaSdkResponseException e) {
            throw OdyExceptionFactory.businessException("070066");
        } catch (Exception e) {
            logger.error("ODTS内部认证失败，请联系管理员。", e);
            throw OdyExceptionFactory.businessException(e,"070225");
        }
        return CollectionUtils.isEmpty(invoke) ? null : invoke.iterator().next();
    }

    /**
     * Reads merchant_id from the store-organization mapping where org_id equals the store id.
     * Returns the first row's merchant id, or null when there are no rows or that value is null.
     */
    @Override
    public Long queryMerchantOrgId(Long storeId) {
        List<StoreOrgInfoPO> merchantList = storeOrgInfoMapper.list(new Q("merchant_id").eq("org_id",
                storeId));
        if (CollectionUtils.isNotEmpty(merchantList) && merchantList.get(0).getMerchantId() != null) {
            return merchantList.get(0).getMerchantId();
        }
        return null;
    }

    /**
     * Returns one point list per non-blank poi of the store's merchant, and an empty list when the
     * store id or merchant is missing. Each point puts lng in x and lat in y, so a poi
     * [{"lat":30.1,"lng":120.2}] yields Point2D.Double(120.2, 30.1).
     */
    @Override
    public List<List<Point2D.Double>> getPtsAll(Long storeId) {
        List<List<Point2D.Double>> ptsAll = Lists.newArrayList();
        if (Objects.isNull(storeId)) {
            return ptsAll;
        }

        Long merchantId = queryMerchantOrgId(storeId);
        if (merchantId == null) {
            return ptsAll;
        }

        List<OrgCoveragePoiPO> orgCoveragePoiPOList = queryOrgCoverageMap(merchantId);

        if (CollectionUtils.isNotEmpty(orgCoveragePoiPOList)) {
            orgCoveragePoiPOList.stream().filter(x -> org.apache.commons.lang.StringUtils.isNotBlank(x.getPoi()))
                    .map(OrgCoveragePoiPO::getPoi).forEach(x -> {
                        List<OrgCoveragePointPO> storeCoveragePointPOS = JSONObject.parseArray(x,
                                OrgCoveragePointPO.class);
                        List<Point2D.Double> pts = Lists.newArrayList();
                        for (OrgCoveragePointPO pointPO : storeCoveragePointPOS) {
                            pts.add(new Point2D.Double(pointPO.getLng().doubleValue(), pointPO.getLat().doubleValue()));
                        }
                        ptsAll.add(pts);
                    });
        }
        return ptsAll;
    }

    /**
     * Runs on a separate thread and waits 30 seconds before starting, so that just-imported rows
     * can be found. Only entries with both fields present and the matching channel code are
     * pulled, with a 500 ms pause before each pull.
     */
    @Override
    @Async
    public void batchPullOrgCoverageInfo(List<Map<String, Object>> list) {
        logger.info("导入完成后,直接执行异步方法数据可能不存在,延迟30秒后执行,{}",list.size());
        try {
            Thread.sleep(30000);
        } catch (InterruptedException e) {
            // An interrupt during the initial wait ends the whole batch before any entry is
            // processed.
            throw new RuntimeException(e);
        }
        logger.info("延迟时间结束,开始执行批量拉取电子围栏,{}",list.size());
        for (Map<String, Object> map : list) {
            String merchantId = map.get("merchantId").toString();
            String thirdDeliveryChannelCode = (String) map.get("thirdDeliveryChannelCode");
            if (com.jzt.yvan.oss.util.StringUtils.isNotEmpty(merchantId) && com.jzt.yvan.oss.util.StringUtils.isNotEmpty(thirdDeliveryChannelCode)) {
                if ("meituan".equals(thirdDeliveryChannelCode)) {
                    try {
                        Thread.sleep(500);
                        pullOrgCoverageInfoWithTx(Long.parseLong(merchantId));
                    } catch (Exception e) {
                        // Failures are logged per entry, so one failing merchant does not stop the
                        // rest of the batch.
                        logger.error("批量拉取电子围栏发生异常,orgId:{},异常信息:{}", merchantId, e.getMessage());
                    }
                }
            }
        }

    }
}

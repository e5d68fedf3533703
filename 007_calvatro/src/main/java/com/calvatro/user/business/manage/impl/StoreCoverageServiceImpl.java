/*
 * Keeps a store's delivery coverage areas in step with requests. StoreCoverageMapper reads an
 * organization's rows that are not deleted, inserts or updates the polygon rows sent in, and marks
 * all rows deleted when clearing. getPtsAll turns the stored JSON point strings into lists of
 * Point2D points. The update method reads the current coverage first, so it clears only when rows
 * exist. It always ends by calling SendMsgToTopic.sendUpdateStoreTopic with the organization id.
 */
package com.calvatro.user.business.manage.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.user.business.common.utils.SendMsgToTopic;
import com.calvatro.user.business.dao.StoreCoverageMapper;
import com.calvatro.user.business.manage.StoreCoverageManage;
import com.calvatro.user.model.po.StoreCoveragePO;
import com.calvatro.user.model.po.StoreCoveragePoiPO;
import com.calvatro.user.model.po.StoreCoveragePointPO;
import com.calvatro.user.model.vo.CoverageMapVO;
import com.calvatro.user.model.vo.StoreCoverageVO;
import com.calvatro.user.model.vo.StoreRequestVO;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StoreCoverageServiceImpl implements StoreCoverageManage {

    private static final Logger logger = LogUtils.getLogger(StoreCoverageServiceImpl.class);

    @Autowired
    private StoreCoverageMapper storeCoverageMapper;

    @Override
    public List<StoreCoveragePoiPO> queryStoreCoverageMap(StoreRequestVO storeVO) {
        StoreCoveragePO po = new StoreCoveragePO();
        po.setOrgId(storeVO.getId());
        // Only rows with isDeleted 0 are returned, so coverage cleared by clearStoreCoverage no
        // longer shows up here.
        po.setIsDeleted(0);
        List<StoreCoveragePoiPO> coverageMap = storeCoverageMapper.queryStoreCoveragePoiInfoList(po);
        return coverageMap;
    }

    @Override
    public void updateStoreCoverageInfoWithTx(StoreCoverageVO storeCoverageVO) {
        Long orgId = storeCoverageVO.getOrgId();
        StoreRequestVO request = new StoreRequestVO();
        // queryStoreCoverageMap reads the store from the id field
        request.setId(orgId);
        // The current rows are read only so that clearing is skipped when the store has no
        // coverage yet.
        List<StoreCoveragePoiPO> coverageMap = queryStoreCoverageMap(request);
        //如果传的封闭图形为空或要求全部清除,且当前存在配送范围,则删除所有封闭图形信息
        if ((storeCoverageVO.getCoverageMapVO() == null || Boolean.TRUE.equals(storeCoverageVO.getClearAll())) && CollectionUtils.isNotEmpty(coverageMap)) {
            clearStoreCoverage(orgId);
        }
        CoverageMapVO coverageMapVO = storeCoverageVO.getCoverageMapVO();
        if (coverageMapVO == null) {
            // With no map sent there is nothing to save, but the notice is still sent. After a
            // clear this is the second notice, since clearStoreCoverage sends one too.
            SendMsgToTopic.sendUpdateStoreTopic(orgId);
            return;
        }
        // The pois list is used without a null check, so a map that has no pois list throws a
        // NullPointerException.
        List<StoreCoveragePoiPO> pois = coverageMapVO.getPois();
        for (StoreCoveragePoiPO pois1 : pois) {
            //ID为空则插入，不为空则更新coveragePoi表
            if (pois1.getId() == null) {
                //先插入store_coverage表
                StoreCoveragePO storeCoveragePO = new StoreCoveragePO();
                storeCoveragePO.setIsDeleted(0);
                storeCoveragePO.setOrgId(orgId);
                storeCoverageMapper.addStoreCoverInfo(storeCoveragePO);
                // The id read back from storeCoveragePO after the insert links the new poi row to
                // its own new coverage row, so each new polygon gets a separate coverage row.
                pois1.setStoreCoverageId(storeCoveragePO.getId());
                //插入store_coverage_poi表
                storeCoverageMapper.addStoreCoveragePoiInfo(pois1);
            } else {
                // Only the poi row is updated; its coverage row stays as it is.
                storeCoverageMapper.updateStoreCoveragePoiInfo(pois1);
            }
        }
        SendMsgToTopic.sendUpdateStoreTopic(orgId);
    }

    @Override
    public List<List<Point2D.Double>> getPtsAll(Long orgId) {
        List<List<Point2D.Double>> ptsAll = Lists.newArrayList();
        // A null orgId returns an empty list without querying.
        if (Objects.isNull(orgId)) {
            return ptsAll;
        }
        StoreRequestVO requestVO = new StoreRequestVO();
        requestVO.setId(orgId);
        List<StoreCoveragePoiPO> storeCoveragePoiPOS = queryStoreCoverageMap(requestVO);
        if (CollectionUtils.isNotEmpty(storeCoveragePoiPOS)) {
            // Blank poi strings are skipped. Each remaining string becomes one polygon in ptsAll,
            // in the order the rows were returned.
            storeCoveragePoiPOS.stream().filter(po -> StringUtils.isNotBlank(po.getPoi())).map(StoreCoveragePoiPO::getPoi).forEach(poiStr -> {
                List<StoreCoveragePointPO> points = JSONObject.parseArray(poiStr, StoreCoveragePointPO.class);
                List<Point2D.Double> doublePoints = Lists.newArrayList();
                for (StoreCoveragePointPO point : points) {
                    // x is longitude and y is latitude, so a point with lng 116.4 and lat 39.9
                    // becomes Point2D.Double(116.4, 39.9).
                    Point2D.Double doublePoint = new Point2D.Double(point.getLng().doubleValue(), point.getLat().doubleValue());
                    doublePoints.add(doublePoint);
                }
                ptsAll.add(doublePoints);
            });
        }
        return ptsAll;
    }

    private void clearStoreCoverage(Long orgId) {
        StoreCoveragePO storeCoveragePO = new StoreCoveragePO();
        storeCoveragePO.setIsDeleted(1);
        storeCoveragePO.setOrgId(orgId);
        // One mapper call sets isDeleted to 1 for the organization, so later reads that filter on
        // isDeleted 0 skip these rows.
        storeCoverageMapper.updateStoreCoverageAndPoiInfo(storeCoveragePO);
        SendMsgToTopic.sendUpdateStoreTopic(orgId);
    }
}

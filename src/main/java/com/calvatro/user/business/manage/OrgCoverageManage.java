/*
 * Declares coverage operations for organisations: reading POI records, updating and pulling
 * coverage info, resolving a store's merchant org id, and a batch pull from maps.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.OrgCoveragePoiPO;
import com.calvatro.user.model.vo.OrgCoverageVO;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.Map;

public interface OrgCoverageManage {

    List<OrgCoveragePoiPO> queryOrgCoverageMap(Long orgId);

    void updateOrgCoverageInfoWithTx(OrgCoverageVO orgCoverageVO);

    void pullOrgCoverageInfoWithTx(Long orgId);

    Long queryMerchantOrgId(Long storeId);

    /**
     * Each inner list is one sequence of double-precision points, so one store can yield several
     * shapes.
     */
    List<List<Point2D.Double>> getPtsAll(Long storeId);

    void batchPullOrgCoverageInfo(List<Map<String, Object>> list);
}

/*
 * Covers store coverage data with a map query returning persisted POI records, a void update, and
 * a per-organization lookup of point lists.
 */
package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.StoreCoveragePoiPO;
import com.calvatro.user.model.vo.StoreCoverageVO;
import com.calvatro.user.model.vo.StoreRequestVO;

import java.awt.geom.Point2D;
import java.util.List;

public interface StoreCoverageManage {

    /**
     * 查询门店覆盖地图数据
     * @param requestVO
     * @return : List<StoreCoveragePoiPO>
     */
    List<StoreCoveragePoiPO> queryStoreCoverageMap(StoreRequestVO requestVO);

    /**
     * 修改门店覆盖信息
     * @param storeCoverageVO
     */
    void updateStoreCoverageInfoWithTx(StoreCoverageVO storeCoverageVO);

    /**
     * The result nests lists of java.awt.geom.Point2D.Double, so each inner list is an ordered run
     * of double-precision x,y points for the given Long id.
     */
    List<List<Point2D.Double>> getPtsAll(Long orgId);


}

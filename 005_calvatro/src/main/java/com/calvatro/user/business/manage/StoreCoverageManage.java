package com.calvatro.user.business.manage;

import com.calvatro.user.model.po.StoreCoveragePoiPO;
import com.calvatro.user.model.vo.StoreCoverageVO;
import com.calvatro.user.model.vo.StoreRequestVO;

import java.awt.geom.Point2D;
import java.util.List;

public interface StoreCoverageManage {
    /**
     * 功能描述: 门店服务信息
     *
     * @param storeRequestVO
     * @return: java.util.List<com.calvatro.user.model.po.StoreCoveragePoiPO>
     */
    List<StoreCoveragePoiPO> queryStoreCoverageMap(StoreRequestVO storeRequestVO);


    /**
     * 功能描述: 更新和增加服务范围
     *
     * @param storeCoverage
     * @return: void
     */
    void updateStoreCoverageInfoWithTx(StoreCoverageVO storeCoverage);

    /**
     * 功能描述: 获取围栏
     *
     * @param storeId
     * @return: java.util.List<java.util.List<java.awt.geom.Point2D.Double>>
     */
    List<List<Point2D.Double>> getPtsAll(Long storeId);

    /**
     * 功能描述: 服务范围同步
     *
     * @param storeRequestVO
     * @return: void
     */
    void pullStoreCoverageInfoWithTx(StoreRequestVO storeRequestVO);

}

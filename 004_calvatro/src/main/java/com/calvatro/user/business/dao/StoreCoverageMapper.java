package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.po.StoreCoveragePO;
import com.calvatro.user.model.po.StoreCoveragePoiPO;

import java.util.List;

/**
 * @describe: 门店有效范围
 */
public interface StoreCoverageMapper extends BaseMapper<StoreCoveragePO, java.lang.Long> {

    /**
     * @describe: 查询门店有效坐标列表
     * @param: coveragePO
     * @return: java.util.List<StoreCoveragePoiPO>
     */
    List<StoreCoveragePoiPO> queryStoreCoveragePoiInfoList(StoreCoveragePO coveragePO);

    /**
     * @describe: 门店有效范围及坐标修改
     * @param: coveragePO
     * @return: void
     */
    void updateStoreCoverageAndPoiInfo(StoreCoveragePO coveragePO);


    /**
     * @describe: 门店有效坐标新增
     * @param: poiPO
     * @return: void
     */
    void addStoreCoveragePoiInfo(StoreCoveragePoiPO poiPO);


    /**
     * @describe: 门店坐标修改
     * @param: coveragePoiPO
     * @return: void
     */
    void updateStoreCoveragePoiInfo(StoreCoveragePoiPO coveragePoiPO);

    /**
     * @describe: 门店有效范围新增
     * @param: coveragePO
     * @return: void
     */
    void addStoreCoverInfo(StoreCoveragePO coveragePO);
}

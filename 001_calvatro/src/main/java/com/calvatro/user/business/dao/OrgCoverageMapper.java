/*
 * Declares database operations for organisation coverage records and their POI entries, on top of
 * the generic BaseMapper keyed by Long. Both kinds of row can be written singly or as lists, and
 * POI data is read either by a coverage filter or for many organisation ids at once.
 */
package com.calvatro.user.business.dao;

import com.calvatro.db.mybatis.BaseMapper;
import com.calvatro.user.model.dto.OrgCoveragePoiDTO;
import com.calvatro.user.model.po.OrgCoveragePO;
import com.calvatro.user.model.po.OrgCoveragePoiPO;

import java.util.List;

public interface OrgCoverageMapper extends BaseMapper<OrgCoveragePO, Long> {

    List<OrgCoveragePoiPO> queryOrgCoveragePoiInfoList(OrgCoveragePO orgCoveragePo);

    void updateOrgCoverageAndPoiInfo(OrgCoveragePO orgCoveragePo);

    List<OrgCoveragePoiDTO> queryOrgCoveragePoiByOrgId(List<Long> orgIdList);

    void addOrgCoveragePoiInfo(OrgCoveragePoiPO orgCoveragePoiPo);

    void updateOrgCoveragePoiInfo(OrgCoveragePoiPO orgCoveragePoiPo);

    void addOrgCoverInfo(OrgCoveragePO orgCoverageInfo);

    void batchAddOrgCoveragePoiInfo(List<OrgCoveragePoiPO> orgCoveragePoiInfos);

    void batchAddOrgCoverInfo(List<OrgCoveragePO> orgCoverageInfos);
}

/*
 * Store-level version of OrgCoverageVO, holding a clearAll flag, an organisation id and coverage
 * points. The points can come as a list of StoreCoveragePoiPO or inside a CoverageMapVO, and
 * nothing here reconciles the two.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.StoreCoveragePoiPO;

import java.util.List;

public class StoreCoverageVO {
    /**
     * Boolean with three states: true, false or null when unset, so unboxing needs a null check.
     */
    private Boolean clearAll;
    private CoverageMapVO coverageMapVO;
    private Long orgId;
    private List<StoreCoveragePoiPO> pois;

    public Boolean getClearAll() {
        return clearAll;
    }

    public void setClearAll(Boolean clearAll) {
        this.clearAll = clearAll;
    }

    public CoverageMapVO getCoverageMapVO() {
        return coverageMapVO;
    }

    public void setCoverageMapVO(CoverageMapVO coverageMapVO) {
        this.coverageMapVO = coverageMapVO;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public List<StoreCoveragePoiPO> getPois() {
        return pois;
    }

    public void setPois(List<StoreCoveragePoiPO> pois) {
        this.pois = pois;
    }
}

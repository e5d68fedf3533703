/*
 * Groups an organisation id, a clearAll flag and coverage points. The points can be given directly
 * as a list or nested inside an OrgCoverageMapVO. The two are separate fields, and nothing here
 * merges them or checks that they agree.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.OrgCoveragePoiPO;

import java.util.List;

public class OrgCoverageVO {
    /**
     * Boolean rather than boolean, so it has three states: true, false, and null when never set.
     * Code that unboxes it must handle null first.
     */
    private Boolean clearAll;
    private OrgCoverageMapVO orgCoverageMapVO;
    private Long orgId;
    private List<OrgCoveragePoiPO> pois;

    public Boolean getClearAll() {
        return clearAll;
    }

    public void setClearAll(Boolean clearAll) {
        this.clearAll = clearAll;
    }

    public OrgCoverageMapVO getOrgCoverageMapVO() {
        return orgCoverageMapVO;
    }

    public void setOrgCoverageMapVO(OrgCoverageMapVO orgCoverageMapVO) {
        this.orgCoverageMapVO = orgCoverageMapVO;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public List<OrgCoveragePoiPO> getPois() {
        return pois;
    }

    public void setPois(List<OrgCoveragePoiPO> pois) {
        this.pois = pois;
    }
}

/*
 * Wraps a list of OrgCoveragePoiPO points, and both accessors pass the same list reference through
 * without copying it.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.OrgCoveragePoiPO;

import java.util.List;

public class OrgCoverageMapVO {
    private List<OrgCoveragePoiPO> pois;

    public List<OrgCoveragePoiPO> getPois() {
        return pois;
    }

    public void setPois(List<OrgCoveragePoiPO> pois) {
        this.pois = pois;
    }
}

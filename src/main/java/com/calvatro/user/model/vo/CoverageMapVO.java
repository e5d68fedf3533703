/*
 * Wraps a list of StoreCoveragePoiPO points for a store's coverage map; the list is held as
 * passed, not copied.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.StoreCoveragePoiPO;

import java.util.List;

public class CoverageMapVO {
    private List<StoreCoveragePoiPO> pois;

    public List<StoreCoveragePoiPO> getPois() {
        return pois;
    }

    public void setPois(List<StoreCoveragePoiPO> pois) {
        this.pois = pois;
    }
}

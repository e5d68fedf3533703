package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UcGuideRemarkPO extends BasePO {
    private Long guideId;

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }
}

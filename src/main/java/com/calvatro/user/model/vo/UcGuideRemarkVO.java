package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UcGuideRemarkVO extends BaseVO {
    private String createTimeStr;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}

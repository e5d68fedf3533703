package com.calvatro.crm.model.po;

import com.calvatro.project.support.base.model.BaseVO;

public class UcLabelGroupVO extends BaseVO {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Extends BaseVO with an organization's name and three codes, each a plain string that is stored
 * and returned unchanged.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class TenantOrganizationVO extends BaseVO {
    private String name;
    private String outerCode;
    private String code;
    /**
     * fullCodePath is one string; this class neither builds it from code nor splits it.
     */
    private String fullCodePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOuterCode() {
        return outerCode;
    }

    public void setOuterCode(String outerCode) {
        this.outerCode = outerCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullCodePath() {
        return fullCodePath;
    }

    public void setFullCodePath(String fullCodePath) {
        this.fullCodePath = fullCodePath;
    }
}

/*
 * Tenant organization node on top of BasePO. It holds a code and name, an outer code, the tenant
 * id, and tree data: parent code, full code path, level, leaf flag and sort order. No accessor
 * updates any other field, so parentCode, fullCodePath, level and isLeaf must be kept consistent
 * by whoever sets them.
 */
package com.calvatro.tenant.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class TenantOrgnization extends BasePO {
    private String code;
    private String name;
    private String outerCode;
    private Long tenantId;
    /**
     * Stored as a String, not computed from parentCode here, so changing parentCode leaves it
     * untouched.
     */
    private String fullCodePath;
    private Integer isAvailable;
    /**
     * isLeaf, level and sort are boxed Integers with no defaults or range checks, so each may be
     * null.
     */
    private Integer isLeaf;
    private Integer level;
    private String parentCode;
    private Integer sort;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getFullCodePath() {
        return fullCodePath;
    }

    public void setFullCodePath(String fullCodePath) {
        this.fullCodePath = fullCodePath;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}

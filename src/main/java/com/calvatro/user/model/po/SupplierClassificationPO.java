/*
 * Mutable bean for a classification entry on top of BasePO. It holds a name, a node string, a
 * parent id, a full id path, a leaf marker, a status, a merchant id and a remark. Accessors store
 * and return values unchanged and do nothing to keep related fields consistent.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class SupplierClassificationPO extends BasePO {
    private String className;
    private String classNode;
    /**
     * fullIdPath, parentId and isLeaves are independent here: changing parentId neither rebuilds
     * the path nor updates the leaf marker.
     */
    private String fullIdPath;
    /**
     * An Integer marker rather than a Boolean, so callers compare numeric codes and must handle
     * null before unboxing.
     */
    private Integer isLeaves;
    private Long parentId;
    private Integer status;
    private Long merchantId;
    private String remark;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassNode() {
        return classNode;
    }

    public void setClassNode(String classNode) {
        this.classNode = classNode;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

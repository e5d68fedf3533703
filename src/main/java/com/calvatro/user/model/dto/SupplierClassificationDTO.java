/*
 * Tree node for a classification. Each instance has an id, a parentId, a name, path strings and a
 * children list of its own type, so a whole tree can be held by nesting. It also carries
 * filter-style lists (classNodes, merchantIds, parentIds) and merchant, company, status and flag
 * values. Nothing here builds or checks the tree, so it is only as consistent as the code that
 * fills it.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class SupplierClassificationDTO {
    /**
     * fullIdPath, fullIdPathPart and fullNamePath are plain strings kept apart from id, parentId
     * and name; no code here derives them or updates them when those fields change.
     */
    private String fullIdPath;
    private String fullIdPathPart;
    private String name;
    private String parentName;
    /**
     * children holds instances of this same class, which makes the type recursive. If a children
     * list contains the node itself or one of its ancestors, a walk over the tree loops forever or
     * recurses until the stack overflows.
     */
    private List<SupplierClassificationDTO> children;
    private String className;
    /**
     * classNode holds one value and classNodes holds many; the two are independent.
     */
    private String classNode;
    private List<String> classNodes;
    private Long companyId;
    private String fullNamePath;
    private Long id;
    /**
     * isLeaves is an Integer, not a boolean, so it can be null or any number, and nothing here
     * limits its values.
     */
    private Integer isLeaves;
    private String merchantCode;
    private Long merchantId;
    private List<Long> merchantIds;
    private String merchantName;
    /**
     * open is a boxed Boolean and may be null, unlike platform below.
     */
    private Boolean open;
    private Long parentId;
    /**
     * parentIds is separate from parentId; setting one does not change the other.
     */
    private List<Long> parentIds;
    /**
     * platform is a primitive boolean, so it is false until set and can never be null.
     */
    private boolean platform;
    private Integer status;
    private String remark;

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getFullIdPathPart() {
        return fullIdPathPart;
    }

    public void setFullIdPathPart(String fullIdPathPart) {
        this.fullIdPathPart = fullIdPathPart;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<SupplierClassificationDTO> getChildren() {
        return children;
    }

    /**
     * Keeps the given list reference, so a single list passed to two nodes makes them share the
     * same children.
     */
    public void setChildren(List<SupplierClassificationDTO> children) {
        this.children = children;
    }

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

    public List<String> getClassNodes() {
        return classNodes;
    }

    public void setClassNodes(List<String> classNodes) {
        this.classNodes = classNodes;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public boolean getPlatform() {
        return platform;
    }

    public void setPlatform(boolean platform) {
        this.platform = platform;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Represents one department row: its id, code and name, its place in a hierarchy through parent
 * code, full code path, level, sort and leaf flag, and its owning entity, availability and a main
 * part id. Every property is a boxed type or String with a direct getter and setter, so any unset
 * value reads as null.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class DepartmentListResponse implements IBaseModel<DepartmentListResponse> {
    private Long id;
    private String code;
    private String name;
    /**
     * Links to the parent by code, not by id, so rebuilding a tree means matching parentCode
     * against other rows' code values.
     */
    private String parentCode;
    private String fullCodePath;
    private Integer level;
    private Integer sort;
    /**
     * Integer rather than Boolean, so it holds whatever numeric value is supplied; null means it
     * was never set.
     */
    private Integer isLeaf;
    private Long entityId;
    private Integer entityType;
    /**
     * Also a numeric flag; no conversion or range check happens when it is set.
     */
    private Integer isAvailable;
    private Long mainPartId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getFullCodePath() {
        return fullCodePath;
    }

    public void setFullCodePath(String fullCodePath) {
        this.fullCodePath = fullCodePath;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getMainPartId() {
        return mainPartId;
    }

    public void setMainPartId(Long mainPartId) {
        this.mainPartId = mainPartId;
    }
}

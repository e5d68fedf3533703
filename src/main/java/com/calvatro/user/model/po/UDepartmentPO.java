/*
 * Mutable bean for a department entry on top of BasePO. It holds a code, name, parent code, full
 * code path, level, sort order, leaf and availability markers, an entity id and type, and a
 * mainPartId. Besides plain accessors it offers getInstance, a factory that fills only parentCode.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;


public class UDepartmentPO extends BasePO {
    private String code;
    private Long entityId;
    private Integer entityType;
    /**
     * fullCodePath, parentCode, code and level are stored independently; no accessor derives one
     * from the others or checks that they agree.
     */
    private String fullCodePath;
    private Integer isAvailable;
    private Integer isLeaf;
    private Integer level;
    private Long mainPartId;
    private String name;
    private String parentCode;
    private Integer sort;

    /**
     * 按上级组织编码查询的参数
     */
    public static UDepartmentPO getInstance(String parentCode) {
        // Only parentCode is set; every other field this class declares stays null, and a null
        // argument leaves parentCode null too.
        UDepartmentPO po = new UDepartmentPO();
        po.setParentCode(parentCode);
        return po;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getFullCodePath() {
        return fullCodePath;
    }

    public void setFullCodePath(String fullCodePath) {
        this.fullCodePath = fullCodePath;
    }



    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

    public Long getMainPartId() {
        return mainPartId;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * This setter sits away from its getter above. setName, setSort and the isAvailable and isLeaf
     * getters are likewise separated from their pairs, so check the whole class when renaming or
     * adding a field.
     */
    public void setMainPartId(Long mainPartId) {
        this.mainPartId = mainPartId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public Integer getIsLeaf() {
        return isLeaf;
    }

    public Integer getSort() {
        return sort;
    }
}

/*
 * Models a node in a store location tree. Each node carries its own code, name, type and ids,
 * links to its parent by id, code and name, and can hold child nodes and table nodes as lists of
 * the same type. Area and table code and name fields let a node describe either level. Accessors
 * store and return values and lists as given.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class StoreAreaDTO {
    private String areaCode;
    private String areaName;
    private String tableCode;
    private String tableName;
    /**
     * Children are StoreAreaDTO instances, so the structure can nest to any depth. The getter
     * returns the stored list, so adding to it changes this node.
     */
    private List<StoreAreaDTO> children;
    private String code;
    private Long id;
    private String locationName;
    /**
     * Location type is a nullable Integer code, and no check ties it to which of the lists is
     * filled.
     */
    private Integer locationType;
    private String parentCode;
    /**
     * The parent is identified three ways (id, code and name). The class does not check that these
     * agree with each other or with any node that holds this one among its children.
     */
    private Long parentId;
    private String parentName;
    private Long storeId;
    /**
     * Tables are kept in a list separate from children, and a node can have both, either or
     * neither. A null list stays distinct from an empty one.
     */
    private List<StoreAreaDTO> tables;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTableCode() {
        return tableCode;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<StoreAreaDTO> getChildren() {
        return children;
    }

    public void setChildren(List<StoreAreaDTO> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public Integer getLocationType() {
        return locationType;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<StoreAreaDTO> getTables() {
        return tables;
    }

    public void setTables(List<StoreAreaDTO> tables) {
        this.tables = tables;
    }
}

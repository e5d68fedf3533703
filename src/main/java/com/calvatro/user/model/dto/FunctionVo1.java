/*
 * A tree-node view of a Function. The one-argument constructor copies eight fields (id, code,
 * name, parentCode, type, path, platformId, sortValue) and starts checked at false. The
 * two-argument constructor runs it first and then sets checked from whether the function's id is
 * in a given id set. desc, icon, the flags, level and the list fields are not carried over.
 */
package com.calvatro.user.model.dto;

import java.util.Set;

/**
 * 权限树节点：权限信息及是否已被角色选中
 */
public class FunctionVo1 {

    private Long id;
    private String code;
    private String name;
    private String parentCode;
    private Integer type;
    private String path;
    private Long platformId;
    private Long sortValue;
    /**
     * 是否已被角色选中
     */
    private Boolean checked;

    /**
     * Leaves every field null, checked included, unlike the two copying constructors, which always
     * set checked to true or false.
     */
    public FunctionVo1() {
    }

    /**
     * Copies the values as they stand, with no defaults for null fields. Passing a null function
     * throws a NullPointerException on the first getter call.
     */
    public FunctionVo1(Function function) {
        this.id = function.getId();
        this.code = function.getCode();
        this.name = function.getName();
        this.parentCode = function.getParentCode();
        this.type = function.getType();
        this.path = function.getPath();
        this.platformId = function.getPlatformId();
        this.sortValue = function.getSortValue();
        this.checked = false;
    }

    /**
     * @param checkedIds 角色已拥有的权限id
     */
    public FunctionVo1(Function function, Set<Long> checkedIds) {
        // Delegating first gives the default of false, which the next line always overwrites.
        this(function);
        // The result is false when checkedIds is null or the id is null, so contains is never
        // reached with a null id. For example, id 7 with {3, 7} gives true, and id 7 with {3}
        // gives false.
        this.checked = checkedIds != null && function.getId() != null && checkedIds.contains(function.getId());
    }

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Long getSortValue() {
        return sortValue;
    }

    public void setSortValue(Long sortValue) {
        this.sortValue = sortValue;
    }

    /**
     * This is a boxed Boolean, so an instance built with the no-argument constructor returns null
     * here.
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }
}

/*
 * A function record built on BasePO, which supplies at least getId, as FunctionVo1 relies on. It
 * adds code, name, description, domain, icon, path, platform id, sort value, level, type and two
 * Integer flags. A single parent link (parentCode) and a single type sit beside the list-valued
 * parentCodes and typeList. FunctionVo1 copies a subset of these fields into a tree node.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.common.BasePO;

import java.util.List;

public class Function extends BasePO {
    private String code;
    private String desc;
    private String domain;
    private String icon;
    /**
     * isAvailable and isDeleted are nullable Integer codes, and this class attaches no meaning to
     * their values.
     */
    private Integer isAvailable;
    private Integer isDeleted;
    /**
     * Nothing here checks level against the depth implied by parentCode.
     */
    private Integer level;
    private String name;
    private String parentCode;
    /**
     * This list is independent of parentCode: setting one never updates the other, and the getter
     * returns the stored list reference.
     */
    private List<String> parentCodes;
    private String path;
    private Long platformId;
    /**
     * This is a Long, and FunctionVo1 copies it as a Long, while MenuTree keeps its sortValue as
     * an Integer, so moving the value there needs a narrowing conversion.
     */
    private Long sortValue;
    private Integer type;
    /**
     * typeList and type are separate fields, and nothing keeps them consistent.
     */
    private List<Integer> typeList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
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

    public List<String> getParentCodes() {
        return parentCodes;
    }

    public void setParentCodes(List<String> parentCodes) {
        this.parentCodes = parentCodes;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }
}

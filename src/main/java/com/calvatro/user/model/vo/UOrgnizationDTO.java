/*
 * Carries organization query input and results in one object that does not extend BaseVO and so
 * declares its own id. Single-value fields sit beside list fields, and the class never fills one
 * form from the other. All accessors store and return values unchanged, with lists kept by
 * reference.
 */
package com.calvatro.user.model.vo;

import com.calvatro.user.model.po.UOrgnizationPO;

import java.util.List;

public class UOrgnizationDTO {
    private String code;
    private Long id;
    /**
     * isAvailable and level are Integers, null until set, with no range enforced.
     */
    private Integer isAvailable;
    private Integer level;
    private String name;
    /**
     * orgList holds UOrgnizationPO rows; it is independent of the scalar code, name and parentCode
     * fields.
     */
    private List<UOrgnizationPO> orgList;
    /**
     * orgnizationCodes and code can both be set on the same object; neither is merged into the
     * other.
     */
    private List<String> orgnizationCodes;
    private String parentCode;
    private List<Long> userIds;
    private String username;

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

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

    public List<UOrgnizationPO> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<UOrgnizationPO> orgList) {
        this.orgList = orgList;
    }

    public List<String> getOrgnizationCodes() {
        return orgnizationCodes;
    }

    public void setOrgnizationCodes(List<String> orgnizationCodes) {
        this.orgnizationCodes = orgnizationCodes;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * Returns the stored list itself, or null if no list was set.
     */
    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

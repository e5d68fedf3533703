/*
 * Describes an organization and the user tied to it as a BaseVO subclass with plain accessors that
 * store and return values unchanged.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UOrgnizationVO extends BaseVO {
    private Long userId;
    private String code;
    /**
     * finded is an Integer, null until set, with no range enforced here.
     */
    private Integer finded;
    /**
     * fullCodePath is stored as given and is never built from code or parentCode in this class.
     */
    private String fullCodePath;
    /**
     * isAvailable is an Integer, so an unset value is null rather than 0.
     */
    private Integer isAvailable;
    private String name;
    private String parentCode;
    /**
     * username sits beside userId, and neither is looked up from the other.
     */
    private String username;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getFinded() {
        return finded;
    }

    public void setFinded(Integer finded) {
        this.finded = finded;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

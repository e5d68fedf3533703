/*
 * Describes one menu entry to add: its code and name, a parentCode pointing at another entry, a
 * level, a platform id, domain, path, desc, icon and a Long sort value. Every field starts null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class FunctionAddMenuRequest implements IBaseModel<FunctionAddMenuRequest> {
    private String code;
    private String name;
    /**
     * parentCode refers to another entry by code, not by id. Nothing here checks that the parent
     * exists or that level matches its depth.
     */
    private String parentCode;
    /**
     * level is a nullable Integer with no range check in this class.
     */
    private Integer level;
    private Long platformId;
    private String domain;
    private String path;
    private String desc;
    private String icon;
    /**
     * sortValue is a Long where null means unset. This class defines no ordering direction for it.
     */
    private Long sortValue;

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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getSortValue() {
        return sortValue;
    }

    public void setSortValue(Long sortValue) {
        this.sortValue = sortValue;
    }
}

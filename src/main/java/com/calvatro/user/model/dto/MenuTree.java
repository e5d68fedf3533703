/*
 * A recursive menu node. Each node holds display data (name, icon, url, target, sort value, isNew)
 * and a list of child MenuTree nodes, so a whole menu is one root with nested childs lists. A node
 * is identified through the String id and pId, the Long menuId, fId and code, and nothing here
 * ties these together.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class MenuTree {
    private String code;
    /**
     * The accessor is spelled getfId, with a lower-case f, so bean tools derive the property name
     * fId. Renaming it to getFId would change the derived name to FId. pId and getpId follow the
     * same rule.
     */
    private String fId;
    private String icon;
    /**
     * A boxed Boolean, so null is possible when it is never set.
     */
    private Boolean isNew;
    private String name;
    /**
     * May be null for a leaf, and nothing here distinguishes null from an empty list, so a
     * recursive walk has to handle both.
     */
    private List<MenuTree> childs;
    private String id;
    private Long menuId;
    private String pId;
    /**
     * This is an Integer, while Function and FunctionVo1 keep sortValue as a Long, so filling it
     * from them needs a narrowing conversion.
     */
    private Integer sortValue;
    private String target;
    private String url;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getfId() {
        return fId;
    }

    public void setfId(String fId) {
        this.fId = fId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuTree> getChilds() {
        return childs;
    }

    public void setChilds(List<MenuTree> childs) {
        this.childs = childs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

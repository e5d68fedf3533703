/*
 * Outbound view of one node in a category tree: its id, code, root id, parent id, level, sort
 * order, full id and name paths, leaf and visibility flags, and a third-party code. Each field
 * carries a Swagger @ApiModelProperty, so generated API docs describe it. The getters and setters
 * only store and return values. Nothing checks that parentId, level, firstCategoryId and the two
 * paths agree with one another.
 */
package com.calvatro.user.model.dto;

import io.swagger.annotations.ApiModelProperty;

public class CategoryOutDTO {
    @ApiModelProperty("id")
    private Long id;

    @ApiModelProperty("类目编码")
    private String categoryCode;

    @ApiModelProperty("类目根结点ID")
    private Long firstCategoryId;

    /**
     * Held as one String that this class neither builds nor splits, so its format depends entirely
     * on the code that fills it.
     */
    @ApiModelProperty("类目全路径ID")
    private String fullIdPath;

    /**
     * Set independently of fullIdPath, so the two paths can fall out of step if only one is
     * updated.
     */
    @ApiModelProperty("类目全路径名")
    private String fullNamePath;

    @ApiModelProperty("类目节电名")
    private String name;

    /**
     * An Integer flag rather than a boolean, so it reads null when the source left it unset.
     */
    @ApiModelProperty("是否叶子")
    private Integer isLeaves;

    @ApiModelProperty("层级")
    private Integer level;

    /**
     * Only a stored number; nothing in this class orders nodes by it.
     */
    @ApiModelProperty("排序字段")
    private Integer listSort;

    /**
     * A nullable Long. This class gives no rule for what a top-level node holds here.
     */
    @ApiModelProperty("父类目节点")
    private Long parentId;

    @ApiModelProperty("第三方编码")
    private String thirdCode;

    @ApiModelProperty("是否可见")
    private Integer isVisible;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}

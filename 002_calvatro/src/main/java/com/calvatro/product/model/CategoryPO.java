/*
 * Holds one category node of a tree as a plain bean: the parent link, level, sort order and path
 * strings place it in the hierarchy, and merchant, store and reference ids tie it to a seller.
 * Display and leaf flags are stored as 1/2 integer codes rather than booleans, and prices and the
 * point value use BigDecimal. Nothing in the class derives or checks one field from another.
 * Callers must fill every field through the setters, apart from the three that the only
 * constructor sets.
 */
package com.calvatro.product.model;

import com.calvatro.user.model.po.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class CategoryPO extends BasePO {

    /**
     * BigDecimal keeps the default point value exact. It may be null until it is set, and no
     * default is applied here.
     */
    @ApiModelProperty(value = "类目默认扣点")
    private BigDecimal bucklePoint;

    @ApiModelProperty(value = "类目编码")
    private String categoryCode;

    @ApiModelProperty(value = "类目速记码")
    private String code;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * Stored as one string for the whole ancestor chain. Nothing here builds or parses it, so it
     * must be kept in step with parentId by whoever writes it.
     */
    @ApiModelProperty(value = "全路径ID拼接")
    private String fullIdPath;

    @ApiModelProperty(value = "全路径名称")
    private String fullNamePath;

    @ApiModelProperty(value = "类目name全路径(二语言)")
    private String fullNamePathLan2;

    /**
     * Uses 1 for highlighted and 2 for not highlighted. A null or any other value has no meaning
     * assigned in this class.
     */
    @ApiModelProperty(value = "是否高亮显示1，高亮，2不高亮")
    private Integer isHighlight;

    /**
     * Uses the same 1/2 coding as the other flags: 1 marks a leaf and 2 marks a node that can have
     * children.
     */
    @ApiModelProperty(value = "是否叶子1,是，2不是")
    private Integer isLeaves;

    /**
     * Uses 1 for visible and 2 for hidden, following the annotation's coding.
     */
    @ApiModelProperty(value = "是否可见1，可见，2隐藏")
    private Integer isVisible;

    /**
     * Depth in the tree, held independently of parentId. Changing the parent does not update it.
     */
    @ApiModelProperty(value = "层级")
    private Integer level;

    /**
     * The sort value among siblings. The constructor sets it together with the parent, so a node
     * can be placed without further setters.
     */
    @ApiModelProperty(value = "排序字段")
    private Integer listSort;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "节点名称(二语言)")
    private String nameLan2;

    @ApiModelProperty(value = "父类目节点ID")
    private Long parentId;

    @ApiModelProperty(value = "图片URL")
    private String pictureUrl;

    /**
     * Despite the field name, the annotation describes this as a classification code, which is why
     * it is held as a String and not as a number.
     */
    @ApiModelProperty(value = "税率分类编码")
    private String taxRate;

    @ApiModelProperty(value = "第三方编码")
    private String thirdCode;

    @ApiModelProperty(value = "顶级类目的类型")
    private Integer type;

    /**
     * Points to the root of this node's tree. A caller can use it to group nodes without walking
     * parentId links.
     */
    @ApiModelProperty(value = "类目根节点ID")
    private Long firstCategoryId;

    @ApiModelProperty(value = "商家类目Id")
    private Long refId;

    @ApiModelProperty(value = "店铺id")
    private Long storeId;

    @ApiModelProperty(value = "允许自定义属性")
    private Integer enableAddAtt;

    /**
     * Neither price setter compares highPrice with lowPrice, so each value is stored exactly as
     * given.
     */
    @ApiModelProperty(value = "最高价")
    private BigDecimal highPrice;

    @ApiModelProperty(value = "最低价")
    private BigDecimal lowPrice;

    public Integer getEnableAddAtt() {
        return enableAddAtt;
    }

    public void setEnableAddAtt(Integer enableAddAtt) {
        this.enableAddAtt = enableAddAtt;
    }

    public BigDecimal getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(BigDecimal highPrice) {
        this.highPrice = highPrice;
    }

    public BigDecimal getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(BigDecimal lowPrice) {
        this.lowPrice = lowPrice;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getFullNamePathLan2() {
        return fullNamePathLan2;
    }

    public void setFullNamePathLan2(String fullNamePathLan2) {
        this.fullNamePathLan2 = fullNamePathLan2;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    /**
     * 初始化父节点和排序值
     * @param parentId
     * @param id
     * @param listSort
     */
    public CategoryPO(Long parentId, Long id, Integer listSort) {
        // Because Java adds no default constructor once this one is declared, every new instance
        // must supply parentId, id and listSort.
        super();
        this.setParentId(parentId);
        // setId is inherited from BasePO and is not declared in this class.
        this.setId(id);
        this.setListSort(listSort);
    }

    public BigDecimal getBucklePoint() {
        return bucklePoint;
    }

    public void setBucklePoint(BigDecimal bucklePoint) {
        this.bucklePoint = bucklePoint;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public Integer getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(Integer isHighlight) {
        this.isHighlight = isHighlight;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    /**
     * The store id is stored separately from merchantId, and no relation between the two is
     * enforced by this class.
     */
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}

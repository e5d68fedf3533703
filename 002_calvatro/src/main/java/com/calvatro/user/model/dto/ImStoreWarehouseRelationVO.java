/*
 * Describes the link between a store and a warehouse. It holds the store id, name and code, the
 * channel and merchant, the physical warehouse id, name and code, a virtual warehouse id, name and
 * code, and a list of store ids. It extends BasePO and overrides the id and company id accessors
 * to use fields declared here, so code working through a BasePO reference reads and writes these
 * copies. Jackson skips unknown JSON properties on input because of
 * @JsonIgnoreProperties(ignoreUnknown = true), and toString prints the store and warehouse fields.
 */
package com.calvatro.user.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.user.model.po.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(value = "ImStoreWarehouseRelationVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreWarehouseRelationVO extends BasePO implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable across compatible field changes.
     * Changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1099144629604306251L;

    /**
     * required = true only marks the field in the API docs. No validation annotation enforces it,
     * so a null value still deserializes.
     */
    @ApiModelProperty(value = "店铺ID", required = true)
    private Long storeId;
    /**
     * storeIdList uses the project's own ApiModelProperty with desc instead of Swagger's value. It
     * holds several store ids beside the single storeId, and the two are independent fields.
     */
    @com.calvatro.soa.annotation.ApiModelProperty(desc = "店铺ID List", required = true)
    private List<Long> storeIdList;
    @ApiModelProperty(value = "店铺名称", required = true)
    private String storeName;
    @ApiModelProperty(value = "店铺编码", required = true)
    private String storeCode;
    @ApiModelProperty(value = "渠道编码", required = true)
    private String channelCode;
    @ApiModelProperty(value = "商家ID", required = true)
    private Long merchantId;
    @ApiModelProperty(value = "仓库ID", required = true)
    private Long warehouseId;
    @ApiModelProperty(value = "实体仓库名称")
    private String warehouseName;
    @ApiModelProperty(value = "实体仓库编号")
    private String warehouseCode;
    /**
     * virtualWarehouseId is a String while warehouseId is a Long, so the two ids cannot be
     * compared or swapped without conversion.
     */
    @ApiModelProperty(value = "虚拟仓库ID")
    private String virtualWarehouseId;
    @ApiModelProperty(value = "虚拟仓库名称")
    private String virtualWarehouseName;
    @ApiModelProperty(value = "虚拟仓库编号")
    private String virtualWarehouseCode;
    private Long companyId;
    private Long id;

    /**
     * These four overrides replace the BasePO accessors with ones backed by this class's id and
     * companyId fields, so a value set through BasePO-typed code lands in these fields.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getCompanyId() {
        return companyId;
    }

    @Override
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(String virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getVirtualWarehouseName() {
        return virtualWarehouseName;
    }

    public void setVirtualWarehouseName(String virtualWarehouseName) {
        this.virtualWarehouseName = virtualWarehouseName;
    }

    public String getVirtualWarehouseCode() {
        return virtualWarehouseCode;
    }

    public void setVirtualWarehouseCode(String virtualWarehouseCode) {
        this.virtualWarehouseCode = virtualWarehouseCode;
    }

    /**
     * toString lists the eleven store and warehouse fields, quoting strings in single quotes and
     * leaving numbers bare; id, companyId and storeIdList are left out. For example, with storeId
     * 7 and a null storeName the output begins ImStoreWarehouseRelationVO{storeId=7,
     * storeName='null'.
     */
    @Override
    public String toString() {
        return "ImStoreWarehouseRelationVO{" +
                "storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", merchantId=" + merchantId +
                ", warehouseId=" + warehouseId +
                ", warehouseName='" + warehouseName + '\'' +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", virtualWarehouseId='" + virtualWarehouseId + '\'' +
                ", virtualWarehouseName='" + virtualWarehouseName + '\'' +
                ", virtualWarehouseCode='" + virtualWarehouseCode + '\'' +
                '}';
    }
}

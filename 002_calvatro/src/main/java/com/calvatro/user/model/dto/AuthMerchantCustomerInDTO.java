/*
 * Request for a paged query of merchant and customer authorization; it extends Pagination, so it
 * carries the paging parameters alongside the filters declared here. The filters include platform,
 * user and company ids, merchant details, customer details and id and type lists. The class only
 * stores these values and leaves their interpretation to the service that receives them.
 */
package com.calvatro.user.model.dto;

import com.calvatro.soa.Pagination;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class AuthMerchantCustomerInDTO extends Pagination {

    @ApiModelProperty("平台ID")
    private Integer platformId;

    /**
     * A list, so one request can cover several merchants; null and empty are not told apart here.
     */
    @ApiModelProperty("商家信息")
    private List<MerchantInDTO> merchants;

    /**
     * A single customer filter object, in contrast to the list of merchants.
     */
    @ApiModelProperty("客户信息")
    private CustomerInDTO customerInDTO;

    @ApiModelProperty("用户ID")
    private Long userId;

    @ApiModelProperty("公司ID")
    private Long companyId;

    /**
     * These three lists have no Swagger description; each is stored and returned as the same list
     * reference, with no copying or null check.
     */
    private List<Long> disIds;

    private List<Long> authMerchantIds;

    /**
     * Customer types are passed as strings, while the other id lists hold Longs.
     */
    private List<String> customerTypeList;

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public List<MerchantInDTO> getMerchants() {
        return merchants;
    }

    public void setMerchants(List<MerchantInDTO> merchants) {
        this.merchants = merchants;
    }

    public CustomerInDTO getCustomerInDTO() {
        return customerInDTO;
    }

    public void setCustomerInDTO(CustomerInDTO customerInDTO) {
        this.customerInDTO = customerInDTO;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setDisIds(List<Long> disIds) {
        this.disIds = disIds;
    }

    public List<Long> getDisIds() {
        return disIds;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<String> getCustomerTypeList() {
        return customerTypeList;
    }

    public void setCustomerTypeList(List<String> customerTypeList) {
        this.customerTypeList = customerTypeList;
    }
}

/*
 * Holds one link between an employee and a customer for a merchant, with the employee type and the
 * customer's identity type. All members are plain accessor pairs with no validation.
 */
package com.calvatro.user.model.po;

import com.calvatro.user.model.po.common.BasePO;

public class UEmployeeCustomerPO extends BasePO {
    private Long uEmployeeId;             //员工ID
    private Integer uEmployeeType;        //员工类型
    private Long uCustomerId;             //客户ID
    private Long merchantId;              //商家ID
    private Integer identityType;         //客户身份

    /**
     * The accessors keep the lowercase u after get. JavaBeans introspection derives the property
     * name uEmployeeId from this; renaming to getUEmployeeId would turn it into UEmployeeId,
     * because two leading capitals are kept as they are.
     */
    public Long getuEmployeeId() {
        return uEmployeeId;
    }

    public void setuEmployeeId(Long uEmployeeId) {
        this.uEmployeeId = uEmployeeId;
    }

    public Integer getuEmployeeType() {
        return uEmployeeType;
    }

    public void setuEmployeeType(Integer uEmployeeType) {
        this.uEmployeeType = uEmployeeType;
    }

    public Long getuCustomerId() {
        return uCustomerId;
    }

    public void setuCustomerId(Long uCustomerId) {
        this.uCustomerId = uCustomerId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getIdentityType() {
        return identityType;
    }

    public void setIdentityType(Integer identityType) {
        this.identityType = identityType;
    }
}

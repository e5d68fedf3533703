/*
 * Describes one merchant together with the department it belongs to: merchant id, code, name and
 * type, plus department id and name. It stores fields only, through getters and setters.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class QueryMerchantsByDepartmentIdResponse implements IBaseModel<QueryMerchantsByDepartmentIdResponse> {
    /**
     * Ids are boxed Long, so each stays null until set rather than defaulting to zero.
     */
    private Long merchantId;
    private String merchantCode;
    private String merchantName;
    /**
     * Merchant type is kept as free text, and the class places no restriction on its values.
     */
    private String merchantType;
    private Long departmentId;
    private String departmentName;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}

/*
 * Bean describing a member's binding to a store (id, code and name) and to an employee, along with
 * the user id and a guide identity-card name. The store id, code and name are independent fields,
 * and nothing here checks that they refer to the same store.
 */
package com.calvatro.ouser.center.model.dto.output;

public class MemberInfoOutDTO {
    private String boundStoreCode;
    private Long boundStoreId;
    private String boundStoreName;
    private String guideIdentityCardName;
    private Long uEmployeeId;
    private Long userId;

    public String getBoundStoreCode() {
        return boundStoreCode;
    }

    public void setBoundStoreCode(String boundStoreCode) {
        this.boundStoreCode = boundStoreCode;
    }

    public Long getBoundStoreId() {
        return boundStoreId;
    }

    public void setBoundStoreId(Long boundStoreId) {
        this.boundStoreId = boundStoreId;
    }

    public String getBoundStoreName() {
        return boundStoreName;
    }

    public void setBoundStoreName(String boundStoreName) {
        this.boundStoreName = boundStoreName;
    }

    public String getGuideIdentityCardName() {
        return guideIdentityCardName;
    }

    public void setGuideIdentityCardName(String guideIdentityCardName) {
        this.guideIdentityCardName = guideIdentityCardName;
    }

    /**
     * Keep the lower-case u in getuEmployeeId and setuEmployeeId. With that spelling the standard
     * java.beans Introspector reports the property as uEmployeeId, matching the field, whereas
     * getUEmployeeId would be reported as UEmployeeId.
     */
    public Long getuEmployeeId() {
        return uEmployeeId;
    }

    public void setuEmployeeId(Long uEmployeeId) {
        this.uEmployeeId = uEmployeeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

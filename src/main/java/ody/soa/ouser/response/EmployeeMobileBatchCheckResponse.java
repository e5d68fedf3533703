/*
 * Holds one result row with both an id and a separate userId, plus username, mobile and identity
 * card name, all as plain nullable properties.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class EmployeeMobileBatchCheckResponse implements IBaseModel<EmployeeMobileBatchCheckResponse> {
    private Long id;
    /**
     * Distinct from id; the two Long values are independent and nothing here keeps them equal.
     */
    private Long userId;
    private String username;
    private String mobile;
    private String identityCardName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }
}

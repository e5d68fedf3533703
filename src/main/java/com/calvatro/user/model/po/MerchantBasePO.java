/*
 * Carries a creator username, an id and an Integer isDeleted flag as a standalone bean; the flag
 * is only stored, so no record is removed or filtered here.
 */
package com.calvatro.user.model.po;

public class MerchantBasePO {
    private String createUsername;
    private Long id;
    private Integer isDeleted;

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}

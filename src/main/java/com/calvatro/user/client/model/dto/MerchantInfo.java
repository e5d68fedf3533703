/*
 * Wraps a list of AuthMerchantDTO. The getter returns the stored list itself, which is null until
 * set.
 */
package com.calvatro.user.client.model.dto;

import java.util.List;

public class MerchantInfo {
    private List<AuthMerchantDTO> authMerchantList;

    public List<AuthMerchantDTO> getAuthMerchantList() {
        return authMerchantList;
    }

    public void setAuthMerchantList(List<AuthMerchantDTO> authMerchantList) {
        this.authMerchantList = authMerchantList;
    }
}

/*
 * Wraps a list of AuthStoreDTO. The list is returned as stored, so it is null until set and shared
 * with the caller.
 */
package com.calvatro.user.client.model.dto;

import java.util.List;

public class StoreInfo {
    private List<AuthStoreDTO> authStoreList;

    public List<AuthStoreDTO> getAuthStoreList() {
        return authStoreList;
    }

    public void setAuthStoreList(List<AuthStoreDTO> authStoreList) {
        this.authStoreList = authStoreList;
    }
}

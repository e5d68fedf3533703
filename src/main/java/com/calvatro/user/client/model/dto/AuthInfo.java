/*
 * Groups the channels, merchants and stores an employee is authorised for into three lists held
 * side by side. The class builds nothing itself, and each list stays null until it is set.
 */
package com.calvatro.user.client.model.dto;

import java.util.List;

public class AuthInfo {
    /**
     * Channel entries reuse ChannelInfoOutDTO from the same package.
     */
    private List<ChannelInfoOutDTO> authChannelList;
    private List<AuthMerchantDTO> authMerchantList;
    private List<AuthStoreDTO> authStoreList;

    public List<ChannelInfoOutDTO> getAuthChannelList() {
        return authChannelList;
    }

    public void setAuthChannelList(List<ChannelInfoOutDTO> authChannelList) {
        this.authChannelList = authChannelList;
    }

    public List<AuthMerchantDTO> getAuthMerchantList() {
        return authMerchantList;
    }

    public void setAuthMerchantList(List<AuthMerchantDTO> authMerchantList) {
        this.authMerchantList = authMerchantList;
    }

    public List<AuthStoreDTO> getAuthStoreList() {
        return authStoreList;
    }

    public void setAuthStoreList(List<AuthStoreDTO> authStoreList) {
        this.authStoreList = authStoreList;
    }
}

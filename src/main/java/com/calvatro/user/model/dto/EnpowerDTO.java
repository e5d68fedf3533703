/*
 * Groups five lists of Long ids (authUsers, channelList, merchantList, roleList and storeList) in
 * one object. Each list is stored and returned by reference and reads null until set.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class EnpowerDTO {
    /**
     * The lists are independent, and nothing here checks that they are non-empty, of matching
     * length or free of duplicates.
     */
    private List<Long> authUsers;
    private List<Long> channelList;
    private List<Long> merchantList;
    private List<Long> roleList;
    private List<Long> storeList;

    public List<Long> getAuthUsers() {
        return authUsers;
    }

    public void setAuthUsers(List<Long> authUsers) {
        this.authUsers = authUsers;
    }

    public List<Long> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Long> channelList) {
        this.channelList = channelList;
    }

    public List<Long> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<Long> merchantList) {
        this.merchantList = merchantList;
    }

    public List<Long> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Long> roleList) {
        this.roleList = roleList;
    }

    public List<Long> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<Long> storeList) {
        this.storeList = storeList;
    }
}

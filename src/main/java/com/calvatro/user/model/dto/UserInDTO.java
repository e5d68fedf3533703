/*
 * Carries the filters and lists a user query or update can take: single ids, paging position, name
 * and contact fields, and several id lists. Mobile numbers are kept twice, as plain text and as an
 * encrypted form that AESUtil3 produces when the plain value is set, so callers set only the plain
 * value and the cipher fields follow. delList and newList carry two separate id lists for one
 * change.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.utils.AESUtil3;

import java.util.List;
import java.util.stream.Collectors;

public class UserInDTO {
    private String authStr;
    /**
     * Filled by setMobile; a direct setCipherMobile after setMobile replaces the derived value,
     * and a later setMobile replaces it again, so the last of the two calls wins.
     */
    private String cipherMobile;
    /**
     * Derived from mobileList by setMobileList, one cipher per mobile in the same order; it is
     * computed once, so later edits to mobileList are not reflected here.
     */
    private List<String> cipherMobileList;
    private Long companyId;
    /**
     * currentPage and itemsPerPage are Integer, so paging is absent when they are null; nothing in
     * this class turns them into an offset.
     */
    private Integer currentPage;
    private List<Long> delList;
    private String email;
    private Long entityId;
    private Integer entityType;
    private Long id;
    private String identityCardName;
    private Integer itemsPerPage;
    private String mobile;
    private List<String> mobileList;
    private List<Long> newList;
    private String nickName;
    private Long storeId;
    private Integer type;
    private Long userId;
    private List<Long> userIdList;
    private List<Long> userTypeIds;
    private String username;

    public String getAuthStr() {
        return authStr;
    }

    public void setAuthStr(String authStr) {
        this.authStr = authStr;
    }

    public String getCipherMobile() {
        return cipherMobile;
    }

    public void setCipherMobile(String cipherMobile) {
        this.cipherMobile = cipherMobile;
    }

    public List<String> getCipherMobileList() {
        return cipherMobileList;
    }

    public void setCipherMobileList(List<String> cipherMobileList) {
        this.cipherMobileList = cipherMobileList;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Long> getDelList() {
        return delList;
    }

    public void setDelList(List<Long> delList) {
        this.delList = delList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getMobile() {
        return mobile;
    }

    /** also sets the encrypted form that the queries compare (u_user keeps mobiles encrypted) */
    public void setMobile(String mobile) {
        this.mobile = mobile;
        // The plain value is stored first and the cipher second, both from the same argument, so
        // the pair stays matched until either setter is called again.
        this.cipherMobile = AESUtil3.encrypt(mobile);
    }

    public List<String> getMobileList() {
        return mobileList;
    }

    /** also sets the encrypted forms that the queries compare */
    public void setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
        // A null list gives a null cipher list instead of failing on stream(), and an empty list
        // gives an empty one. The stream keeps order, so cipherMobileList.get(i) is the cipher of
        // mobileList.get(i), and the result is a new list, not a view of mobileList.
        this.cipherMobileList = mobileList == null ? null : mobileList.stream().map(AESUtil3::encrypt).collect(Collectors.toList());
    }

    public List<Long> getNewList() {
        return newList;
    }

    public void setNewList(List<Long> newList) {
        this.newList = newList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

    public List<Long> getUserTypeIds() {
        return userTypeIds;
    }

    public void setUserTypeIds(List<Long> userTypeIds) {
        this.userTypeIds = userTypeIds;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

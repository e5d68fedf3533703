/*
 * Paged version of the user condition query. It has the same id, id list, name, mobile, email,
 * type and entity filters, and adds a user id, store id, company id and two paging fields. Each
 * field is a nullable wrapper stored and returned as given, so the class applies no default page
 * or page size. Whatever consumes the request reads the paging pair together, and nothing here
 * bounds it.
 */
package ody.soa.ouser.request;

import java.util.List;
import ody.soa.util.IBaseModel;

public class UserGetUserByConditionsWithPageRequest implements IBaseModel<UserGetUserByConditionsWithPageRequest> {
    /**
     * Both an id and a separate user id are present, and the class treats them as independent
     * values.
     */
    private Long id;
    private Long userId;
    /**
     * The lists in this class are kept by the reference passed to their setters and may be null or
     * empty.
     */
    private List<Long> userIdList;
    private String username;
    private String nickName;
    private String identityCardName;
    private String mobile;
    private List<String> mobileList;
    private String email;
    private Integer type;
    private Long storeId;
    private Long entityId;
    private Integer entityType;
    private Long companyId;
    /**
     * Left null when unset. No default of one or zero is applied, and negative or zero values are
     * accepted as they are.
     */
    private Integer currentPage;
    /**
     * Also unchecked: a page size such as 0 or 10000 is stored exactly as given.
     */
    private Integer itemsPerPage;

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

    public List<Long> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<Long> userIdList) {
        this.userIdList = userIdList;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getMobileList() {
        return mobileList;
    }

    public void setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}

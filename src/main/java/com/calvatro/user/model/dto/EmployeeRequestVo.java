/*
 * Wide mutable request holder for employee operations. It bundles identity and contact fields;
 * company, department, position and entity filters; user id filters and exclusions; account
 * fields; and paging values. Each field has one getter and setter that only read or replace it. No
 * setter checks, converts or copies its argument, and nothing relates one field to another.
 */
package com.calvatro.user.model.dto;

import java.util.Date;
import java.util.List;

/**
 * Fields mix primitives and boxed types. The int and boolean ones read 0 or false when unset,
 * while the Integer, Long and reference ones read null, so an unset int paging value cannot be
 * told apart from an explicit 0.
 */
public class EmployeeRequestVo {
    private Long companyId;
    private Integer administrationLevel;
    /**
     * birthday and expireDay are mutable java.util.Date objects passed in and out as the same
     * instance.
     */
    private Date birthday;
    /**
     * currentPage, itemsPerPage and startItem are separate ints, and none is computed from the
     * others here, so a caller that pages by startItem must set it itself.
     */
    private int currentPage;
    /**
     * departmentId and departmentIds, like positionId and positionIds and userId and userIds, are
     * single-value and list forms of one filter. The class does not merge them or decide which
     * applies when both are set.
     */
    private Long departmentId;
    private List<Long> departmentIds;
    private String email;
    private String employeNum;
    /**
     * List fields are kept by reference, so a caller that edits a list after passing it changes
     * what the getter returns.
     */
    private List<Long> entityIds;
    /**
     * excludeUser is a primitive boolean stored apart from excludeUserId: setting the id does not
     * set the flag, which reads false by default.
     */
    private boolean excludeUser;
    private Long excludeUserId;
    private Date expireDay;
    private String headPicUrl;
    private String identityCardName;
    /**
     * isAvailable and isDirector are Integers rather than booleans, so they can be null, and they
     * are read through getIsAvailable and getIsDirector.
     */
    private Integer isAvailable;
    private Integer isDirector;
    private int itemsPerPage;
    private String mobile;
    private String name;
    private String noAccess;
    /**
     * offset is an Integer held independently of startItem; both exist and neither updates the
     * other.
     */
    private Integer offset;
    private String orCipherMobile;
    private String parentCode;
    /**
     * password and password1 are two separate Strings, and nothing here compares them.
     */
    private String password;
    private String password1;
    private Long positionId;
    private List<Long> positionIds;
    /**
     * queryAuthStore is a primitive boolean read through getQueryAuthStore rather than an
     * is-prefixed getter, unlike isExcludeUser.
     */
    private boolean queryAuthStore;
    private String remarks;
    private Integer sex;
    private int startItem;
    private String sysCode;
    private Long userId;
    private List<Long> userIds;
    /**
     * userName and username are two distinct fields with accessors getUserName and getUsername.
     * Writing one leaves the other unchanged, so a caller must set the one its consumer reads.
     */
    private String userName;
    private String username;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getAdministrationLevel() {
        return administrationLevel;
    }

    public void setAdministrationLevel(Integer administrationLevel) {
        this.administrationLevel = administrationLevel;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public List<Long> getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(List<Long> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmployeNum() {
        return employeNum;
    }

    public void setEmployeNum(String employeNum) {
        this.employeNum = employeNum;
    }

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
    }

    public boolean isExcludeUser() {
        return excludeUser;
    }

    public void setExcludeUser(boolean excludeUser) {
        this.excludeUser = excludeUser;
    }

    public Long getExcludeUserId() {
        return excludeUserId;
    }

    public void setExcludeUserId(Long excludeUserId) {
        this.excludeUserId = excludeUserId;
    }

    public Date getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(Date expireDay) {
        this.expireDay = expireDay;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDirector() {
        return isDirector;
    }

    public void setIsDirector(Integer isDirector) {
        this.isDirector = isDirector;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoAccess() {
        return noAccess;
    }

    public void setNoAccess(String noAccess) {
        this.noAccess = noAccess;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public String getOrCipherMobile() {
        return orCipherMobile;
    }

    public void setOrCipherMobile(String orCipherMobile) {
        this.orCipherMobile = orCipherMobile;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public List<Long> getPositionIds() {
        return positionIds;
    }

    public void setPositionIds(List<Long> positionIds) {
        this.positionIds = positionIds;
    }

    public boolean getQueryAuthStore() {
        return queryAuthStore;
    }

    public void setQueryAuthStore(boolean queryAuthStore) {
        this.queryAuthStore = queryAuthStore;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public int getStartItem() {
        return startItem;
    }

    public void setStartItem(int startItem) {
        this.startItem = startItem;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

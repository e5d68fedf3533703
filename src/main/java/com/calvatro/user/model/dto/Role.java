/*
 * Describes a role by extending BasePO with its name, description, owning entity, visibility,
 * platform and type, plus creator and updater details. It also carries request-side data (page
 * number and size, a list of employees and a list of role names), so the same object holds both
 * record fields and query inputs. RoleVo builds on these fields by adding function and sharing
 * lists.
 */
package com.calvatro.user.model.dto;

import com.calvatro.user.model.po.common.BasePO;

import java.util.Date;
import java.util.List;

public class Role extends BasePO {
    private String createUsername;
    private Long createUserid;
    private String desc;
    private Long entityId;
    private Integer entityType;
    /**
     * Visibility is a boxed Integer, so null stays distinct from 0.
     */
    private Integer isPublic;
    /**
     * The creation time here is named createTimeDb. It is a mutable Date that the getter returns
     * by reference.
     */
    private Date createTimeDb;
    /**
     * Page number is a primitive int with no initializer, so a new Role reports page 0, not 1.
     * Callers that expect pages to start at 1 must set it.
     */
    private int currentPage;
    /**
     * The employee list holds EmployeeInfoDTO entries and is returned by reference, not copied.
     */
    private List<EmployeeInfoDTO> empArr;
    /**
     * Page size also starts at 0 until it is set, unlike holders that give it a default, so an
     * untouched Role reports zero items per page.
     */
    private int itemsPerPage;
    private String name;
    private List<String> roleNameList;
    private Integer platformId;
    /**
     * sharedList is a single String, while RoleVo adds a separate List of ids. Neither form is
     * kept in step with the other here.
     */
    private String sharedList;
    /**
     * Type is a Long code, while entityType and platformId are Integers, so moving a value between
     * them needs a conversion.
     */
    private Long type;
    private Date updateTime;
    private Long updateUserid;
    private String updateUsername;

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public Date getCreateTimeDb() {
        return createTimeDb;
    }

    public void setCreateTimeDb(Date createTimeDb) {
        this.createTimeDb = createTimeDb;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public List<EmployeeInfoDTO> getEmpArr() {
        return empArr;
    }

    public void setEmpArr(List<EmployeeInfoDTO> empArr) {
        this.empArr = empArr;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getRoleNameList() {
        return roleNameList;
    }

    public void setRoleNameList(List<String> roleNameList) {
        this.roleNameList = roleNameList;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getSharedList() {
        return sharedList;
    }

    public void setSharedList(String sharedList) {
        this.sharedList = sharedList;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdateUserid() {
        return updateUserid;
    }

    public void setUpdateUserid(Long updateUserid) {
        this.updateUserid = updateUserid;
    }

    public String getUpdateUsername() {
        return updateUsername;
    }

    public void setUpdateUsername(String updateUsername) {
        this.updateUsername = updateUsername;
    }
}

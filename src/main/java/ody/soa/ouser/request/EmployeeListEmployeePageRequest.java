/*
 * Holds the filters and paging values for a paged employee listing. These are single and list
 * forms of user, department and position ids, text filters for user name, name and mobile, an
 * availability code and three paging fields. Every field is a nullable wrapper or list stored as
 * given, so null means unset rather than zero or empty.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeListEmployeePageRequest implements IBaseModel<EmployeeListEmployeePageRequest> {
    private Long userId;
    /**
     * Both userId and userIds can be set at once, and nothing here makes them exclusive or merges
     * one into the other. The same holds for departmentId with departmentIds and for positionId
     * with positionIds.
     */
    private List<Long> userIds;
    private String userName;
    private String name;
    private String mobile;
    private Long departmentId;
    private List<Long> departmentIds;
    private Long positionId;
    private List<Long> positionIds;
    /**
     * isAvailable is an Integer, not a Boolean, and this class defines no allowed values for it.
     */
    private Integer isAvailable;
    /**
     * offset, startItem and itemsPerPage are independent fields, and nothing here derives one from
     * another. For example, setting startItem to 20 and itemsPerPage to 10 leaves offset null
     * until it is set itself.
     */
    private Integer offset;
    private Integer startItem;
    private Integer itemsPerPage;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getStartItem() {
        return startItem;
    }

    public void setStartItem(Integer startItem) {
        this.startItem = startItem;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}

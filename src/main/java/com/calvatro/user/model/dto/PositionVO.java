/*
 * Describes a position along with the filters used to look positions up: single ids next to id
 * lists, a created-time range held as text, and a page number and size. The fields are
 * independent, so setting positionId does not touch positionIds, and nothing here merges the
 * single and list forms. Accessors store values as given, without checks.
 */
package com.calvatro.user.model.dto;

import java.util.List;

public class PositionVO {
    private Long userId;
    /**
     * Both created-time bounds are plain Strings, so no date parsing or ordering check happens
     * here. An end that comes before the start is stored as is.
     */
    private String createTimeEnd;
    private String createTimeStart;
    /**
     * The paging fields are boxed Integers with no defaults, so both are null on a new instance
     * and must be checked before unboxing.
     */
    private Integer currentPage;
    private Long entityId;
    /**
     * List getters return the stored list itself, not a copy, so edits made through a returned
     * list change this object.
     */
    private List<Long> entityIds;
    private Integer entityType;
    private Long id;
    private Integer itemsPerPage;
    /**
     * Position code, name and description are plain strings with no length or format check.
     */
    private String positionCode;
    private String positionDesc;
    private Long positionId;
    private List<Long> positionIds;
    private String positionName;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public List<Long> getEntityIds() {
        return entityIds;
    }

    public void setEntityIds(List<Long> entityIds) {
        this.entityIds = entityIds;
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

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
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

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}

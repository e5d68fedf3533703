package com.calvatro.sc.export.model;

import java.util.List;

/**
 * Stand-in for the vendor export service's AsyncTaskDTO (not available here): a query of a
 * user's export tasks (by type or types) and the page to return.
 */
public class AsyncTaskDTO {

    private Long createUserid;
    private String taskType;
    private List<String> taskTypeList;
    private Integer limitClauseStart;
    private Integer limitClauseCount;

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public List<String> getTaskTypeList() {
        return taskTypeList;
    }

    public void setTaskTypeList(List<String> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }

    public Integer getLimitClauseStart() {
        return limitClauseStart;
    }

    public void setLimitClauseStart(Integer limitClauseStart) {
        this.limitClauseStart = limitClauseStart;
    }

    public Integer getLimitClauseCount() {
        return limitClauseCount;
    }

    public void setLimitClauseCount(Integer limitClauseCount) {
        this.limitClauseCount = limitClauseCount;
    }
}

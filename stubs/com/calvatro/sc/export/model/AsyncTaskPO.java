package com.calvatro.sc.export.model;

import java.util.Date;

/**
 * Stand-in for the vendor export service's AsyncTaskPO (not available here): one task handed to
 * the export service and its state.
 */
public class AsyncTaskPO {

    public static final String STATUS_WAITING = "0";

    private Long id;
    private String taskType;
    private String asyncStatus;
    private Integer records;
    private Long createUserid;
    private Date createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAsyncStatus() {
        return asyncStatus;
    }

    public void setAsyncStatus(String asyncStatus) {
        this.asyncStatus = asyncStatus;
    }

    public Integer getRecords() {
        return records;
    }

    public void setRecords(Integer records) {
        this.records = records;
    }

    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /** When the file was made: never, as the export service is not here. */
    public Date getCreateFileTime() {
        return null;
    }

    /** The file made: none, as the export service is not here. */
    public String getDownPath() {
        return null;
    }
}

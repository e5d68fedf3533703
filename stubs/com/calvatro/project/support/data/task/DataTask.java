package com.calvatro.project.support.data.task;

import java.io.Serializable;
import java.util.Date;

/**
 * Stand-in for the vendor framework's DataTask (not available here): the state of one import or
 * export run in the background, as the controllers return it and {@link DataTaskController}
 * shows it: type, status, progress, counts, files and message.
 */
public class DataTask implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String CATEGORY_IMPORT = "import";
    public static final String CATEGORY_EXPORT = "export";

    public static final int STATUS_CREATED = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_SUCCESS = 2;
    /** Finished, and some rows were refused (see the error file). */
    public static final int STATUS_PARTIAL = 3;
    public static final int STATUS_FAIL = 4;

    private Long id;
    private String category;
    private String taskType;
    private Integer status;
    private Integer progress;
    private String fileName;
    private String filePath;
    private String errorFilePath;
    private Integer totalCount;
    private Integer errorCount;
    private String message;
    private Long userId;
    private Long companyId;
    private Date createTime;
    private Date updateTime;
    private Date finishTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** The download route of the file, once there is one. */
    public String getFileUrl() {
        return filePath == null ? null : DataTaskController.downloadUrl(id, false);
    }

    public String getErrorFilePath() {
        return errorFilePath;
    }

    public void setErrorFilePath(String errorFilePath) {
        this.errorFilePath = errorFilePath;
    }

    /** The download route of the error file, once there is one. */
    public String getErrorFileUrl() {
        return errorFilePath == null ? null : DataTaskController.downloadUrl(id, true);
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(Integer errorCount) {
        this.errorCount = errorCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }
}

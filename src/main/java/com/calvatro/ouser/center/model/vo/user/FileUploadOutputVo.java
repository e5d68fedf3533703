/*
 * Upload result bean: an Integer code and a message, plus the stored file's name, size and URL.
 */
package com.calvatro.ouser.center.model.vo.user;

public class FileUploadOutputVo {
    /**
     * Integer here, while FavoriteOutputVO uses a String code; no code values are defined in this
     * class.
     */
    private Integer code;
    private String fileName;
    /**
     * Size as a Long with no unit fixed in this class.
     */
    private Long fileSize;
    private String fileURL;
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

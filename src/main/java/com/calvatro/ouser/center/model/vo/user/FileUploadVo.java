/*
 * Upload request bean: a file name, the file content held as a String, and a Long limit value.
 */
package com.calvatro.ouser.center.model.vo.user;

public class FileUploadVo {
    /**
     * A Long limit; this class never compares it with the length of fileStr.
     */
    private Long fileLimit;
    private String fileName;
    private String fileStr;

    public Long getFileLimit() {
        return fileLimit;
    }

    public void setFileLimit(Long fileLimit) {
        this.fileLimit = fileLimit;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileStr() {
        return fileStr;
    }

    public void setFileStr(String fileStr) {
        this.fileStr = fileStr;
    }
}

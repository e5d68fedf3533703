/*
 * Holds a file name and a file payload as two strings. Both start null, and the setters store
 * values without checking them.
 */
package com.calvatro.user.model.vo;

public class FileUploadVo {
    private String fileName;
    private String fileStr;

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

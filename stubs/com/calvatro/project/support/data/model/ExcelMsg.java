package com.calvatro.project.support.data.model;

import java.io.Serializable;

/**
 * Stand-in for the vendor framework's ExcelMsg (not available here): one error of an import,
 * the Excel row number it belongs to and its message.
 */
public class ExcelMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer row;
    private String msg;

    public ExcelMsg() {
    }

    public ExcelMsg(Integer row, String msg) {
        this.row = row;
        this.msg = msg;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

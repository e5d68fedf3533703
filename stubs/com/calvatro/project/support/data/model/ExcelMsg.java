package com.calvatro.project.support.data.model;

import java.io.Serializable;

/**
 * Stand-in for the vendor framework's ExcelMsg (not available here): one error of an import,
 * the Excel row number it belongs to and its message.
 */
public class ExcelMsg implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer row;
    private final String msg;

    public ExcelMsg(Integer row, String msg) {
        this.row = row;
        this.msg = msg;
    }

    public Integer getRow() {
        return row;
    }

    public String getMsg() {
        return msg;
    }
}

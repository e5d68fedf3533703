/*
 * Holds one log entry ready for display: a formatted time string, the note as text and as a
 * key-value map, the operator's name and type, and the user's name.
 */
package com.calvatro.user.model.vo.mongolog;

import java.util.Map;

public class LogVO {
    private String timeStr;
    /**
     * note and noteMap are set separately; this class does not build either from the other, so
     * they can disagree.
     */
    private String note;
    private Map<String, String> noteMap;
    private String operatorName;
    /**
     * operatorType is a boxed Integer with no allowed set of values here.
     */
    private Integer operatorType;
    private String userName;

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Map<String, String> getNoteMap() {
        return noteMap;
    }

    public void setNoteMap(Map<String, String> noteMap) {
        this.noteMap = noteMap;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Integer getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(Integer operatorType) {
        this.operatorType = operatorType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Carries one tree node as string id, label and type plus a pId and an untyped ext payload; no
 * field is checked or defaulted, so each may be null.
 */
package com.calvatro.user.model.dto;

public class TreeNodeWrap {
    private String pId;
    /**
     * ext is typed Object, so any value fits and a reader must cast it to whatever type the
     * producer stored.
     */
    private Object ext;
    private String id;
    private String label;
    private String type;

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public Object getExt() {
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

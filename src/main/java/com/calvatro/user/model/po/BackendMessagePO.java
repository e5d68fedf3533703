/*
 * Carries a backend message's id, publication time, status, title, type and content as a
 * standalone bean that does not extend BasePO, so it declares its own id field.
 */
package com.calvatro.user.model.po;

import java.util.Date;

public class BackendMessagePO {
    private Long id;
    /**
     * The getter returns the stored Date reference itself, so a caller that mutates it changes
     * this object's value too.
     */
    private Date publicTime;
    private Integer status;
    private String title;
    private String type;
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getPublicTime() {
        return publicTime;
    }

    public void setPublicTime(Date publicTime) {
        this.publicTime = publicTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

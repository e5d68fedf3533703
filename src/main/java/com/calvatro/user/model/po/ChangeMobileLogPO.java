/*
 * Logs a change of mobile number, pairing the previous and new values with content text and a
 * status, plus the BasePO fields it inherits.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class ChangeMobileLogPO extends BasePO {
    /**
     * afterMobile and beforeMobile are independent strings; nothing here checks that they differ
     * or are well formed.
     */
    private String afterMobile;
    private String beforeMobile;
    private String content;
    private Integer status;

    public String getAfterMobile() {
        return afterMobile;
    }

    public void setAfterMobile(String afterMobile) {
        this.afterMobile = afterMobile;
    }

    public String getBeforeMobile() {
        return beforeMobile;
    }

    public void setBeforeMobile(String beforeMobile) {
        this.beforeMobile = beforeMobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}

/*
 * Holds one remark's title and content plus its creation time as a ready-formatted string, on top
 * of BaseVO's state.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;

public class UcGuideRemarkVO extends BaseVO {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * createTimeStr is a String, not a Date, so it is returned as given and never parsed or
     * formatted here.
     */
    private String createTimeStr;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}

/*
 * Mutable bean holding a title, content text and a guideId on top of BasePO; accessors store and
 * return values unchanged.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class UcGuideRemarkPO extends BasePO {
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
     * Declared after the methods; where a field sits in the source has no effect on behavior.
     */
    private Long guideId;

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }
}

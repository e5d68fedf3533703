/*
 * Bean holding a user id and two separate id lists, ids and labelIds. Both lists are stored by
 * reference and stay null until set.
 */
package com.calvatro.ouser.center.model.dto.label;

import java.util.List;

public class UcUserLabelDTO {
    private List<Long> ids;
    private List<Long> labelIds;
    private Long userId;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(List<Long> labelIds) {
        this.labelIds = labelIds;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}

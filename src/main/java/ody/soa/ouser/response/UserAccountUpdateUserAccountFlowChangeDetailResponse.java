/*
 * Holds an id and a level name string, each with a plain getter and setter and no validation.
 */
package ody.soa.ouser.response;

import ody.soa.util.IBaseModel;

public class UserAccountUpdateUserAccountFlowChangeDetailResponse implements IBaseModel<UserAccountUpdateUserAccountFlowChangeDetailResponse> {
    private Long id;
    private String levelName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}

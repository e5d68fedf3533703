/*
 * Request model pairing a record id with a level name string. Both are stored and returned as
 * given and are null when never set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserAccountUpdateUserAccountFlowChangeDetailRequest implements IBaseModel<UserAccountUpdateUserAccountFlowChangeDetailRequest> {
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

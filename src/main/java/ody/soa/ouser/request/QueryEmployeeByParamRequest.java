/*
 * A mutable request model of employee filters. It holds two name strings, identityCardName and
 * identityCardNameLike, as separate fields, plus lists of mobiles, user ids and user names. The
 * lists are stored by reference, and nothing here makes any field required, so all may be null at
 * once. An empty list and a null list are distinct values, and the class keeps each as given.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class QueryEmployeeByParamRequest implements IBaseModel<QueryEmployeeByParamRequest> {
    private String identityCardName;
    /**
     * Independent of identityCardName: setting one does not clear the other, so both can be
     * present together.
     */
    private String identityCardNameLike;
    private List<String> mobiles;
    private List<Long> userIds;
    private List<String> userNames;

    public String getIdentityCardName() {
        return identityCardName;
    }

    public void setIdentityCardName(String identityCardName) {
        this.identityCardName = identityCardName;
    }

    public String getIdentityCardNameLike() {
        return identityCardNameLike;
    }

    public void setIdentityCardNameLike(String identityCardNameLike) {
        this.identityCardNameLike = identityCardNameLike;
    }

    public List<String> getMobiles() {
        return mobiles;
    }

    public void setMobiles(List<String> mobiles) {
        this.mobiles = mobiles;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userIds) {
        this.userIds = userIds;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }
}

/*
 * Request model pairing an old and a new mobile string. Both are plain fields, and nothing checks
 * that they differ or are non-null.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UpdateMobileRequest implements IBaseModel<UpdateMobileRequest> {
    private String newMobile;
    private String oldMobile;

    public String getNewMobile() {
        return newMobile;
    }

    public void setNewMobile(String newMobile) {
        this.newMobile = newMobile;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public void setOldMobile(String oldMobile) {
        this.oldMobile = oldMobile;
    }
}

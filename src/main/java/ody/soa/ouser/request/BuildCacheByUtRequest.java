/*
 * Wraps a single ut string as a request body. It stays null until setUt is called.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class BuildCacheByUtRequest implements IBaseModel<BuildCacheByUtRequest> {
    private String ut;

    public String getUt() {
        return ut;
    }

    public void setUt(String ut) {
        this.ut = ut;
    }
}

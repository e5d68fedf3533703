/*
 * Carries both an id and a code. Either or both may be set, and nothing here says which one
 * identifies the item.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class FunctionDeleteRequest implements IBaseModel<FunctionDeleteRequest> {
    private Long id;
    private String code;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

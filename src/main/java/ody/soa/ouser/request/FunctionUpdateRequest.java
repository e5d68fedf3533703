/*
 * Carries an id plus a name and a sortValue. Within this class, a null name or sortValue cannot be
 * told apart from one that was never set.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class FunctionUpdateRequest implements IBaseModel<FunctionUpdateRequest> {
    private Long id;
    private String name;
    private Long sortValue;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSortValue() {
        return sortValue;
    }

    public void setSortValue(Long sortValue) {
        this.sortValue = sortValue;
    }
}

/*
 * Request model carrying a company id and a page size. Both are nullable, and the setters accept
 * any value, including zero or negative sizes.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class UserQueryBirthUserListRequest implements IBaseModel<UserQueryBirthUserListRequest> {
    private Long companyId;
    private Integer pageSize;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}

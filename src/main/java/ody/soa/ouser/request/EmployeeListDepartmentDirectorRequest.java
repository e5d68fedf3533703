/*
 * Pairs a department id with an entity id as one request body. Each is a nullable Long, so either
 * can be left unset.
 */
package ody.soa.ouser.request;

import ody.soa.util.IBaseModel;

public class EmployeeListDepartmentDirectorRequest implements IBaseModel<EmployeeListDepartmentDirectorRequest> {
    private Long departmentId;
    private Long entityId;

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }
}

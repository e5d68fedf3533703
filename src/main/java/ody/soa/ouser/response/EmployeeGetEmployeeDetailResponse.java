/*
 * Pairs a user id with that user's list of departments. Each department is a nested static
 * DepartmentDTO carrying id, code, name, parent code, full code and name paths, level and owning
 * entity. The outer class implements IBaseModel typed to itself, while DepartmentDTO implements no
 * interface.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeGetEmployeeDetailResponse implements IBaseModel<EmployeeGetEmployeeDetailResponse> {
    /**
     * Held by reference: the setter stores the caller's list and the getter hands back that same
     * object, so changes on either side show through. It stays null until it is set.
     */
    private List<EmployeeGetEmployeeDetailResponse.DepartmentDTO> departmentList;
    private Long userId;

    /**
     * Static, so instances are created without an outer response object and keep no link back to
     * the user id.
     */
    public static class DepartmentDTO {
        private Long id;
        private String code;
        private String name;
        private String parentCode;
        private String fullCodePath;
        /**
         * A separate string from fullCodePath; the two are never cross-checked, so they can
         * disagree if they are set independently.
         */
        private String fullNamePath;
        private Integer level;
        private Long entityId;
        private Integer entityType;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentCode() {
            return parentCode;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public String getFullCodePath() {
            return fullCodePath;
        }

        public void setFullCodePath(String fullCodePath) {
            this.fullCodePath = fullCodePath;
        }

        public String getFullNamePath() {
            return fullNamePath;
        }

        public void setFullNamePath(String fullNamePath) {
            this.fullNamePath = fullNamePath;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Long getEntityId() {
            return entityId;
        }

        public void setEntityId(Long entityId) {
            this.entityId = entityId;
        }

        public Integer getEntityType() {
            return entityType;
        }

        public void setEntityType(Integer entityType) {
            this.entityType = entityType;
        }
    }

    public void setDepartmentList(List<EmployeeGetEmployeeDetailResponse.DepartmentDTO> departmentList) {
        this.departmentList = departmentList;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<EmployeeGetEmployeeDetailResponse.DepartmentDTO> getDepartmentList() {
        return departmentList;
    }

    public Long getUserId() {
        return userId;
    }
}

/*
 * Wraps a list of nested Position entries, each holding a position id, a name and an owning entity
 * id, behind one getter and setter pair.
 */
package ody.soa.ouser.response;

import java.util.List;

import ody.soa.util.IBaseModel;

public class EmployeeQueryUserMerchantPositionResponse implements IBaseModel<EmployeeQueryUserMerchantPositionResponse> {
    /**
     * Kept by reference without copying, so the list passed to the setter is the same one the
     * getter returns.
     */
    private List<EmployeeQueryUserMerchantPositionResponse.Position> positionList;

    /**
     * Static nested class, so Position objects can be created without an outer response instance.
     */
    public static class Position {
        private Long id;
        private String positionName;
        private Long entityId;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public Long getEntityId() {
            return entityId;
        }

        public void setEntityId(Long entityId) {
            this.entityId = entityId;
        }
    }

    public List<EmployeeQueryUserMerchantPositionResponse.Position> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<EmployeeQueryUserMerchantPositionResponse.Position> positionList) {
        this.positionList = positionList;
    }
}

/*
 * Plain model pairing an entity id with a type code. Unlike most models here, it implements no
 * interface.
 */
package ody.soa.ouser.request.model;

public class GetMerFavoriteNumDTO {
    private Long entityId;
    private Integer type;

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

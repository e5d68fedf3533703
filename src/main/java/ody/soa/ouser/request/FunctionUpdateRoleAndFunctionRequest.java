/*
 * Describes a role by its id, name, desc, owning entity id and type, platform id and isPublic
 * code. It also carries three id lists: function ids, function ids to delete and shared ids.
 */
package ody.soa.ouser.request;

import java.util.List;

import ody.soa.util.IBaseModel;

public class FunctionUpdateRoleAndFunctionRequest implements IBaseModel<FunctionUpdateRoleAndFunctionRequest> {
    private Long id;
    private String name;
    private String desc;
    private Long entityId;
    private Integer entityType;
    /**
     * platformId is an Integer here, while FunctionAddMenuRequest holds it as a Long. Any value
     * copied between them must fit the Integer range.
     */
    private Integer platformId;
    /**
     * isPublic is an Integer rather than a Boolean, and this class defines no allowed values for
     * it.
     */
    private Integer isPublic;
    /**
     * functionIds and deleteFunctionIds are separate lists. Nothing here stops an id from
     * appearing in both or removes duplicates within one, and each setter keeps the caller's list
     * reference.
     */
    private List<Long> functionIds;
    private List<Long> deleteFunctionIds;
    private List<Long> sharedIdList;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public Integer getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Integer isPublic) {
        this.isPublic = isPublic;
    }

    public List<Long> getFunctionIds() {
        return functionIds;
    }

    public void setFunctionIds(List<Long> functionIds) {
        this.functionIds = functionIds;
    }

    public List<Long> getDeleteFunctionIds() {
        return deleteFunctionIds;
    }

    public void setDeleteFunctionIds(List<Long> deleteFunctionIds) {
        this.deleteFunctionIds = deleteFunctionIds;
    }

    public List<Long> getSharedIdList() {
        return sharedIdList;
    }

    public void setSharedIdList(List<Long> sharedIdList) {
        this.sharedIdList = sharedIdList;
    }
}

/*
 * Describes a department and also serves as its query parameters, extending BaseVO, which supplies
 * the id that getInstanceDepartmentId sets. Two static factories each create a fresh instance and
 * set one key, id or userId, leaving every other field null. The nested Fields class lists
 * property names as string constants. All other members are plain accessors, with the department
 * list stored and returned by reference.
 */
package com.calvatro.user.model.vo;

import com.calvatro.project.support.base.model.BaseVO;


import com.calvatro.user.model.po.UDepartmentPO;
import java.util.List;
public class UDepartmentVO extends BaseVO {
    private Integer sort;

    private Long channelId;

    private String channelCode;
    private String code;
    /**
     * departmentList holds UDepartmentPO rows, separate from this object's own scalar fields.
     */
    private List<UDepartmentPO> departmentList;
    private Long entityId;
    private String entityName;
    private Integer entityType;
    /**
     * finded is an Integer, null until set; nothing here limits its values.
     */
    private Integer finded;
    private String fullCodePath;
    private String fullNamePath;
    private Integer isAvailable;
    private Integer isLeaf;
    private Integer level;
    private Long mainPartId;
    private String name;
    private String parentCode;
    private Long userId;
    private String username;

    /**
     * 按组织id查询的参数
     */
    public static UDepartmentVO getInstanceDepartmentId(Long departmentId) {
        // The instance comes from the no-argument constructor, so only id is filled. For example,
        // getInstanceDepartmentId(7L) yields an object whose id is 7 and whose userId, code and
        // name are null.
        UDepartmentVO vo = new UDepartmentVO();
        // setId is inherited, since this class declares no id field of its own.
        vo.setId(departmentId);
        return vo;
    }

    /**
     * 按用户查询其所属组织的参数
     */
    public static UDepartmentVO getInstanceWithUserId(Long userId) {
        // As returned, the instance carries userId only, and id stays null, so it differs from one
        // made by getInstanceDepartmentId.
        UDepartmentVO vo = new UDepartmentVO();
        vo.setUserId(userId);
        return vo;
    }
    /**
     * Twelve constants, each valued with its own name. channelCode, channelId, departmentList,
     * entityName, finded, fullNamePath, userId and username have no constant.
     */
    public static class Fields {
    public static final String code = "code";
    public static final String entityId = "entityId";
    public static final String entityType = "entityType";
    public static final String fullCodePath = "fullCodePath";
    public static final String id = "id";
    public static final String isAvailable = "isAvailable";
    public static final String isLeaf = "isLeaf";
    public static final String level = "level";
    public static final String mainPartId = "mainPartId";
    public static final String name = "name";
    public static final String parentCode = "parentCode";
    public static final String sort = "sort";

    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCode() {
        return code;
    }



    /**
     * Stores the list reference as given, so later changes to that list show through
     * getDepartmentList.
     */
    public void setDepartmentList(List<UDepartmentPO> departmentList) {
        this.departmentList = departmentList;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public void setFinded(Integer finded) {
        this.finded = finded;
    }

    public String getFullCodePath() {
        return fullCodePath;
    }

    /**
     * fullNamePath and fullCodePath are set separately; neither is derived from the other or from
     * name and code.
     */
    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }



    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }


    public Integer getIsLeaf() {
        return isLeaf;
    }

    /**
     * isLeaf and level are independent Integers; nothing here checks that they agree with each
     * other or with parentCode.
     */
    public void setIsLeaf(Integer isLeaf) {
        this.isLeaf = isLeaf;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getMainPartId() {
        return mainPartId;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    /**
     * parentCode is not compared with code, so any value, including null, is stored.
     */
    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }


    public Long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setFullCodePath(String fullCodePath) {
        this.fullCodePath = fullCodePath;
    }

    /**
     * getInstanceWithUserId also uses this setter.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getChannelId() {
        return channelId;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, or null if setDepartmentList was never called.
     */
    public List<UDepartmentPO> getDepartmentList() {
        return departmentList;
    }

    public Integer getFinded() {
        return finded;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    /**
     * level accepts any Integer, including null or a negative value.
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMainPartId(Long mainPartId) {
        this.mainPartId = mainPartId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

/*
 * Carries one configuration entry (key, value, most recent value, data type, pool and description)
 * with its ids, company and an edit flag, on top of the paging state inherited from Pagination.
 * Accessors store and return values unchanged.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

public class PageInfoDTO extends Pagination {
    private String description;
    private String key;
    private Long companyId;
    /**
     * recentValue and value are separate strings, and nothing here copies one into the other when
     * either is set.
     */
    private String recentValue;
    /**
     * Edit permission is a boxed Boolean with three states: true, false, and null when unset.
     * Unboxing a null value into a boolean throws NullPointerException.
     */
    private Boolean canEdit;
    private Long configId;
    /**
     * The data type is a free-form String and is not checked against value.
     */
    private String dataType;
    /**
     * Both id and configId are held, and the class never sets one from the other.
     */
    private Long id;
    private String pool;
    private String value;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getRecentValue() {
        return recentValue;
    }

    public void setRecentValue(String recentValue) {
        this.recentValue = recentValue;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Long getConfigId() {
        return configId;
    }

    public void setConfigId(Long configId) {
        this.configId = configId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Mutable holder for one code entry (category, code, name, language, data type, pool, oneLevel and
 * company id) plus who last updated it and when. Because it extends Pagination, the same object
 * also carries whatever paging state that class defines. The fields only hold values; nothing here
 * fills or checks them.
 */
package com.calvatro.user.model.dto;

import com.calvatro.page.Pagination;

import java.util.Date;

/**
 * Extending Pagination means any code that accepts a Pagination can also take a CodeInfoDTO, with
 * the fields below added on top.
 */
public class CodeInfoDTO extends Pagination {
    private String updateUserName;
    private String category;
    private String code;
    private Long companyId;
    private String dataType;
    /**
     * id is a boxed Long, so an entry without an id reads null here rather than 0.
     */
    private Long id;
    private String language;
    private String name;
    private String oneLevel;
    private String pool;
    /**
     * updateTime is a mutable java.util.Date passed in and out as the same instance, so changing
     * it outside alters this entry's value.
     */
    private Date updateTime;

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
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

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(String oneLevel) {
        this.oneLevel = oneLevel;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Describes one merchant flag record: its id, owning company, name, description, a URL and three
 * Integer status markers. It is a plain holder whose setters store whatever they receive.
 */
package com.calvatro.user.model.vo;

public class MerchantFlagVO {
    private Long companyId;
    private String description;
    private Long id;
    /**
     * isAvailable, isDeleted and isMonopolistic are Integers rather than booleans. This class
     * gives their values no meaning, and a null marker means it was never set.
     */
    private Integer isAvailable;
    private Integer isDeleted;
    private Integer isMonopolistic;
    private String name;
    /**
     * Kept as a plain string; nothing here checks that it is a well-formed URL.
     */
    private String url;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsMonopolistic() {
        return isMonopolistic;
    }

    public void setIsMonopolistic(Integer isMonopolistic) {
        this.isMonopolistic = isMonopolistic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

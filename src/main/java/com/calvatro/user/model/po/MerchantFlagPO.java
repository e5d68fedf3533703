/*
 * Mutable record of a merchant flag with a name, a description, a url and two Integer flag fields,
 * inheriting whatever BasePO declares; each getter returns its field and each setter stores its
 * argument unchanged.
 */
package com.calvatro.user.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantFlagPO extends BasePO {
    private String description;
    /**
     * Integer rather than boolean, so null is a state distinct from any set value, and nothing
     * here limits the values.
     */
    private Integer isAvailable;
    private Integer isMonopolistic;
    private String name;
    private String url;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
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

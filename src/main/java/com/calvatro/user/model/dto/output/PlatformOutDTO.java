/*
 * Output record for a platform with a Long id, an Integer platformId and a platformName; id and
 * platformId are separate fields of different types and can hold different values.
 */
package com.calvatro.user.model.dto.output;

public class PlatformOutDTO {
    private Long id;
    private Integer platformId;
    private String platformName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}

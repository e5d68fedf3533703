/*
 * Pairs an Integer locationType with the string locationTypeName; the two are set and read
 * independently and neither is checked against the other.
 */
package com.calvatro.user.model.dto;

public class StoreLocationTypeDTO {
    /**
     * locationType is a boxed Integer, so it reads back as null until it is set.
     */
    private Integer locationType;
    private String locationTypeName;

    public Integer getLocationType() {
        return locationType;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
    }

    public String getLocationTypeName() {
        return locationTypeName;
    }

    public void setLocationTypeName(String locationTypeName) {
        this.locationTypeName = locationTypeName;
    }
}
